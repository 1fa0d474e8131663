package androidx.appcompat.app

import com.hjq.permissions.OnPermissionCallback
import dv.ixvevan.strong.settings.fragment.BookmarkSettingsFragment

/**
 * Permission-result holder under its obfuscated name; kind 27 tells a [BookmarkSettingsFragment]
 * that the storage permission was granted (as DispatchAdapter kind 0 does).
 */
class x_2(@JvmField val target: Any?, @JvmField val kind: Int) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        when (kind) {
            else -> (target as BookmarkSettingsFragment).onPermissionsGranted(permissions)
        }
    }
}
