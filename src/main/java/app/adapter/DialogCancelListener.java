/*
 * Handles the cancelling of a dialog on the display settings screen. It compares the AppTheme
 * captured when the listener was built with the store's getActiveSession() result, and goes back
 * only when they differ.
 */
package app.adapter;

import android.content.DialogInterface;

import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment;

import core.AppTheme;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AppTheme original;
    public final DisplaySettingsFragment fragment;

    public DialogCancelListener(AppTheme original, DisplaySettingsFragment fragment) {
        this.original = original;
        this.fragment = fragment;
    }

    @Override  // OnCancelListener
    public final void onCancel(@SuppressWarnings("unused") DialogInterface p) {
        int flags = DisplaySettingsFragment.FLAGS;
        DisplaySettingsFragment fragment = this.fragment;
        AppTheme current = fragment.getSettings().getActiveSession();
        // This is a reference comparison, so an equal but distinct AppTheme object also counts as
        // a change.
        if (this.original != current) {
            fragment.getActivity().onBackPressed();
        }
    }
}
