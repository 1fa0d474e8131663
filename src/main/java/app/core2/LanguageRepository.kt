package app.core2

import app.prefs.PreferenceHelper

/** The language screen's ad holders: its native-ad manager (kept per screen by PreferenceHelper). */
object LanguageRepository {
    val adCache: NativeAdManager
        get() = PreferenceHelper.getAdManager("SetLanguageActivity")
}
