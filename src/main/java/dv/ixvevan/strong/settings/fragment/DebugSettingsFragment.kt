package dv.ixvevan.strong.settings.fragment

import app.tasks.DispatchFunction1
import com.vid_dl.lite.R
import utils.ProxyUtils

/** Developer settings: the debug switch; a turn is stored and asks for a restart (DispatchFunction1 kind 13). */
class DebugSettingsFragment : AbstractSettingsFragment() {

    val developerPreferences: ProxyUtils.DeveloperPreferences by lazy { ProxyUtils.DeveloperPreferences(settings) }

    override fun buildPage() {
        switchPreference(R.string.settings_debug, developerPreferences.debugEnabled, DispatchFunction1(this, 13))
    }
}
