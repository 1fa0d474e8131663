package detection

/** Posted to drop the current page's sniffed resources; the main screen clears them and restarts its countdown. */
class SiteCacheEvent
