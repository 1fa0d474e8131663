/*
 * Lets a String property read from and write to SharedPreferences under a fixed key.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A string property stored in [preferences] under [name], [defaultValue] until set. */
class StringPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: String,
) : ReadWriteProperty<Any, String> {
    /**
     * getString can return null, so the default is applied a second time to keep the result
     * non-null.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        preferences.getString(name, defaultValue) ?: defaultValue

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // read already sees the new value.
        preferences.edit().putString(name, value).apply()
    }
}
