/*
 * Third link of the holder chain; both constructors pass 0 upward and ignore their marker.
 */
package app.sequence;

public class ExtendedHolder extends DefaultHolder {

    public ExtendedHolder() {
        super(0);
    }

    public ExtendedHolder(int marker) {
        super(0);
    }

}
