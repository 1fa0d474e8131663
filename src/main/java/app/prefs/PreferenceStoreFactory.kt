/*
 * Creates a preference store when invoked: mode 0 opens SharedPreferences by name, and any other
 * mode returns the DataStore file named after the DataStoreName plus ".preferences_pb".
 */
package app.prefs

import android.content.Context
import app.datastore.DataStoreName
import app.reflect.TypeUtils

class PreferenceStoreFactory(
    private val context: Context,
    private val name: Any?,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (mode) {
            0 -> context.getSharedPreferences((name as String), 0)
            else -> with(TypeUtils) { context.dataStoreFile("${(name as DataStoreName).name}.preferences_pb") }
        }
}
