package browser

/** A view that lists the tabs (the drawer or the desktop strip). */
interface TabsView {
    fun tabAdded() {}
    fun tabRemoved(position: Int)
    fun tabChanged(position: Int)
    fun tabsInitialized() {}
}
