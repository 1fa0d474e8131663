/*
 * Base of the holder chain; both constructors do nothing, and the int marker is ignored.
 */
package app.sequence;

public class BaseHolder {

    public BaseHolder() {

    }

    public BaseHolder(int marker) {

    }

}
