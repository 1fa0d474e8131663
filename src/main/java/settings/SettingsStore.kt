package settings

import android.content.SharedPreferences

/** The user's browser settings, kept in shared preferences. */
class SettingsStore(val preferences: SharedPreferences) {

    /** 1 = the WebView's default agent, 2 = desktop, 3 = mobile, 4 = [customUserAgent]. */
    var userAgentChoice: Int
        get() = preferences.getInt("userAgentChoice", 1)
        set(value) = preferences.edit().putInt("userAgentChoice", value).apply()

    var customUserAgent: String
        get() = preferences.getString("customUserAgent", "") ?: ""
        set(value) = preferences.edit().putString("customUserAgent", value).apply()
}
