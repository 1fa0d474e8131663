package events

/** Asks to show the found resources in the download list. */
class ViewResourceEvent
