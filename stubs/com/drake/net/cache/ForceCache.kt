// Stand-in for drake Net (com.drake.net), which no registry serves: the members the app calls, handing on to OkHttp 4.9.3.
package com.drake.net.cache

import java.util.concurrent.ConcurrentHashMap

/** The responses kept for requests that use the cache: text by key, with the time each was stored. */
object ForceCache {
    private class Entry(val time: Long, val body: String)

    private val entries = ConcurrentHashMap<String, Entry>()

    /** The stored text, if it is younger than [validTime] ms (a negative time: any age). */
    @JvmStatic
    fun get(key: String, validTime: Long): String? {
        val entry = entries[key] ?: return null
        if (validTime >= 0 && System.currentTimeMillis() - entry.time > validTime) {
            entries.remove(key)
            return null
        }
        return entry.body
    }

    @JvmStatic
    fun put(key: String, body: String) {
        entries[key] = Entry(System.currentTimeMillis(), body)
    }

    @JvmStatic
    fun remove(key: String) {
        entries.remove(key)
    }
}
