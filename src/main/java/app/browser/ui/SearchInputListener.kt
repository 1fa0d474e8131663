/*
 * Handles the browser's search field through its key, editor-action, focus and text-watcher
 * callbacks. Enter or an IME action passes the field's text to browser.searchText, and focus
 * changes switch the voice button icon, the URL display and view visibility between editing and
 * browsing states. A popup built in init is refreshed from the clipboard when the field gains
 * focus or its text changes while focused, and dismissed when focus leaves.
 */
package app.browser.ui

import android.content.ClipboardManager
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.ParagraphStyle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.vid_dl.lite.R

import dv.ixvevan.strong.extra.view.VdSearchView

import app.tasks.model.RenamePopup as SearchSuggestionPopup
import tab.BrowserTab
import app.webclient.SearchInputCallbacks

class SearchInputListener(val browser: BrowserActivity) : View.OnKeyListener,
    TextView.OnEditorActionListener, View.OnFocusChangeListener, SearchInputCallbacks,
    TextWatcher {

    /** The paste popup built below, and the clipboard whose text it offers. */
    private lateinit var pastePopup: SearchSuggestionPopup
    private lateinit var clipboardManager: ClipboardManager

    /**
     * The popup is inflated without a parent and serves as its own anchor and content. Taps on its
     * root go to the popup, its listener is a FragmentHolder, and it fills the width and wraps its
     * height.
     */
    init {
        val suggestionsAdapter = FragmentHolder(browser)
        val suggestionsPopup = SearchSuggestionPopup()
        suggestionsPopup.listener = suggestionsAdapter
        val factory = LayoutInflater.from(browser)
        val suggestionsRoot: View = factory.inflate(R.layout.aq, null)
        suggestionsPopup.anchor = suggestionsRoot
        suggestionsRoot.setOnClickListener(suggestionsPopup)
        val suggestionsList = suggestionsRoot.findViewById<TextView>(R.id.a1k)
        suggestionsPopup.input = suggestionsList
        suggestionsPopup.contentView = suggestionsRoot
        suggestionsPopup.width = ViewGroup.LayoutParams.MATCH_PARENT
        suggestionsPopup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val clipboard = browser.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        pastePopup = suggestionsPopup
        clipboardManager = clipboard
    }

    /** Under the focused, empty field the popup offers the clipboard's text (a tap searches it); else it closes. */
    private fun updatePastePopup(field: View, empty: Boolean) {
        // Uses only the first clip item, coerced to text; a missing or empty clip gives null, and
        // text that is only whitespace is then treated as no clip.
        val clip = clipboardManager.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(browser)
        if (empty && field.hasFocus() && !clip.isNullOrBlank()) {
            pastePopup.input.text = clip.toString()
            // The text is refreshed every call, but showAsDropDown runs only when the popup is not
            // already visible. Typing one character makes the field non-empty, which sends the
            // next call to dismiss.
            if (!pastePopup.isShowing) pastePopup.showAsDropDown(field)
        } else {
            pastePopup.dismiss()
        }
    }


    // Strips styling spans from the entered text
    override fun afterTextChanged(e: Editable) {
        // Removing CharacterStyle and then ParagraphStyle spans over the whole text turns pasted
        // formatted text, bold for example, into plain characters.
        val spanStyle = e.getSpans(
            0,
            e.length,
            CharacterStyle::class.java
        )
        for (span in spanStyle) {
            e.removeSpan(span)
        }
        val paragraphSpans = e.getSpans(
            0,
            e.length,
            ParagraphStyle::class.java
        )
        for (span in paragraphSpans) {
            e.removeSpan(span)
        }
        println("xxx focus afterTextChanged() $e")
        val searchView: VdSearchView? = browser.searchView
        val focused: Boolean? = searchView?.isFocused
        // The popup is touched only while the search field holds focus, so text changes on an
        // unfocused field leave it as it is.
        if (focused!!) {
            updatePastePopup(searchView!!, TextUtils.isEmpty(e.toString()))
        }
    }

    override fun beforeTextChanged(c: CharSequence?, start: Int, count: Int, after: Int) =
        Unit

    override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) =
        Unit


    // From TextView.OnEditorActionListener, submits the query
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            // These five IME actions always submit. Any other action submits only when its key
            // event is Enter, so a null event returns false and is left to default handling.
            EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> Unit
            else -> if (event?.keyCode != KeyEvent.KEYCODE_ENTER) return false
        }
        browser.searchView?.let {
            com.blankj.utilcode.util.e_2.q(browser)
            browser.searchText(it.text.toString())
        }
        // Returns true even when searchView is null and nothing was submitted.
        return true
    }

// From View.OnFocusChangeListener
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        println("xxx focus $hasFocus")
        if (hasFocus) {
            // v must be an EditText, since its text decides whether the popup shows.
            updatePastePopup(v, TextUtils.isEmpty((v as EditText).text.toString()))
        }
        val currentTab: BrowserTab? =
            browser.tabsManager.currentTab
        if (!hasFocus && currentTab != null) {
            // A tab with no WebView counts as fully loaded; at progress 45 the voice button gets
            // R.drawable.ho, and at 100 it gets R.drawable.hx.
            val loadFinished: Boolean =
                (currentTab.webView?.progress ?: 100) >= 100
            if (browser.searchView != null && !browser.searchView!!.hasFocus()) {
                if (browser.voiceSearchButton != null) {
                    if (loadFinished) {
                        browser.voiceSearchButton?.setImageResource(R.drawable.hx)
                    }
                    else {
                        browser.voiceSearchButton?.setImageResource(R.drawable.ho)
                    }
                }
            }
            // Shows the tab's URL again and restores the browsing layout once editing ends.
            browser.updateUrlDisplay(currentTab.url, false)
            browser.updateViewsVisibility(false)
        } else if (hasFocus && currentTab != null) {
            (v as VdSearchView).selectAll()
            if (browser.voiceSearchButton != null) {
                browser.voiceSearchButton?.setImageResource(R.drawable.ho)
            }
            browser.updateViewsVisibility(true)
            browser.titleView?.setVisibility(View.GONE)
        }
        // The popup and focus cleanup run even when no tab is current, although the branches above
        // need one.
        if (!hasFocus) pastePopup.dismiss()
        if (!hasFocus && browser.searchView != null) {// hide keyboard
            com.blankj.utilcode.util.e_2.q(browser)
            browser.searchView?.clearFocus()
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) { // handle Enter key
            // Both the down and up events of Enter are consumed, but the work runs only on
            // ACTION_UP, so one press submits once.
            if (event.action != KeyEvent.ACTION_UP) return true
            val currentTab: BrowserTab? =
                browser.tabsManager.currentTab
            // The current tab is told about Enter before the query is submitted.
            currentTab?.onEnterPressed()
            browser.searchView?.let {
                com.blankj.utilcode.util.e_2.q(browser)
                browser.searchText(it.text.toString())
            }
            return true
        }
        return false
    }

}
