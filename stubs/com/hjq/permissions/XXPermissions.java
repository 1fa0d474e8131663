// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the members the app calls, handing on to Android runtime permissions.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Asks for runtime permissions and reports the outcome to an {@link OnPermissionCallback}. */
public final class XXPermissions {
    /**
     * A new builder holds the context and the list of names; request reads that list, so names
     * added after request are not asked.
     */
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... names) {
        if (names != null) for (String n : names) if (n != null && !permissions.contains(n)) permissions.add(n);
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        if (groups != null) for (String[] g : groups) permission(g);
        return this;
    }

    public XXPermissions permission(List<String> names) {
        return permission(names.toArray(new String[0]));
    }

    public static boolean isGranted(Context context, String... names) {
        for (String n : names) {
            if (ContextCompat.checkSelfPermission(context, n) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> names) {
        return isGranted(context, names.toArray(new String[0]));
    }

    /** Requests the permissions not yet granted; answers at once when all are. */
    public void request(OnPermissionCallback callback) {
        // Every name is checked with checkSelfPermission and asked through the runtime dialog. The
        // library sends special permissions, such as all-files access or drawing over other apps,
        // to a settings page instead, and this stub opens no such page.
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        if (denied.isEmpty()) {
            if (callback != null) callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity instanceof FragmentActivity && Build.VERSION.SDK_INT >= 23) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.asked = new ArrayList<>(permissions);
            fragment.callback = callback;
            fm.beginTransaction().add(fragment, "XXPermissions" + System.identityHashCode(fragment)).commitAllowingStateLoss();
            return;
        }
        // Without a FragmentActivity, or below API 23, the dialog is started but the callback runs
        // at once from the grants as they stand. The library instead reports after the user
        // answers.
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 1025);
        }
        report(activity, permissions, callback);
    }

    static void report(Activity activity, List<String> asked, OnPermissionCallback callback) {
        if (callback == null) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : asked) {
            Context c = activity;
            if (c != null && ContextCompat.checkSelfPermission(c, p) == PackageManager.PERMISSION_GRANTED) granted.add(p);
            else denied.add(p);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) {
            boolean never = false;
            if (activity != null) {
                for (String p : denied) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) never = true;
                }
            }
            callback.onDenied(denied, never);
        }
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) return (Activity) c;
            if (!(c instanceof ContextWrapper)) return null;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** A headless fragment that asks the system and hands the result on. */
    public static final class RequestFragment extends Fragment {
        List<String> asked = Collections.emptyList();
        OnPermissionCallback callback;
        private boolean requested;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (!requested && !asked.isEmpty()) {
                requested = true;
                requestPermissions(asked.toArray(new String[0]), 1025);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            super.onRequestPermissionsResult(requestCode, names, results);
            Activity activity = getActivity();
            report(activity, asked.isEmpty() ? Arrays.asList(names) : asked, callback);
            callback = null;
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
