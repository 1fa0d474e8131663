/*
 * Runs one of five database or WebView steps picked by caseId. Cases 0 and 1 recolor the current
 * tab's WebView, and case 1 also tells the tab container its tabs are ready. Case 2 reads one
 * integer using two bound arguments. Case 3 and every other caseId read rows into DownloadEntity
 * objects. Each database case acquires a RoomStatement, runs it through d_2.n, then closes the
 * cursor and releases the statement in a finally block.
 */
package app.browser.ui

import converter.DateConverter
import app.db.room.RoomStatement
import app.db.query.DownloadEntity
import browser.TabsView as TabContainer
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.vid_dl.lite.R
import dv.ixvevan.strong.extra.data.AppDatabase
import app.support.ResourceUtils.Companion.xorStrings

/**
 * Holds the activity whose presenter, tab container and database the cases use, and the caseId
 * that execute switches on; no other state is kept between calls.
 */
class PageLoadAction(
    @JvmField val owner: BrowserActivity,
    @JvmField val caseId: Int
) {
    /**
     * Returns Any because the branches yield different types: Unit from cases 0 and 1, an Int from
     * case 2, and an ArrayList<DownloadEntity> from case 3 and the else branch. Callers must cast
     * to the type of the case they asked for.
     */
    suspend fun execute(): Any {
        // Any value outside 0 to 3, negatives included, falls through to the else branch and runs
        // the query that takes no arguments.
        return when (caseId) {
            0 -> {
                // Both !! throw a NullPointerException when the presenter has no tab or the tab
                // has no WebView, so cases 0 and 1 need a page to be open.
                val tab = owner.presenter.tab!!.webView!!
                // Uses R.color.b, while case 1 switches to R.color.tg. ThumbnailCapture runs case
                // 0 before drawing the WebView and case 1 after, so the snapshot is taken with
                // this color behind the page.
                tab.setBackgroundColor(owner.getColor(R.color.b))
            }

            1 -> {
                val tab = owner.presenter.tab!!.webView!!
                tab.setBackgroundColor(owner.getColor(R.color.tg))
                (owner.tabContainer as TabContainer?)?.tabsInitialized()
                // Gives this branch a plain Unit result whether or not tabsInitialized ran.
                Unit
            }

            2 -> {
                val database = AppDatabase.getInstance(owner).entryDao().database
                xorStrings("","")
                val str = xorStrings("","")
                // The first argument, 2, matches the two parameters bound next. Case 3 passes 1
                // with one binding, and the else branch passes 0 with none.
                val acquire = RoomStatement.acquire(2, str)
                // Binding indices start at 1: parameter 1 gets the number 6 and parameter 2 gets
                // the text on the next line.
                acquire.bindLong(1, 6)
                acquire.bindString(2, "HOW_TO_DOWNLOAD_GUIDE_SITE${'.'}com${'.'}com")
                // Room's main-thread check runs before the query, so cases 2, 3 and else are meant
                // to run from a background dispatcher. Cases 0 and 1 touch views instead.
                database.assertNotMainThread()
                // d_2.n returns the cursor that is read and then closed in the finally block.
                val query = d_2.n(database, acquire)
                try {
                    // Only the first column of the first row is read. An empty result yields 0, so
                    // a returned 0 cannot tell an empty result from a stored zero.
                    if (query.moveToFirst()) {
                        query.getInt(0)
                    } else {
                        0
                    }
                } finally {
                    // Closing the cursor and releasing the statement in finally keeps both from
                    // leaking when reading throws. Case 3 and the else branch end with the same
                    // pair in the same order.
                    query.close()
                    acquire.release()
                }
            }

            3 -> {
                val dao = AppDatabase.getInstance(owner).entryDao()
                xorStrings("","")
                val str = xorStrings("","")
                // Takes one argument, filled by the single binding of 6 below.
                val acquire = RoomStatement.acquire(1, str)
                acquire.bindLong(1, 6)
                val database = dao.database
                // Same main-thread check and the same d_2.n query call as case 2.
                database.assertNotMainThread()
                val query = d_2.n(database, acquire)
                try {
                    // Each c_2.j result is used as the column position for one DownloadEntity
                    // field below, in the order id, url, fileName and on to userAgent. The 22
                    // lookups and 22 assignments must stay paired by their number suffix.
                    val columnIndexOrThrow = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow2 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow3 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow4 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow5 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow6 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow7 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow8 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow9 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow10 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow11 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow12 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow13 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow14 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow15 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow16 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow17 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow18 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow19 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow20 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow21 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow22 = c_2.j(query, xorStrings("",""))
                    // query.count only presizes the list. moveToNext starts before the first row,
                    // so the loop visits each row once, and an empty result returns an empty list.
                    val arrayList = ArrayList<DownloadEntity>(query.count)
                    while (query.moveToNext()) {
                        val dl = DownloadEntity()
                        dl.id = query.getInt(columnIndexOrThrow)
                        // Text columns are checked with isNull and left null when NULL. Numeric
                        // columns such as id, totalSize and status are read directly with getInt
                        // or getLong.
                        dl.url = if (query.isNull(columnIndexOrThrow2)) null else query.getString(columnIndexOrThrow2)
                        dl.fileName = if (query.isNull(columnIndexOrThrow3)) null else query.getString(columnIndexOrThrow3)
                        dl.filePath = if (query.isNull(columnIndexOrThrow4)) null else query.getString(columnIndexOrThrow4)
                        dl.mimeType = if (query.isNull(columnIndexOrThrow5)) null else query.getString(columnIndexOrThrow5)
                        dl.totalSize = query.getLong(columnIndexOrThrow6)
                        dl.checksum = if (query.isNull(columnIndexOrThrow7)) null else query.getString(columnIndexOrThrow7)
                        dl.downloadedSize = query.getLong(columnIndexOrThrow8)
                        dl.status = query.getInt(columnIndexOrThrow9)
                        // createdAt is built straight from the raw long, with no null check.
                        // createdDate and updatedDate instead go through
                        // DateConverter.fromTimestamp, which is passed null when the column is
                        // NULL.
                        dl.createdAt = java.util.Date(query.getLong(columnIndexOrThrow10))
                        dl.errorMessage = if (query.isNull(columnIndexOrThrow11)) null else query.getString(columnIndexOrThrow11)
                        dl.retryCount = query.getInt(columnIndexOrThrow12)
                        dl.priority = query.getInt(columnIndexOrThrow13)
                        dl.flags = query.getInt(columnIndexOrThrow14)
                        // Any nonzero stored value counts as true: 1 or 2 both give isPaused true,
                        // and only 0 gives false. isHidden follows the same rule.
                        dl.isPaused = query.getInt(columnIndexOrThrow15) != 0
                        dl.isHidden = query.getInt(columnIndexOrThrow16) != 0
                        dl.createdDate = DateConverter.fromTimestamp(if (query.isNull(columnIndexOrThrow17)) null else query.getLong(columnIndexOrThrow17))
                        dl.updatedDate = DateConverter.fromTimestamp(if (query.isNull(columnIndexOrThrow18)) null else query.getLong(columnIndexOrThrow18))
                        dl.thumbnailPath = if (query.isNull(columnIndexOrThrow19)) null else query.getString(columnIndexOrThrow19)
                        dl.referrer = if (query.isNull(columnIndexOrThrow20)) null else query.getString(columnIndexOrThrow20)
                        dl.cookies = if (query.isNull(columnIndexOrThrow21)) null else query.getString(columnIndexOrThrow21)
                        dl.userAgent = if (query.isNull(columnIndexOrThrow22)) null else query.getString(columnIndexOrThrow22)
                        arrayList.add(dl)
                    }
                    // The filled list is the branch's result. It is built before finally closes
                    // the cursor, so no row is read after closing.
                    arrayList
                } finally {
                    query.close()
                    acquire.release()
                }
            }

            else -> {
                // Same read as case 3, but the statement takes no arguments. The column lookups
                // and row mapping below repeat case 3 line for line, so a column change has to be
                // made in both branches.
                val dao = AppDatabase.getInstance(owner).entryDao()
                xorStrings("","")
                val str = xorStrings("","")
                // Argument count 0, so no bind call comes before the query runs.
                val acquire = RoomStatement.acquire(0, str)
                val database = dao.database
                database.assertNotMainThread()
                val query = d_2.n(database, acquire)
                try {
                    // Positions come from the same lookup sequence as case 3 and feed the same
                    // field order, from id to userAgent.
                    val columnIndexOrThrow = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow2 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow3 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow4 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow5 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow6 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow7 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow8 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow9 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow10 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow11 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow12 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow13 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow14 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow15 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow16 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow17 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow18 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow19 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow20 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow21 = c_2.j(query, xorStrings("",""))
                    val columnIndexOrThrow22 = c_2.j(query, xorStrings("",""))
                    // Presized from the row count as in case 3, and empty when the query returns
                    // no rows.
                    val arrayList = ArrayList<DownloadEntity>(query.count)
                    while (query.moveToNext()) {
                        val dl = DownloadEntity()
                        dl.id = query.getInt(columnIndexOrThrow)
                        dl.url = if (query.isNull(columnIndexOrThrow2)) null else query.getString(columnIndexOrThrow2)
                        dl.fileName = if (query.isNull(columnIndexOrThrow3)) null else query.getString(columnIndexOrThrow3)
                        dl.filePath = if (query.isNull(columnIndexOrThrow4)) null else query.getString(columnIndexOrThrow4)
                        dl.mimeType = if (query.isNull(columnIndexOrThrow5)) null else query.getString(columnIndexOrThrow5)
                        dl.totalSize = query.getLong(columnIndexOrThrow6)
                        dl.checksum = if (query.isNull(columnIndexOrThrow7)) null else query.getString(columnIndexOrThrow7)
                        dl.downloadedSize = query.getLong(columnIndexOrThrow8)
                        dl.status = query.getInt(columnIndexOrThrow9)
                        dl.createdAt = java.util.Date(query.getLong(columnIndexOrThrow10))
                        dl.errorMessage = if (query.isNull(columnIndexOrThrow11)) null else query.getString(columnIndexOrThrow11)
                        dl.retryCount = query.getInt(columnIndexOrThrow12)
                        dl.priority = query.getInt(columnIndexOrThrow13)
                        dl.flags = query.getInt(columnIndexOrThrow14)
                        dl.isPaused = query.getInt(columnIndexOrThrow15) != 0
                        dl.isHidden = query.getInt(columnIndexOrThrow16) != 0
                        // The two nullable timestamps are converted the same way as in case 3,
                        // passing null for a NULL column.
                        dl.createdDate = DateConverter.fromTimestamp(if (query.isNull(columnIndexOrThrow17)) null else query.getLong(columnIndexOrThrow17))
                        dl.updatedDate = DateConverter.fromTimestamp(if (query.isNull(columnIndexOrThrow18)) null else query.getLong(columnIndexOrThrow18))
                        dl.thumbnailPath = if (query.isNull(columnIndexOrThrow19)) null else query.getString(columnIndexOrThrow19)
                        dl.referrer = if (query.isNull(columnIndexOrThrow20)) null else query.getString(columnIndexOrThrow20)
                        dl.cookies = if (query.isNull(columnIndexOrThrow21)) null else query.getString(columnIndexOrThrow21)
                        dl.userAgent = if (query.isNull(columnIndexOrThrow22)) null else query.getString(columnIndexOrThrow22)
                        arrayList.add(dl)
                    }
                    // Returned as Any, so callers cast it back to a list of DownloadEntity.
                    arrayList
                } finally {
                    query.close()
                    // Released after the cursor closes, matching the order used in cases 2 and 3.
                    acquire.release()
                }
            }
        }
    }
}
