// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): the stored map of signal queries by id.
package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class QueryStore {
    final Map<String, QueryInfo> queries;

    public QueryStore() { this(new LinkedHashMap<>()); }

    QueryStore(Map<String, QueryInfo> queries) { this.queries = queries; }

    public Map<String, QueryInfo> getQueries() { return Collections.unmodifiableMap(queries); }

    public Object toBuilder() { return new QueryStoreBuilder(new LinkedHashMap<>(queries)); }
}
