package androidx.appcompat.app;

import androidx.appcompat.view.menu.MenuBuilder;

/** The app's view of one of appcompat's panels (AppCompatDelegateImpl.PanelFeatureState): its feature id and menu. */
public final class l0_2 {
    final AppCompatDelegateImpl.PanelFeatureState state;
    public final int a;
    public final MenuBuilder h;

    l0_2(AppCompatDelegateImpl.PanelFeatureState state) {
        this.state = state;
        this.a = state.featureId;
        this.h = state.menu;
    }
}
