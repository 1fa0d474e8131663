/*
 * Closes the browser's custom view when playback completes, and returns false from onError, so
 * MediaPlayer treats errors as unhandled.
 */
package app.browser.ui

import android.media.MediaPlayer

class MediaCompletionListener(
    val browser: BrowserActivity) :
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {
    override fun onCompletion(mp: MediaPlayer) = browser.hideCustomView()
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return false
    }
}
