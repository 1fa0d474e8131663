/*
 * Turns a boolean from the advanced settings screen into a write on the fragment's SettingsStore.
 * The index fixed at construction picks which delegated property receives the value. The store is
 * fetched from the fragment on every invoke, so the write goes to whatever getSettings() returns
 * at call time.
 */
package app.adapter;

import dv.ixvevan.strong.settings.fragment.AdvancedSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import settings.SettingsStore;

public final class AdvancedSettingToggle implements Function1 {
    public final int index;
    public final AdvancedSettingsFragment fragment;

    public AdvancedSettingToggle(AdvancedSettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        int index = this.index;
        AdvancedSettingsFragment fragment = this.fragment;
        // Only a Boolean or null gets past this cast; any other argument throws ClassCastException
        // before anything is written.
        Boolean enabled = (Boolean) p;
        // Index 0 writes toggle 13 and index 1 writes toggle 9. Any other value, negatives
        // included, writes toggle 14. Each setValue gets the store and the delegatedProperties
        // entry with the same number, like a Kotlin delegate setter call.
        switch (index) {
            case 0: {
                int flags = AdvancedSettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.advancedToggle13.setValue(store, SettingsStore.delegatedProperties[13], enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = AdvancedSettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.advancedToggle9.setValue(store, SettingsStore.delegatedProperties[9], enabled);
                return Unit.INSTANCE;
            }
            default: {
                int flags = AdvancedSettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.advancedToggle14.setValue(store, SettingsStore.delegatedProperties[14], enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
