package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.p_2
import app.datastore.MigrationRule

class SharedPreferencesMigration(
    private val context: Context,
    private val sharedPreferencesName: String,
    keysToMigrate: Set<String>,
    private val shouldRunMigration: p_2,
    private val migrate: MigrationRule,
) {

    // The marker set stands for "all keys" and is stored as null
    private val keysToMigrate: Set<String>? =
        if (keysToMigrate === MigrationKeys.allKeys) null else keysToMigrate.toSet()

    private val sharedPrefs: Lazy<Any>
    init {
        // Lazy, so the preferences are opened only when shouldMigrate first reads them.
        sharedPrefs = lazy(PreferenceStoreFactory(context, sharedPreferencesName, 0))
    }

    /*
     * Returns whether the migration should run: the predicate allows it and the
     * shared preferences hold data for the keys to migrate.
     */
    suspend fun shouldMigrate(old: Any?): kotlin.Boolean {
        // Checked first, so a rejected migration never opens the preferences.
        if (!(kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { shouldRunMigration.invoke(old, it) } as kotlin.Boolean)) return false

        val prefs = sharedPrefs.value as SharedPreferences

        val allKeys = keysToMigrate
        // Migrating all keys needs just one stored preference of any name.
        if (allKeys == null) {
            val allPrefs: MutableMap<String, *> = prefs.all
            return !allPrefs.isEmpty()
        } else if (!allKeys.isEmpty()) {
            for (key in allKeys) {
                if (prefs.contains(key)) return true
            }
        }
        return false
    }
}
