package app.customtabs

import android.app.ActivityOptions

/** Plain activity options for starting a custom tab. */
object ActivityOptionsFactory {
    @JvmStatic
    fun create(): ActivityOptions = ActivityOptions.makeBasic()
}
