package androidx.appcompat.app;

import android.view.Menu;
import android.view.Window;

/**
 * The app's view of appcompat's delegate (AppCompatDelegateImpl) that its menu presenter callback
 * (ActionHandler) uses: finding the panel of a menu, closing it, and the delegate's window state.
 * It sits in appcompat's package to reach the delegate's package-private members.
 */
public final class m0_2 {
    private final AppCompatDelegateImpl delegate;
    /** The delegate's window. */
    public final Window m;

    public m0_2(AppCompatDelegate delegate) {
        this.delegate = (AppCompatDelegateImpl) delegate;
        this.m = this.delegate.mWindow;
    }

    /** The panel that shows [menu], or null. */
    public l0_2 findMenuPanel(Menu menu) {
        AppCompatDelegateImpl.PanelFeatureState state = delegate.findMenuPanel(menu);
        return state == null ? null : new l0_2(state);
    }

    /** Tells the window callback that the panel closed. */
    public void q(int featureId, l0_2 panel, Menu menu) {
        delegate.callOnPanelClosed(featureId, panel.state, menu);
    }

    /** Closes the panel. */
    public void s(l0_2 panel, boolean doCallback) {
        delegate.closePanel(panel.state, doCallback);
    }

    /** Whether the window has an action bar. */
    public boolean G() {
        return delegate.mHasActionBar;
    }

    /** Whether the delegate is destroyed. */
    public boolean R() {
        return delegate.mIsDestroyed;
    }
}
