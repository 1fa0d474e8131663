package com.google.android.material.floatingactionbutton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.download.tasks.ServiceHolder

/**
 * App helper under an obfuscated name in the library's package: the end listener of a state list animator
 * (ServiceHolder kind 20), which forgets the running animator once it ends.
 */
class f_2(private val owner: ServiceHolder, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (owner.second === animation) {
            owner.second = null
        }
    }
}
