package app.components

import androidx.constraintlayout.motion.widget.k0_2

/** Builds one component from the container that holds its dependencies. */
interface ComponentFactory {
    fun createComponent(container: k0_2): Any?
}
