// Stand-in for Firebase Remote Config (not served by Maven Central): it fetches nothing and answers the defaults
// (false, 0, empty string), with the members the app's code calls.
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase
import remoteconfig.ConfigSettingsBuilder

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long, val fetchTimeoutInSeconds: Long)

class FirebaseRemoteConfig private constructor() {
    var settings: FirebaseRemoteConfigSettings? = null
        private set

    fun getBoolean(key: String): Boolean = false
    fun getLong(key: String): Long = 0L
    fun getString(key: String): String = ""

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {
        this.settings = settings
    }

    companion object {
        @JvmStatic
        val instance = FirebaseRemoteConfig()
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

fun remoteConfigSettings(init: ConfigSettingsBuilder.() -> Unit): FirebaseRemoteConfigSettings =
    ConfigSettingsBuilder().apply(init).build()
