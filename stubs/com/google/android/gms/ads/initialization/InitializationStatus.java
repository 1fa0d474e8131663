// Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): InitializationStatus (no adapters).
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
    public Map<String, Object> getAdapterStatusMap() { return Collections.emptyMap(); }
}
