// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): a builder of a changed query store.
package com.google.android.gms.internal.ads;

import java.util.Map;

public class QueryStoreBuilder {
    final Map<String, QueryInfo> queries;

    QueryStoreBuilder(Map<String, QueryInfo> queries) { this.queries = queries; }

    public QueryStore build() { return new QueryStore(queries); }
}
