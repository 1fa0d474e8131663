package app.browser

import java.io.File

/**
 * The on-disk cache an [ActivityIntentHelper] editor writes into: [fileCount] files per entry under
 * [directory].
 */
class DiskCache(@JvmField val directory: File, @JvmField val fileCount: Int) {
    companion object {
        /**
         * Ends [editor]'s edit of its entry: kept when [success], else its new files are deleted.
         */
        @JvmStatic
        @Synchronized
        fun finishEdit(cache: DiskCache, editor: ActivityIntentHelper, success: Boolean) {
            val entry = editor.target as CacheEntry
            if (entry.editor !== editor) throw IllegalStateException()
            if (success) {
                entry.committed = true
            } else {
                for (file in entry.files) file.delete()
            }
            entry.editor = null
        }
    }
}

/** One cache entry: its files, whether it was ever committed, and the editor writing it. */
class CacheEntry(@JvmField val files: Array<File>) {
    @JvmField
    var committed = false

    @JvmField
    var editor: Any? = null
}
