package app.customtabs

import android.os.Build
import android.os.LocaleList
import java.util.Locale

/** The Accept-Language value a custom tab is opened with: the user's first locale. */
object LocaleHeaders {
    @JvmStatic
    fun acceptLanguage(): String {
        val locale: Locale = if (Build.VERSION.SDK_INT >= 24) LocaleList.getAdjustedDefault().get(0) else Locale.getDefault()
        return locale.toLanguageTag()
    }
}
