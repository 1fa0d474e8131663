/*
 * Converts a boolean from the general settings screen into a write on the fragment's
 * SettingsStore. The delegated property is chosen by the index fixed at construction, and the
 * store is fetched from the fragment on every call.
 */
package app.adapter;

import dv.ixvevan.strong.settings.fragment.GeneralSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import settings.SettingsStore;

public final class GeneralSettingToggle implements Function1 {
    public final int index;
    public final GeneralSettingsFragment fragment;

    public GeneralSettingToggle(GeneralSettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        int index = this.index;
        GeneralSettingsFragment fragment = this.fragment;
        // A non-Boolean argument throws ClassCastException here, before any property is touched.
        Boolean enabled = (Boolean) p;
        // Indexes 0, 1 and 2 write properties 2, 36 and 10. The toggle field and its
        // delegatedProperties entry always carry the same number.
        switch (index) {
            case 0: {
                int flags = GeneralSettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.generalToggle2.setValue(store, SettingsStore.delegatedProperties[2], enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = GeneralSettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.generalToggle36.setValue(store, SettingsStore.delegatedProperties[36], enabled);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = GeneralSettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.generalToggle10.setValue(store, SettingsStore.delegatedProperties[10], enabled);
                return Unit.INSTANCE;
            }
            // Every other index, including negatives, writes generalToggle27.
            default: {
                int flags = GeneralSettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.generalToggle27.setValue(store, SettingsStore.delegatedProperties[27], enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
