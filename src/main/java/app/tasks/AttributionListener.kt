/*
 * Receives AppsFlyer attribution callbacks. The two success callbacks turn each value into text,
 * and conversion data yields an organic flag read from af_status. The failure callbacks do
 * nothing.
 */
package app.tasks

import com.appsflyer.AppsFlyerConversionListener
import java.util.Objects

class AttributionListener : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(map: MutableMap<String, Any>) {
        for (attrName in map.keys) {
            map[attrName].toString()
        }

        // requireNonNull throws NullPointerException when the map has no af_status entry.
        val isOrganic = Objects.requireNonNull(map["af_status"]).toString() == "Organic"
    }

    override fun onConversionDataFail(s: String) {
    }

    override fun onAppOpenAttribution(map: MutableMap<String, String>) {
        for (attrName in map.keys) {
            map[attrName].toString()
        }
    }

    override fun onAttributionFailure(s: String) {

    }
}
