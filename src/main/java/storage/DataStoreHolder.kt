/*
 * Wraps a Preferences DataStore named dataStoreName. On first use it migrates the
 * SharedPreferences file of the same name, and if the stored file is corrupt it starts over from
 * empty preferences. Writes go through updateData, and readers take the dataStore property.
 */
package storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking

class DataStoreHolder(context: Context, val dataStoreName: String) {

    private val threadLocal = ThreadLocal<MutableMap<Preferences.Key<*>, Any>>()

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = dataStoreName,
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceMigrations = { applicationContext ->
                listOf(
                        SharedPreferencesMigration(
                                applicationContext,
                                dataStoreName
                        )
                )
            }
        )

    /**
     * Resolved once when the holder is built, so every call uses this one instance.
     */
    private val store: DataStore<Preferences> = context.dataStore

    /** The store, for readers of its data flow. */
    val dataStore: DataStore<Preferences> get() = store

    /**
     * 同步写入偏好设置
     */
    fun updateData(transform: (MutablePreferences) -> Unit) {
        // Blocks the calling thread until the edit has been written, so the change is persisted
        // when updateData returns.
        runBlocking {
            store.edit {
                transform(it)
            }
        }
    }

}
