/*
 * Serializes work on a name: all instances with the same name share one ReentrantLock. lock can
 * also take an exclusive OS lock on name.lck in the lock directory, which keeps other processes
 * out. Callers pair lock with unlock, which closes the channel (releasing the file lock) and then
 * releases the thread lock. If the file lock cannot be taken, the IOException is swallowed and
 * only the thread lock is held.
 */
package app.filelock

import app.files.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class NamedFileLock(
    name: String,
    lockDir: File?,
    val useFileLock: Boolean
) {

    companion object {
        // One in-process lock per name, shared by every instance using that name
        private val locksByName = HashMap<String, Lock>()
    }
    
    private var channel: FileChannel? = null
    private val threadLock: Lock
    private val lockFile: File? = if (lockDir != null) {
        File(lockDir, FileUtils.concat(name, ".lck"))
    } else {
        null
    }
    
    init {
        // HashMap is not thread-safe, so its monitor guards getOrPut, and entries are never
        // removed.
        threadLock = synchronized(locksByName) {
            locksByName.getOrPut(name) { ReentrantLock() }
        }
    }

    // Takes the in-process lock, then optionally an exclusive lock on the .lck file
    fun lock(useFileLock: Boolean) {
        threadLock.lock()
        
        if (useFileLock) {
            try {
                val lockFile = lockFile ?: throw IOException("No lock directory was provided.")
                
                val parentFile = lockFile.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                
                val fileChannel = FileOutputStream(lockFile).channel
                fileChannel.lock()
                channel = fileChannel
                
            } catch (e: IOException) {
                channel = null
            }
        }
    }

    fun unlock() {
        try {
            channel?.close()
        } catch (e: IOException) {
            // Suppress
        }
        threadLock.unlock()
    }
}
