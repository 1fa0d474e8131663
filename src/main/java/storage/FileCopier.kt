package storage

import java.io.File

/** File copies for the download lists (a rename writes the file under its new name). */
object FileCopier {
    @JvmStatic
    fun copy(from: File, to: File): Boolean {
        if (!from.isFile) {
            return false
        }
        to.parentFile?.mkdirs()
        from.copyTo(to, overwrite = true)
        return true
    }
}
