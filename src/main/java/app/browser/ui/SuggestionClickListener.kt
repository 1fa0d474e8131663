/*
 * Handles taps in the search field's suggestion dropdown by taking the text from the tapped item
 * and writing it into the field. It then stops the current tab's page load and hands the text to
 * the owning BrowserActivity's searchText.
 */
package app.browser.ui

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import app.pairs.Bookmark
import app.pairs.History
import app.pairs.ReversibleBase
import app.pairs.Search

class SuggestionClickListener(private val owner: BrowserActivity,private val searchField: AutoCompleteTextView) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = owner.suggestionAdapter?.getItem(position) as ReversibleBase
        // History and Bookmark items supply their source, and Search items supply their query; any
        // other subtype yields null, so the tap is ignored.
        val query: String? = if (item is  History || item is Bookmark) (item).source else if (item is  Search) (item).query else null
        if (query == null)
            return
        searchField.setText(query)
        com.blankj.utilcode.util.e_2.q(owner)
        owner.presenter.tabsManager.currentTab?.stopLoading()
        owner.searchText(query)
    }
}
