package controls

import tabs.CacheParams

/** Holds the cache manager that new cache parameters go to (DispatchFunction1 kind 15). */
class CacheController(@JvmField val cacheManager: CacheManager) {
    /** Keeps the current cache parameters. */
    class CacheManager {
        var params: CacheParams? = null
            private set

        fun update(params: CacheParams) {
            this.params = params
        }
    }
}
