package app.adapter;

import android.content.DialogInterface;

import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment;

import session.ActiveSession;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ActiveSession original;
    public final DisplaySettingsFragment fragment;

    public DialogCancelListener(ActiveSession original, DisplaySettingsFragment fragment) {
        this.original = original;
        this.fragment = fragment;
    }

    @Override  // OnCancelListener
    public final void onCancel(@SuppressWarnings("unused") DialogInterface p) {
        int flags = DisplaySettingsFragment.FLAGS;
        DisplaySettingsFragment fragment = this.fragment;
        ActiveSession current = fragment.getSettings().getActiveSession();
        if (this.original != current) {
            fragment.getActivity().onBackPressed();
        }
    }
}
