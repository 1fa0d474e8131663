/*
 * Keeps an editable field free of formatting by removing every character and paragraph span over
 * the whole text after each change. The before and on callbacks do nothing.
 */
package app.browser.ui

import android.text.Editable
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.ParagraphStyle

class SpanStripWatcher : TextWatcher {
    override fun afterTextChanged(e: Editable) {
        removeSpans(e, CharacterStyle::class.java)
        removeSpans(e, ParagraphStyle::class.java)
    }
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    private fun <T> removeSpans(e: Editable, spanClass: Class<T>) {
        val spans = e.getSpans(0, e.length, spanClass)
        for (span in spans) e.removeSpan(span)
    }
}
