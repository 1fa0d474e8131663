/*
 * onCreate inflates the binding and gives each row its own listener object, built from this
 * activity and an action number. The store, the search engine provider and the history repository
 * are public and created only on first access. The two schedulers are created together with the
 * activity. Last, the search engine row's text is set from the stored choice.
 */
package dv.ixvevan.strong.main.compat

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.settings.listeners.SettingsClickListener
import bindings.SettingsActivityCompatBinding
import dv.ixvevan.strong.settings.fragment.AdvancedSettingsFragment
import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment
import dv.ixvevan.strong.settings.fragment.GeneralSettingsFragment
import dv.ixvevan.strong.settings.fragment.PrivacySettingsFragment
import history.HistoryDbHelper
import history.HistoryRepository
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import search.SearchEngineProvider
import settings.SettingsStore

/**
 * The settings screen: rows for rating, language, search engine, clearing the cache, history and bookmarks,
 * the privacy and terms pages and feedback, each row's click a [SettingsClickListener] action; and rows that open
 * the general, display, privacy and advanced settings pages in a [SettingsPageActivity].
 */
class SettingsActivityCompat : AppCompatActivity() {

    lateinit var binding: SettingsActivityCompatBinding

    /**
     * Created on first use from this activity. The provider below reads it, so the first access to
     * the provider also builds the store.
     */
    val userPreferences: SettingsStore by lazy { SettingsStore(this) }

    val searchEngineProvider: SearchEngineProvider by lazy { SearchEngineProvider(userPreferences) }

    /**
     * Built on the application context rather than the activity, so it is given no reference to
     * this screen.
     */
    val historyRepository: HistoryRepository by lazy { HistoryDbHelper(applicationContext as Application) }

    /**
     * Schedulers.single() is one shared background thread, so work scheduled on it runs one task
     * at a time in order. mainScheduler delivers results back to the UI thread.
     */
    val databaseScheduler: Scheduler = Schedulers.single()

    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityCompatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        // Each row gets a separate listener instance whose action number selects what the click
        // does.
        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_BACK))
        binding.itemRate.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_RATE))
        binding.itemLanguage.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_CHANGE_LANGUAGE))
        binding.itemSearchEngine.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_SEARCH_ENGIN))
        binding.itemClearCache.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_CLEAR_CACHE))
        binding.itemClearBookmarks.setOnClickListener(
            SettingsClickListener(this, SettingsClickListener.ACTION_ALERT_DIALOG_DELETE_BOOKMARK_ONCLICK)
        )
        binding.itemClearHistory.setOnClickListener(
            SettingsClickListener(this, SettingsClickListener.ACTION_ALERT_DIALOG_DELETE_HISTORY_ONCLICK)
        )
        // ACTION_TERMS opens the page titled "Privacy Policy", ACTION_VIEW_HISTORY the one titled "Terms of Use".
        binding.itemPrivacy.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_TERMS))
        binding.itemTerms.setOnClickListener(SettingsClickListener(this, SettingsClickListener.ACTION_VIEW_HISTORY))
        binding.itemFeedback.setOnClickListener(SettingsClickListener(this, FEEDBACK))
        // These four rows pass a fragment class to SettingsPageActivity, which builds the page
        // from the class name. Each class must therefore be an AbstractSettingsFragment with a
        // no-argument constructor.
        binding.itemGeneralSettings.setOnClickListener { SettingsPageActivity.start(this, GeneralSettingsFragment::class.java) }
        binding.itemDisplaySettings.setOnClickListener { SettingsPageActivity.start(this, DisplaySettingsFragment::class.java) }
        binding.itemPrivacySettings.setOnClickListener { SettingsPageActivity.start(this, PrivacySettingsFragment::class.java) }
        binding.itemAdvancedSettings.setOnClickListener { SettingsPageActivity.start(this, AdvancedSettingsFragment::class.java) }
        binding.nativeAdView.visibility = View.GONE
        val engines = searchEngineProvider.getSearchEngines()
        // getOrNull leaves the row's text as laid out when the stored index is out of range. For
        // example, with three engines a stored choice of 3 or -1 changes nothing, while 1 shows
        // the second engine's title.
        engines.getOrNull(userPreferences.searchChoice)?.let { binding.itemSearchEngine.setItemName(getString(it.titleRes)) }
    }

    companion object {
        /** Any action number past the named ones is the feedback mail. */
        private const val FEEDBACK = 9
    }
}
