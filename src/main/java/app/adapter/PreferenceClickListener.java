/*
 * Bridges a preference click to a Kotlin callback. The clicked Preference is ignored, the callback
 * receives the item stored at construction, and returning true reports the click as handled.
 */
package app.adapter;

import android.preference.Preference;

import kotlin.jvm.functions.Function1;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final Function1 callback;
    public final PreferenceItem item;

    public PreferenceClickListener(Function1 callback, PreferenceItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override  // OnPreferenceClickListener
    public final boolean onPreferenceClick(@SuppressWarnings("unused") Preference p) {
        callback.invoke(item);
        return true;
    }
}
