package locale

import android.content.res.Configuration
import app.files.ImageLoader
import com.blankj.utilcode.util.Utils
import utils.PrefKeys
import java.util.Locale

/** The language the user chose for the app. */
object LocaleSettings {

    /** The chosen language tag, or the device's language. */
    @JvmStatic
    fun getLanguage(): String {
        val stored = ImageLoader.store?.decodeString(PrefKeys.LANGUAGE, "") ?: ""
        return stored.ifEmpty { Locale.getDefault().language }
    }

    /** Applies the language to the application's resources. */
    @JvmStatic
    fun updateResources(language: String) {
        val locale = Locale.forLanguageTag(language)
        Locale.setDefault(locale)
        val resources = Utils.getApp().resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    @JvmStatic
    fun persist(language: String) {
        ImageLoader.store?.encode(PrefKeys.LANGUAGE, language)
    }
}
