/*
 * Runs one of two app start-up jobs, chosen by a mode fixed at construction. Mode 0 reads a
 * bundled raw resource holding one JSON bookmark per line and turns each line into a Bookmark
 * whose folder comes from ResourceUtils.folderSource. It wraps the list in a SaveTabsTask aimed at
 * the app's BookmarkDatabase and returns that inside a SubscribeTask. Any other mode sets
 * timeouts, a disk cache and HTTP/1.1 on the given OkHttpClient.Builder, sets shared objects in
 * AppGlobals, and adds a HeaderInterceptor. Each mode casts p1 to the type it expects, so an
 * argument of the wrong type throws ClassCastException.
 */
package app.tasks

import app.core.AppGlobals
import app.core2.RequestParams
import app.support.ResourceUtils
import bookmarkdb.BookmarkDatabase
import bookmarkdb.SaveTabsTask
import app.pairs.Bookmark
import app.pairs.ReversiblePair as BookmarkFolder
import com.vid_dl.lite.R
import db.RetryHandler
import dv.ixvevan.strong.main.App
import interceptors.HeaderInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.json.JSONException
import org.json.JSONObject
import utils.ToastHelper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class AppSetupFunction(private val app: App, private val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(mode) {
            0 -> {
                val content = (p1 as Long)
                val context = App.appContext

                val bookmarkEntries = mutableListOf<Bookmark>()
                var reader: BufferedReader? = null
                var inputStream: InputStream? = null

                try {
                    inputStream = app.resources.openRawResource(R.raw.e)

                    reader = BufferedReader(
                        InputStreamReader(inputStream)
                    )

                    // One JSON object per line
                    while (true) {
                        // readLine returns null at end of stream, which is the only normal way out
                        // of the loop.
                        val line = reader.readLine() ?: break
                        try {
                            // Each line needs string keys folder, url and title and an int key
                            // order. A missing or mistyped key throws JSONException, which drops
                            // only that line.
                            val json = JSONObject(line)
                            val mFolder: String
                            mFolder = json.getString("folder")
                            val url: String
                            url = json.getString("url")
                            val title: String
                            title = json.getString("title")
                            val order = json.getInt("order")
                            val appInfoMap: BookmarkFolder?
                            appInfoMap = ResourceUtils.folderSource(mFolder)

                            // Entries keep the order in which lines were read. The order field is
                            // stored as given and is not used for sorting here.
                            val bookmarkEntry = Bookmark(url, title, order, appInfoMap)
                            bookmarkEntries.add(bookmarkEntry)
                        } catch (e: JSONException) {
                            // malformed lines are skipped
                        }
                    }
                } catch (e1: IOException) {
                    // keep the entries read so far
                } finally {
                    // The reader is closed before the stream beneath it. Either may still be null
                    // here if opening failed before it was assigned.
                    ToastHelper.closeQuietly(reader)
                    ToastHelper.closeQuietly(inputStream)
                }

                val model = app.bookmarkModel as BookmarkDatabase

                val subscriber: SaveTabsTask
                // The list goes in as it stands, so entries parsed before an IOException are kept
                // along with the rest.
                subscriber = SaveTabsTask(0, model, bookmarkEntries)

                val run = SubscribeTask(subscriber, 2)

                return run
            }
            else -> {
                val config = (p1 as OkHttpClient.Builder)
                val context = App.appContext

                // OkHttpClient.Builder setters return the same builder, so every step in this
                // chain configures config itself.
                val connectTimeout = config.connectTimeout(30L, TimeUnit.SECONDS)

                val readTimeout = connectTimeout.readTimeout(30L, TimeUnit.SECONDS)
                val writeTimeout = readTimeout.writeTimeout(30L, TimeUnit.SECONDS)

                // 128 × 1024² = 134,217,728 bytes, a 128 MiB response cache in the app's cache
                // directory.
                val setCache =
                    writeTimeout.cache(Cache(app.cacheDir, 128L * 1024.0.pow(2.0).toLong()))

                // OkHttp requires HTTP/1.1 in the protocol list, so this single-entry list is
                // accepted and rules out HTTP/2.
                val protocols = Collections.singletonList(Protocol.HTTP_1_1)

                setCache.protocols(protocols)

                val postRun = RequestParams()
                AppGlobals.dispatcher = postRun
                // logTag is read and written back unchanged, so of these three lines only
                // loggingEnabled changes.
                val logTag = AppGlobals.logTag
                AppGlobals.loggingEnabled = false
                AppGlobals.logTag = logTag
                val run = RetryHandler(5)
                AppGlobals.defaultStore = run

                // addInterceptor installs an application interceptor, which runs once per call
                // before OkHttp's own retry and redirect handling.
                config.addInterceptor(HeaderInterceptor())

                // The result lives in the builder the caller passed in, so there is nothing to
                // return.
                return Unit
            }
        }
    }
}
