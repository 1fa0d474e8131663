/*
 * Holds a single BrowserActivity reference and has no behaviour of its own.
 */
package app.browser.ui;

public final class FragmentHolder {
    public final BrowserActivity activity;

    public FragmentHolder(BrowserActivity browserActivity) {
        this.activity = browserActivity;
    }
}
