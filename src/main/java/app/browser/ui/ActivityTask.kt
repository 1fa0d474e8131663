/*
 * Runs one of four BrowserActivity actions chosen by kind: asking to become the default browser,
 * exiting, opening the bookmark drawer, or opening the tab drawer and starting a tab coroutine on
 * the main dispatcher. Kinds 0, 1 and 2 are matched exactly, and any other kind opens the tab
 * drawer. run() only forwards to invoke, so the task can be called either way.
 */
package app.browser.ui

import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import app.ads.InterstitialManager
import app.config.ResourceStrings
import app.files.AppUtils
import tab.BrowserTab
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import app.support.BundleUtils

class ActivityTask(
    val activity: BrowserActivity,
    val kind: Int
) : () -> Unit {
    fun run() = invoke()

    override fun invoke() {
        val c = activity
        when (kind) {
            0 -> {
                // From API 29 the browser role is requested only when the system offers it and
                // this app does not already hold it, with request code 1. Older releases open the
                // default apps settings screen, which returns no result.
                if (Build.VERSION.SDK_INT >= 29) {
                    val roleManager = c.getSystemService(RoleManager::class.java)
                    if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER) && !roleManager.isRoleHeld(RoleManager.ROLE_BROWSER)) {
                        val roleIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
                        c.startActivityForResult(roleIntent, 1)
                    }
                } else {
                    c.startActivity(Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS))
                }
            }
            1 -> {
                c.cleanupAndExit()
            }
            2 -> {
                AppUtils.logEvent(ResourceStrings.bookmarkDrawerEvent)
                // Any open tab drawer is closed first so the bookmark drawer does not open
                // alongside it.
                if (c.binding.drawerLayout.isDrawerOpen(c.tabDrawer)) {
                    c.binding.drawerLayout.closeDrawers()
                }
                c.binding.drawerLayout.openDrawer(c.bookmarkDrawer)
                InterstitialManager.preload(c, "ca-app-pub-0000000000000000/0000000000")
            }
            else -> {
                c.binding.drawerLayout.openDrawer(c.tabDrawer)
                AppUtils.logEvent(ResourceStrings.tabDrawerEvent)
                InterstitialManager.preload(c, "ca-app-pub-0000000000000000/0000000000")
                // The index is kept in an IntRef so RestoreTabsAction receives the holder itself
                // rather than a copy. indexOf gives -1 when there is no active tab or the tab is
                // not in the list.
                val tabIndex = Ref.IntRef()
                tabIndex.element = c.tabsManager.tabList.indexOf(c.presenter.activeTab as BrowserTab?)
                val hasPage = (c.presenter.activeTab as BrowserTab?) != null &&
                    (c.presenter.activeTab as BrowserTab?)?.url != "about:blank"
                com.bumptech.glide.f_2.k(hasPage, "11111111111111111111")
                // A tab showing a real page, meaning non-null and not about:blank, goes to
                // RestoreTabsAction with the shared holder. Otherwise TabSwitchAction receives the
                // index value as it stands now.
                if ((c.presenter.activeTab as BrowserTab?) != null && (c.presenter.activeTab as BrowserTab?)?.url != "about:blank") {
                    BundleUtils.launchOn(c, Dispatchers.Main, RestoreTabsAction(c, tabIndex, null))
                } else {
                    BundleUtils.launchOn(c, Dispatchers.Main, TabSwitchAction(tabIndex.element, c, null))
                }
            }
        }
    }
}
