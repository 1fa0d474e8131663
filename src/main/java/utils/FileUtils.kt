package utils

import android.os.Environment

/** Where the browser saves files. */
object FileUtils {
    /** The default download folder. */
    @JvmStatic
    val defaultPath: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
}
