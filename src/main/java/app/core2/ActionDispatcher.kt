package app.core2

import android.os.Process
import androidx.datastore.core.CorruptionException
import dv.ixvevan.strong.sniffer.TaskModel
import java.io.File
import kotlin.jvm.internal.Intrinsics
import androidx.datastore.preferences.core.emptyPreferences
import settings.SettingsStore

class ActionDispatcher(val type: Int) : Function1<Any?, Any?> {

    /**
     * The store argument is not kept; it only selects type 5, the corruption handler.
     */
    constructor(store: SettingsStore) : this(5)

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // Null is rejected; any other value fails the cast to the expected type
                Intrinsics.checkNotNullParameter(p1, "it")
                throw ClassCastException()
            }
            1 -> {
                val scriptContent = p1 as kotlin.Pair<File, String> // input: (scriptFile, scriptContent)
                // Passing false truncates any existing file rather than appending; `use` closes
                // the writer even if the write throws, and an IOException reaches the caller.
                val fileWriter = java.io.FileWriter(scriptContent.first, false)
                fileWriter.use { writer ->
                    writer.write(scriptContent.second)
                }
                return Unit
            }
            2 -> {
                val scriptFile = p1 as kotlin.Pair<File, String> // input: (scriptFile, scriptContent)
                val filePath = "file://" + scriptFile.first
                return filePath
            }
            3 -> {
                val scriptContent = p1 as kotlin.Pair<File, String> // input: (scriptFile, scriptContent)
                val fileWriter = java.io.FileWriter(scriptContent.first, false)
                fileWriter.use { writer ->
                    writer.write(scriptContent.second)
                }
                return Unit
            }
            4 -> {
                val scriptFile = p1 as kotlin.Pair<File, String> // input: (scriptFile, scriptContent)
                val filePath = "file://" + scriptFile.first
                return filePath
            }
            5 -> {
                // Corrupted store data is discarded and replaced with empty preferences
                p1 as CorruptionException
                // Both this value and the pid below are computed and dropped, so the result is
                // always emptyPreferences().
                SettingsStore::class.simpleName
                Process.myPid()
                return emptyPreferences()
            }
            6 -> {
                // Any argument that is not a TaskModel fails with ClassCastException; otherwise
                // nothing happens.
                p1 as TaskModel
                return Unit
            }
            7 -> {
                val scriptContent = p1 as kotlin.Pair<File, String> // input: (scriptFile, scriptContent)
                val fileWriter = java.io.FileWriter(scriptContent.first, false)
                fileWriter.use { writer ->
                    writer.write(scriptContent.second)
                }
                return Unit
            }
            else -> {
                // Reached for every code not listed above, including negative codes and codes
                // above 7.
                val scriptFile = p1 as kotlin.Pair<File, String> // input: (scriptFile, scriptContent)
                val filePath = "file://" + scriptFile.first
                return filePath
            }
        }
    }
}
