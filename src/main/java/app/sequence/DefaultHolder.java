/*
 * Middle link of the holder chain; both constructors call super(0) and drop any marker passed in.
 */
package app.sequence;

public class DefaultHolder extends BaseHolder {

    public DefaultHolder() {
        super(0);
    }

    public DefaultHolder(int marker) {
        super(0);
    }

}
