/*
 * Serializable holder of a data string, a start position and a title. toString writes fixed
 * literal text for every field except data and startPos, so title always appears as 'null'.
 * TextFormatter.appendWithSuffix finishes the result.
 */
package app.model;

import java.io.Serializable;

import app.text.TextFormatter;

public final class DataSource implements Serializable {
    public int startPos;
    public final String data;
    public String title;

    public DataSource(String data) {
        this.data = data;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DataSource{tag='null', sid='null', data='");
        sb.append(this.data);
        sb.append("', title='null', id=0, uri=null, extra=null, timedTextSource=null, assetsPath='null', rawId=-1, startPos=");
        return TextFormatter.appendWithSuffix(", isLive=false}", this.startPos, sb);
    }
}
