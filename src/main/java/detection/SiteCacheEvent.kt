package detection

/** The resources cached for the current page are dropped and the countdown restarts. */
class SiteCacheEvent
