package browser

import settings.SettingsStore

/** What the address bar shows: the user's choice and the text for a page without title. */
class SearchBoxModel(val userPreferences: SettingsStore, val untitledTitle: String)
