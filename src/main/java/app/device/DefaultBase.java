/*
 * A BaseClass subclass whose two constructors both call super(0), whatever int is passed.
 */
package app.device;

import base.BaseClass;

public class DefaultBase extends BaseClass {
    public DefaultBase() {
        super(0);
    }

    public DefaultBase(int i) {
        super(0);
    }
}
