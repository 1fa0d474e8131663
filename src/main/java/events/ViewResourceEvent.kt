package events

/** Asks the main screen to drop the sniffed resources and show the download history. */
class ViewResourceEvent
