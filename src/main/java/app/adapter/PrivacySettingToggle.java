/*
 * Writes a boolean from the privacy settings screen into the fragment's SettingsStore. The index
 * fixed at construction selects which of ten delegated properties receives it. The store is
 * re-read from the fragment on every invoke, and each branch returns Unit.INSTANCE.
 */
package app.adapter;

import dv.ixvevan.strong.settings.fragment.PrivacySettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import settings.SettingsStore;

public final class PrivacySettingToggle implements Function1 {
    /**
     * Set once per instance, so one instance serves exactly one property.
     */
    public final int index;
    public final PrivacySettingsFragment fragment;

    public PrivacySettingToggle(PrivacySettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p) {
        int index = this.index;
        PrivacySettingsFragment fragment = this.fragment;
        // Only a Boolean or null gets past this cast; anything else throws ClassCastException and
        // no property changes.
        Boolean enabled = (Boolean) p;
        // Each branch passes the store and the delegatedProperties entry numbered like the toggle
        // field, which are the owner and property arguments of a Kotlin delegate setter.
        switch (index) {
            // Indexes 0 through 8 map to properties 11, 26, 15, 3, 23, 24, 33, 35 and 0. For
            // example, index 3 writes privacyToggle3 and index 8 writes privacyToggle0.
            case 0: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle11.setValue(store, SettingsStore.delegatedProperties[11], enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle26.setValue(store, SettingsStore.delegatedProperties[26], enabled);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle15.setValue(store, SettingsStore.delegatedProperties[15], enabled);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle3.setValue(store, SettingsStore.delegatedProperties[3], enabled);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle23.setValue(store, SettingsStore.delegatedProperties[23], enabled);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle24.setValue(store, SettingsStore.delegatedProperties[24], enabled);
                return Unit.INSTANCE;
            }
            case 6: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle33.setValue(store, SettingsStore.delegatedProperties[33], enabled);
                return Unit.INSTANCE;
            }
            case 7: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle35.setValue(store, SettingsStore.delegatedProperties[35], enabled);
                return Unit.INSTANCE;
            }
            case 8: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle0.setValue(store, SettingsStore.delegatedProperties[0], enabled);
                return Unit.INSTANCE;
            }
            // Indexes outside 0 to 8, negatives included, all fall through to privacyToggle37
            // instead of raising an error.
            default: {
                int flags = PrivacySettingsFragment.FLAGS;
                SettingsStore store = fragment.getSettings();
                store.privacyToggle37.setValue(store, SettingsStore.delegatedProperties[37], enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
