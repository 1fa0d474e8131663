package app.core2;

/** A floating window's posted step: kind 0 applies its layout parameters (update), kind 1 shows it. */
public final class FloatWindowRunnable implements Runnable {
    public final zb.b_2 window;
    public final int kind;

    public FloatWindowRunnable(zb.b_2 window, int kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) window.show();
        else window.b();
    }
}
