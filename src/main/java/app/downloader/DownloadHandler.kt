/*
 * Queues a link with the platform DownloadManager, sending the caller's User-Agent and any WebView
 * cookies for the URL, then shows a toast once the request is queued.
 */
package app.downloader

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.Toast
import com.vid_dl.lite.R

/** Downloads a link chosen from a menu through the system download manager. */
class DownloadHandler {

    fun onDownloadStart(activity: Activity, url: String, userAgent: String) {
        // The file name is guessed from the URL alone, with no content disposition or MIME type.
        val fileName = URLUtil.guessFileName(url, null, null)
        val request = DownloadManager.Request(Uri.parse(url))
        request.addRequestHeader("User-Agent", userAgent)
        CookieManager.getInstance().getCookie(url)?.let { request.addRequestHeader("Cookie", it) }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The file goes to the public Downloads directory, and the notification stays visible
        // after completion.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
        Toast.makeText(activity, R.string.fn, Toast.LENGTH_SHORT).show()
    }
}
