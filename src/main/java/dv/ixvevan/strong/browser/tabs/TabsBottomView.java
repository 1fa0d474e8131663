package dv.ixvevan.strong.browser.tabs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.browser.ui.BrowserActivity;

/**
 * The tab list shown in a bottom sheet: it lists the tabs as the drawer does. Its four buttons are
 * new tab, back, forward and close tab; a long press on new tab brings back the last closed tab;
 * the back key closes the sheet's dialog.
 */
public class TabsBottomView extends TabsDrawerView {

    public TabsBottomView(Context context) {
        super(context);
    }

    /** New tab: opens a home tab. */
    public static void onFirstButtonClicked(TabsBottomView view, View v) {
        handleClick(view);
    }

    /** Back: the current tab goes back a page. */
    public static void onSecondButtonClicked(TabsBottomView view, View v) {
        TabsDrawerView.onSecondButtonClicked(view, v);
    }

    /** Forward: the current tab goes forward a page. */
    public static void onThirdButtonClicked(TabsBottomView view, View v) {
        TabsDrawerView.onFourthButtonClicked(view, v);
    }

    /** Close: closes the current tab. */
    public static void onFourthButtonClicked(TabsBottomView view, View v) {
        TabsDrawerView.onFifthButtonClicked(view, v);
    }

    /** A long press on the new-tab button brings back the last closed tab. */
    public static boolean onButtonLongClicked(TabsBottomView view, View v) {
        return TabsDrawerView.onFirstButtonLongClicked(view, v);
    }

    /** The sheet's dialog: the back key closes it. */
    public static boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    /** A new-tab button: opens a home tab in the browser the view belongs to. */
    public static void handleClick(View v) {
        ((BrowserActivity) v.getContext()).openHomeTab();
    }
}
