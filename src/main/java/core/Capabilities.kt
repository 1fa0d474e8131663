package core

import android.os.Build

/** Platform features the browser checks before using them. */
enum class Capabilities {
    /** Incognito tabs with their own cookie and cache store (a data directory of its own, API 28). */
    FULL_INCOGNITO;

    val isSupported: Boolean
        get() = when (this) {
            FULL_INCOGNITO -> Build.VERSION.SDK_INT >= 28
        }
}
