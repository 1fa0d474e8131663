// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: the members the app calls, handing on to Android runtime permissions.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the asked permissions were granted; allGranted tells which. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions were denied; doNotAskAgain when the system no longer shows the dialog for them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
