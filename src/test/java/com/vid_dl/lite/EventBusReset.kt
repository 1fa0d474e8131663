package com.vid_dl.lite

import org.greenrobot.eventbus.EventBus

/**
 * EventBus.getDefault() outlives a test, but Robolectric clears the main looper after each one: a main-thread post
 * still pending then leaves the bus's main-thread poster marked busy, and no later event reaches a main-thread
 * subscriber. Tests that follow the app's events start on a new default bus.
 */
fun newDefaultEventBus() = EventBus::class.java.getDeclaredField("defaultInstance").run {
    isAccessible = true
    set(null, null)
}
