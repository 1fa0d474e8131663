// Stand-in for a Firebase Remote Config internal (not served): the file in the app's files directory that
// holds a stored config (DataLoadTask kind 4 reads it as JSON).
package configstore

import android.content.Context

class ConfigFileStorage(@JvmField val context: Context, @JvmField val fileName: String)
