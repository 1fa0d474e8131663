/*
 * Four switches, each showing its current value from the settings store and given a
 * GeneralSettingToggle built with this page and an index, 0 to 3, in row order. The
 * searchEngineProvider property builds a new provider at every read, so callers never share one
 * instance.
 */
package dv.ixvevan.strong.settings.fragment

import app.adapter.GeneralSettingToggle
import com.vid_dl.lite.R
import search.SearchEngineProvider

/** General settings: ad blocking, images, JavaScript, search suggestions. */
class GeneralSettingsFragment : AbstractSettingsFragment() {

    override fun buildPage() {
        switchPreference(R.string.settings_ad_block, settings.adBlockEnabled, GeneralSettingToggle(this, 0))
        switchPreference(R.string.settings_block_images, settings.blockImagesEnabled, GeneralSettingToggle(this, 1))
        switchPreference(R.string.settings_javascript, settings.javaScriptEnabled, GeneralSettingToggle(this, 2))
        switchPreference(R.string.settings_search_suggestions, settings.searchSuggestionsEnabled, GeneralSettingToggle(this, 3))
    }

    /** The search engines, read from this page's settings. */
    val searchEngineProvider: SearchEngineProvider get() = SearchEngineProvider(settings)

    companion object {
        const val FLAGS = 0
    }
}
