/*
 * Turns every row of a query result into a DownloadEntity and returns them as a list, packaged as
 * a Callable so the caller decides where it runs. The constructor stores the EntryDao whose
 * database field is read, the RoomStatement to run and an int kind. call() passes the database and
 * statement to d_2.n to get a Cursor, resolves all 22 column indexes once, copies each row into a
 * new entity and closes the cursor before returning. finalize releases the statement, so the task
 * keeps its statement for as long as the task itself is reachable.
 */
package app.db.query;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.db.room.RoomStatement;
import app.support.ResourceUtils;
import converter.DateConverter;

/**
 * The raw Callable means call() returns Object, so callers must cast the result to a list of
 * DownloadEntity themselves.
 */
public final class RowQueryTask implements Callable {
    /**
     * Chooses the switch branch in call() and finalize: 0 takes the first case, and any other
     * value, such as 1 or -5, takes the default.
     */
    public final int kind;
    /**
     * Only its database field is used, as the first argument when obtaining the cursor in call().
     */
    public final EntryDao holder;
    /**
     * Passed with the database to obtain each cursor, and released in finalize for every kind.
     */
    public final RoomStatement query;

    /**
     * Stores the three values and does nothing else, so no query runs until call() is invoked.
     */
    public RowQueryTask(EntryDao holder, RoomStatement query, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.query = query;

    }

    // Both kinds run the same row mapping over their query.
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The cursor comes from d_2.n given the holder's database and this task's
                // statement; it is opened before the try, so if this line throws there is nothing
                // to close.
                Cursor cursor = com.bumptech.glide.d_2.n(this.holder.database, this.query);
                // The try pairs with the finally below, so the cursor is closed whether mapping
                // finishes normally or a getter throws partway through.
                try {
                    // Each index comes from c_2.j on the cursor and is resolved once, before the
                    // loop, instead of once per row; the order of column through column22 must
                    // match the field assignments below, or values land in the wrong fields.
                    int column = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column2 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column3 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column4 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column5 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column6 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column7 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column8 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column9 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column10 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column11 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column12 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column13 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column14 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column15 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column16 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column17 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column18 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column19 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column20 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column21 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column22 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    // Sized from getCount so the list need not grow while rows are added; a query
                    // with no rows leaves the loop body unrun and returns an empty list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    boolean z;
                    Long str;
                    // moveToNext starts before the first row and returns false after the last, so
                    // each row is visited exactly once, in cursor order.
                    while (cursor.moveToNext()) {
                        DownloadEntity downloadEntity = new DownloadEntity();
                        // A fresh entity per row means no field carries over from the previous
                        // row, so every field assigned below reflects only the current row.
                        downloadEntity.id = cursor.getInt(column);
                        String str2;
                        // Text columns are checked with isNull first so a SQL NULL becomes a Java
                        // null, rather than relying on what getString does for a null cell.
                        if (cursor.isNull(column2)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column2);
                        }
                        downloadEntity.url = str2;
                        if (cursor.isNull(column3)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column3);
                        }
                        downloadEntity.name = str2;
                        if (cursor.isNull(column4)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column4);
                        }
                        downloadEntity.path = str2;
                        if (cursor.isNull(column5)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column5);
                        }
                        downloadEntity.mimeType = str2;
                        // Numeric columns such as the sizes, status, duration, progress, retry
                        // count and priority are read directly with no null check.
                        downloadEntity.totalSize = cursor.getLong(column6);
                        if (cursor.isNull(column7)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column7);
                        }
                        downloadEntity.source = str2;
                        downloadEntity.downloadedSize = cursor.getLong(column8);
                        downloadEntity.status = cursor.getInt(column9);
                        downloadEntity.duration = cursor.getLong(column10);
                        if (cursor.isNull(column11)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column11);
                        }
                        downloadEntity.error = str2;
                        downloadEntity.progress = cursor.getInt(column12);
                        downloadEntity.retryCount = cursor.getInt(column13);
                        downloadEntity.priority = cursor.getInt(column14);
                        // A stored integer is treated as a flag: any nonzero value, for example 1
                        // or 7, gives true, and only 0 gives false.
                        if (cursor.getInt(column15) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        downloadEntity.paused = z;
                        if (cursor.getInt(column16) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        downloadEntity.completed = z;
                        // A NULL timestamp column becomes a null Long, which is handed to
                        // DateConverter.toDate as it is; a non-null value is boxed from getLong
                        // before conversion.
                        if (cursor.isNull(column17)) {
                            str = null;
                        } else {
                            str = Long.valueOf(cursor.getLong(column17));
                        }
                        downloadEntity.createdAt = DateConverter.toDate(str);
                        if (cursor.isNull(column18)) {
                            str = null;
                        } else {
                            str = Long.valueOf(cursor.getLong(column18));
                        }
                        downloadEntity.updatedAt = DateConverter.toDate(str);
                        if (cursor.isNull(column19)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column19);
                        }
                        downloadEntity.title = str2;
                        if (cursor.isNull(column20)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column20);
                        }
                        downloadEntity.thumbnail = str2;
                        if (cursor.isNull(column21)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column21);
                        }
                        downloadEntity.referer = str2;
                        if (cursor.isNull(column22)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column22);
                        }
                        downloadEntity.userAgent = str2;
                        list.add(downloadEntity);
                    }
                    // The list is returned only after the whole loop completes; the finally block
                    // still runs after this return value is fixed, so the cursor is closed before
                    // the caller receives the list.
                    return list;
                } finally {
                    // Closing here frees the cursor on every exit path, including an exception
                    // thrown during row mapping.
                    cursor.close();
                }
            // Reached for any kind other than 0, with the same statement, cursor handling and row
            // mapping as case 0.
            default:
                // Reuses the cursor variable declared in case 0; the switch shares one scope, and
                // case 0 always returns before control could reach here.
                cursor = com.bumptech.glide.d_2.n(this.holder.database, this.query);
                try {
                    // Index resolution and its order follow the same rule as in case 0, one lookup
                    // per column before any row is read.
                    int column = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column2 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column3 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column4 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column5 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column6 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column7 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column8 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column9 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column10 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column11 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column12 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column13 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column14 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column15 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column16 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column17 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column18 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column19 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column20 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column21 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    int column22 = com.bumptech.glide.c_2.j(cursor, ResourceUtils.xorStrings("", ""));
                    // As in case 0, a result with no rows yields an empty, non-null list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    boolean z;
                    Long str;
                    // Each pass builds one entity, so the list ends with one element per row in
                    // the result.
                    while (cursor.moveToNext()) {
                        DownloadEntity downloadEntity = new DownloadEntity();
                        downloadEntity.id = cursor.getInt(column);
                        String str2;
                        if (cursor.isNull(column2)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column2);
                        }
                        downloadEntity.url = str2;
                        if (cursor.isNull(column3)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column3);
                        }
                        downloadEntity.name = str2;
                        if (cursor.isNull(column4)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column4);
                        }
                        downloadEntity.path = str2;
                        if (cursor.isNull(column5)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column5);
                        }
                        downloadEntity.mimeType = str2;
                        downloadEntity.totalSize = cursor.getLong(column6);
                        if (cursor.isNull(column7)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column7);
                        }
                        downloadEntity.source = str2;
                        downloadEntity.downloadedSize = cursor.getLong(column8);
                        downloadEntity.status = cursor.getInt(column9);
                        downloadEntity.duration = cursor.getLong(column10);
                        if (cursor.isNull(column11)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column11);
                        }
                        downloadEntity.error = str2;
                        downloadEntity.progress = cursor.getInt(column12);
                        downloadEntity.retryCount = cursor.getInt(column13);
                        downloadEntity.priority = cursor.getInt(column14);
                        // Nonzero means true for both paused and completed, matching case 0.
                        if (cursor.getInt(column15) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        downloadEntity.paused = z;
                        if (cursor.getInt(column16) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        downloadEntity.completed = z;
                        // A NULL creation time reaches DateConverter.toDate as null, just as in
                        // case 0.
                        if (cursor.isNull(column17)) {
                            str = null;
                        } else {
                            str = Long.valueOf(cursor.getLong(column17));
                        }
                        downloadEntity.createdAt = DateConverter.toDate(str);
                        if (cursor.isNull(column18)) {
                            str = null;
                        } else {
                            str = Long.valueOf(cursor.getLong(column18));
                        }
                        downloadEntity.updatedAt = DateConverter.toDate(str);
                        if (cursor.isNull(column19)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column19);
                        }
                        downloadEntity.title = str2;
                        if (cursor.isNull(column20)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column20);
                        }
                        downloadEntity.thumbnail = str2;
                        if (cursor.isNull(column21)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column21);
                        }
                        downloadEntity.referer = str2;
                        if (cursor.isNull(column22)) {
                            str2 = null;
                        } else {
                            str2 = cursor.getString(column22);
                        }
                        downloadEntity.userAgent = str2;
                        list.add(downloadEntity);
                    }
                    // Returned before the finally block below closes the cursor, so the caller
                    // never holds an open cursor from this task.
                    return list;
                } finally {
                    // Runs on both normal return and exception, releasing the cursor opened for
                    // this call.
                    cursor.close();
                }
        }
    }

    // Releases the query statement once this task is collected.
    @Override
    public final void finalize() {
        // Both branches call release on the same statement, so kind makes no difference to
        // cleanup.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                // Runs for every kind other than 0; if call() is invoked after this runs, it would
                // use a statement that has already been released.
                this.query.release();
                return;
        }
    }

}
