package app.prefs

import app.core2.NativeAdManager

/** One native-ad manager per screen key, created on first use and dropped by [recycle]. */
object PreferenceHelper {

    private val managers = HashMap<String, NativeAdManager>()

    /** The manager of the key, created when missing. */
    @JvmStatic
    @Synchronized
    fun getAdManager(key: String): NativeAdManager = managers.getOrPut(key) { NativeAdManager() }

    /** Same as [getAdManager]. */
    @JvmStatic
    fun get(key: String): NativeAdManager = getAdManager(key)

    /** Same as [getAdManager]. */
    @JvmStatic
    fun of(key: String): NativeAdManager = getAdManager(key)

    /** Drops the manager of the key. */
    @JvmStatic
    @Synchronized
    fun recycle(key: String) {
        managers.remove(key)
    }
}
