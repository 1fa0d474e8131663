// Stand-in for a Firebase Remote Config internal (not served): a config read back from its stored JSON.
package configstore

import org.json.JSONObject

class StoredConfig(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): StoredConfig = StoredConfig(json)
    }
}
