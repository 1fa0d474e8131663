/*
 * Turns a boolean from the display settings screen into a write on the fragment's SettingsStore.
 * The index given at construction decides which delegated property receives it. The store is
 * looked up from the fragment on each call, and each branch returns Unit.INSTANCE, the Kotlin
 * no-result value.
 */
package app.adapter;

import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import settings.SettingsStore;

public final class DisplaySettingToggle implements Function1 {
    /**
     * Fixed for the instance's lifetime, so one instance always writes the same property.
     */
    public final int index;
    public final DisplaySettingsFragment fragment;

    public DisplaySettingToggle(DisplaySettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        int index = this.index;
        DisplaySettingsFragment fragment = this.fragment;
        // A non-Boolean argument throws ClassCastException at this cast; null passes through
        // unchanged to setValue.
        Boolean enabled = (Boolean) p;
        // Each toggle field is paired with the delegatedProperties entry of the same number. That
        // entry is passed along with the store as the delegate's owner and property arguments.
        switch (index) {
            // Indexes 0 to 6 map to properties 7, 6, 20, 12, 18, 39 and 34 in that order, so for
            // example index 3 writes displayToggle12.
            case 0: {
                int flags = DisplaySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.displayToggle7.setValue(store, SettingsStore.delegatedProperties[7], enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = DisplaySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.displayToggle6.setValue(store, SettingsStore.delegatedProperties[6], enabled);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = DisplaySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.displayToggle20.setValue(store, SettingsStore.delegatedProperties[20], enabled);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = DisplaySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.displayToggle12.setValue(store, SettingsStore.delegatedProperties[12], enabled);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = DisplaySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.displayToggle18.setValue(store, SettingsStore.delegatedProperties[18], enabled);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = DisplaySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.displayToggle39.setValue(store, SettingsStore.delegatedProperties[39], enabled);
                return Unit.INSTANCE;
            }
            case 6: {
                int flags = DisplaySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.displayToggle34.setValue(store, SettingsStore.delegatedProperties[34], enabled);
                return Unit.INSTANCE;
            }
            // Any index outside 0 to 6, including a negative one, writes displayToggle38 rather
            // than failing.
            default: {
                int flags = DisplaySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.displayToggle38.setValue(store, SettingsStore.delegatedProperties[38], enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
