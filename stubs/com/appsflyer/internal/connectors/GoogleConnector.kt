// Stand-in for the AppsFlyer purchase connector (not served by Maven Central): hands the purchases that billing answered to the connector; the stand-in keeps nothing.
package com.appsflyer.internal.connectors

import com.android.billingclient.api.BillingResult

class GoogleConnector {
    companion object {
        @JvmStatic
        fun a(connector: GoogleConnector, billingResult: BillingResult, purchases: List<*>?) {}
    }
}
