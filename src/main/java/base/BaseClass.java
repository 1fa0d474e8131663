package base;

/** The base of app.device.DefaultBase: holds the flags its constructor is given. */
public class BaseClass {
    public final int flags;

    public BaseClass(int flags) {
        this.flags = flags;
    }
}
