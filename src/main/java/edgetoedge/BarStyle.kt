package edgetoedge

/**
 * How a system bar is drawn edge to edge: the scrim colour in light and dark mode, and the night-mode setting
 * (UiModeManager's MODE_NIGHT_*) that picks between them.
 */
class BarStyle(val lightScrim: Int, val darkScrim: Int, val nightMode: Int)
