// Stand-in for Firebase Remote Config (not served by Maven Central): FirebaseRemoteConfigSettings.Builder, under the
// name the app's code uses.
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class ConfigSettingsBuilder {
    var minimumFetchIntervalInSeconds: Long = 43200L
    var fetchTimeoutInSeconds: Long = 60L

    fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
}
