package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * App helpers that the obfuscator merged into one class in Glide's package (not a Glide class):
 * the application context holder, Room queries, byte sizes, a capability check and the tab shape.
 */
public class d_2 {

    /** The application context, set when the application starts. */
    public static Context a_10;

    /** Runs a Room query without copying the cursor. */
    public static Cursor n(RoomDatabase db, SupportSQLiteQuery query) {
        return DBUtil.query(db, query, false, null);
    }

    /** A byte count as readable text (e.g. "1.50MB"). */
    public static String s(long bytes) {
        return ConvertUtils.byte2FitMemorySize(bytes);
    }

    /** Whether the device supports the capability (full incognito needs Android P, a separate web data directory). */
    public static boolean k(Object capability) {
        return Build.VERSION.SDK_INT >= 28;
    }

    /** Draws the tab background: a trapezoid filling the canvas, with a dark edge when withShadow. */
    public static void c(Canvas canvas, int color, boolean withShadow) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float slant = height / 2f;
        Path path = new Path();
        path.moveTo(0f, height);
        path.lineTo(slant, 0f);
        path.lineTo(width - slant, 0f);
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
        if (withShadow) {
            Paint edge = new Paint();
            edge.setColor(Color.argb(60, 0, 0, 0));
            edge.setStrokeWidth(2f);
            edge.setAntiAlias(true);
            canvas.drawLine(0f, height - 1f, width, height - 1f, edge);
        }
    }
}
