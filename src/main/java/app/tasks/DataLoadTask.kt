/*
 * Performs one blocking load or storage operation per call, with dataTaskId choosing both the type
 * user is cast to and the type returned, so callers must know which id they passed. Pairing an id
 * with the wrong user fails with ClassCastException at the cast. Most branches read a SQLite table
 * or a file in app storage. Any id outside 0 to 13 falls through to writing the home page files
 * and returning their URL.
 */
package app.tasks

import adblocking.BloomFilterAdBlocker
import allowlist.AllowListDatabase
import allowlist.AllowListEntry
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Parcel
import bloom.BloomFilter
import bookmarkdb.BookmarkDatabase as BookmarkManager
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.LottieComposition
import com.vid_dl.lite.R
import androidx.core.content.ContextCompat
import configstore.ConfigFileStorage
import configstore.StoredConfig
import datasource.DataSource
import downloads.ReceiverRegistry
import app.core2.BitmapLoader
import history.HistoryDbHelper
import homepage.HomePageBuilder
import hosts.HostsDatabase
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.ConfigTask
import utils.ToastHelper as Streams
import app.suggest.TabsManager
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import tab.BrowserTab
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectInputStream
import java.util.concurrent.Callable

/**
 * Callable that performs one of several data-loading operations,
 * selected by the given [dataTaskId], on [user].
 */
class DataLoadTask(private val user: Any?, private val dataTaskId: Int) : Callable<Any?> {
    override fun call(): Any? {
        when (dataTaskId) {
            0 -> {
                // Returns the row count of the bookmark table as a Long.
                return DatabaseUtils.queryNumEntries((user as BookmarkManager).database(), "bookmark")
            }
            1 -> return LottieResult(user as LottieComposition)
            2 -> {
                // Restores a Bundle saved as raw Parcel bytes: the whole file is read into one
                // buffer sized from the channel, unmarshalled, and the data position rewound to 0
                // before readBundle.
                val tabFile = File((user as TabsManager).application.filesDir, "SAVED_TABS.parcel")
                var inputStream: FileInputStream? = null
                var state: Bundle? = null
                try {
                    inputStream = FileInputStream(tabFile)
                    val parcel = Parcel.obtain()
                    val size: Int = inputStream.channel.size().toInt()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer, 0, size)
                    parcel.unmarshall(buffer, 0, size)
                    parcel.setDataPosition(0)
                    state = parcel.readBundle(ClassLoader.getSystemClassLoader())!!
                    state.putAll(state)
                    parcel.recycle()
                } catch (e: IOException) {
                    // Unreadable saved tabs: no state is restored.
                } finally {
                    // The file is deleted whether or not the read succeeded, so saved tabs are
                    // restored at most once; an IOException leaves state null, and null is
                    // returned.
                    tabFile.delete()
                    Streams.closeQuietly(inputStream)
                }
                return state
            }
            3 -> return (user as ConfigTask).execute()
            4 -> {
                val storage = user as ConfigFileStorage
                // Locking on the storage instance serializes this read with any other code that
                // synchronizes on the same object.
                synchronized(storage) {
                    var inputStream: FileInputStream? = null
                    return try {
                        inputStream = storage.context.openFileInput(storage.fileName)
                        // The buffer is sized from available() and filled by a single read. A
                        // missing file or invalid JSON returns null, while other IOExceptions
                        // propagate after the stream is closed in finally.
                        val size = inputStream!!.available()
                        val buffer = ByteArray(size)
                        inputStream.read(buffer, 0, size)
                        // Parse the stored file contents as JSON.
                        StoredConfig.fromJson(JSONObject(String(buffer, charset("UTF-8"))))
                    } catch (e: JSONException) {
                        null
                    } catch (e: FileNotFoundException) {
                        null
                    } finally {
                        inputStream?.close()
                    }
                }
            }
            // Returns the app-private appcache directory opened with mode 0, which getDir creates
            // if it does not exist.
            5 -> return (user as BrowserTab).activity.getDir(
                "appcache",
                0
            )
            // The stream is returned open, so closing it falls to the caller.
            6 -> return FileInputStream(user as File)
            7 -> {
                val database: SQLiteDatabase = (user as HostsDatabase).database()
                // A null where clause deletes every row of hosts; the database is then closed and
                // Unit returned.
                database.delete("hosts", null, null)
                database.close()
                return Unit
            }
            8 -> return JavaScriptReplyProxyImpl(user as JsReplyProxyBoundaryInterface)
            // Allow-list rows come back newest first by created, and columns 1 and 2 of each row
            // become the entry's string and long.
            9 -> {
                (user as AllowListDatabase).database().query(
                    "allowList", null, null, null, null, null, "created DESC"
                )
                    .use { cursor ->
                        val entries = mutableListOf<AllowListEntry>()
                        while (cursor.moveToNext()) {
                            entries.add(
                                AllowListEntry(
                                    cursor.getString(1),
                                    cursor.getLong(2)
                                )
                            )
                        }
                        return entries
                    }
            }

            // Download records are listed highest id first, each converted by
            // ReceiverRegistry.fromCursor; use closes the cursor when the list is returned.
            10 -> (user as ReceiverRegistry).database().query(
                "download", null, null, null, null, null, "id DESC"
            )
                .use { cursor ->
                    val list = mutableListOf<Any?>()
                    while (cursor.moveToNext()) {
                        list.add(ReceiverRegistry.fromCursor(cursor))
                    }
                    return list
                }
            11 -> {
                return (user as DataSource).load()
            }

            12 -> {
                // Returns the serialized BloomFilter only if the file exists and deserializes, so
                // a missing file or any read failure yields null.
                val diskFile = (user as BloomFilterAdBlocker).objectStore.file()
                var stored: Any? = null
                if (diskFile.exists()) {
                    val input = FileInputStream(diskFile)
                    // A failed read leaves the filter unloaded.
                    stored = try {
                        val objectInput = ObjectInputStream(input)
                        // use closes the object stream and the file stream beneath it; if the
                        // ObjectInputStream cannot be built, the catch closes the file stream.
                        objectInput.use { it.readObject()!! }
                    } catch (t: Throwable) {
                        input.close()
                        null
                    }
                }
                return stored as BloomFilter?
            }
            // The limit "100" keeps only the 100 most recent history entries by time.
            13 -> (user as HistoryDbHelper).database().query(
                "history", null, null, null, null, null, "time DESC", "100"
            )
                .use { cursor ->
                    val list = mutableListOf<Any?>()
                    while (cursor.moveToNext()) {
                        list.add(HistoryDbHelper.fromCursor(cursor))
                    }
                    return list
                }
            else -> {
                (user as HomePageBuilder).run {
                    val iconColor = ContextCompat.getColor(application, R.color.f6)
                    val webBitmap = BitmapLoader.loadBitmap(application, R.drawable.iz)

                    // Tint the icon with the theme color and write it to its file
                    val icon = Bitmap.createBitmap(webBitmap.width, webBitmap.height, Bitmap.Config.ARGB_8888)
                    // SRC_IN keeps the icon's alpha shape but replaces its colour with iconColor;
                    // the source bitmap is recycled once drawn, before the tinted copy is written.
                    Canvas(icon).drawBitmap(webBitmap, 0f, 0f, Paint().apply { colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN) }); webBitmap.recycle(); HomePageBuilder.writeBitmap(icon, iconFile)

                    // The background is rendered with a null argument and written to
                    // backgroundFile before the page URL is built.
                    HomePageBuilder.writeBitmap(backgroundRenderer.render(null), backgroundFile)
                }
                return "file://${(user as HomePageBuilder).pagePath(null)}"
            }
        }
    }
}
