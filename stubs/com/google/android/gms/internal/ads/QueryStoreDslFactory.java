// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): the builder DSL of a query store: the queries map, put, build.
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class QueryStoreDslFactory {
    private final QueryStoreBuilder builder;

    private QueryStoreDslFactory(QueryStoreBuilder builder) { this.builder = builder; }

    public static QueryStoreDslFactory create(QueryStoreBuilder builder) { return new QueryStoreDslFactory(builder); }

    public Map<String, QueryInfo> queries() { return builder.queries; }

    public void put(Map<String, QueryInfo> queries, String id, QueryInfo info) { queries.put(id, info); }

    public QueryStore build() { return builder.build(); }
}
