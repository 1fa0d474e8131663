package app.dispatch

/** Posted on the floating window's root layout once it is laid out (kind 0): the drag listener reads where the window is. */
class DragTouchRunnable(val listener: DragTouchListener, val kind: Int) : Runnable {
    override fun run() {
        listener.refreshLocation()
    }
}
