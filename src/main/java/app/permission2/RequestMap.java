/*
 * Holds an insertion-ordered LinkedHashMap, created empty and exposed publicly.
 */
package app.permission2;

import java.util.LinkedHashMap;

public final class RequestMap {
    public final LinkedHashMap entries;

    public RequestMap() {
        this.entries = new LinkedHashMap();
    }
}
