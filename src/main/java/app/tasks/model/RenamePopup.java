/*
 * A popup that acts on the text in input when clicked. It logs that text as an event parameter,
 * puts it into the browser's search view and triggers enter on the current tab. It then searches
 * the search field's text, or the typed text if the field is empty. The popup dismisses itself on
 * every click, even when no listener is set.
 */
package app.tasks.model;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.browser.ui.BrowserActivity;
import app.browser.ui.FragmentHolder;

import app.config.FlagStrings;
import app.config.ResourceStrings;

import app.files.AppUtils;

import tab.BrowserTab;

public final class RenamePopup extends PopupWindow implements View.OnClickListener {

    public FragmentHolder listener;
    public TextView input;

    public View anchor;

    @Override public void onClick(View v) {
        // listener, input and anchor are assigned from outside; with no listener the click only
        // dismisses.
        if (listener != null) {
            String name = input.getText().toString();

            BrowserActivity activity = listener.activity;
            String eventName = ResourceStrings.eventName;
            Bundle bundle = new Bundle();
            bundle.putString(FlagStrings.valueKey, name);
            AppUtils.logEventWithParams(eventName, bundle);

            if (activity.getSearchView() != null) {
                activity.getSearchView().setText(name);
            }

            BrowserTab tab = activity.getTabsManager().getCurrentTab();
            if (tab != null) {
                tab.onEnterPressed();
            }

            EditText searchField = activity.getSearchView();
            if (searchField != null) {
                com.blankj.utilcode.util.e_2.q(activity);

                // The field was just given name, so it normally holds the same text; an empty
                // field falls back to name below.
                String input = searchField.getText().toString().isEmpty()
                        ? null
                        : searchField.getText().toString();

                if (input == null) {
                    input = name.toString();
                }

                activity.searchText(input);

            }
        }
        dismiss();
    }
}
