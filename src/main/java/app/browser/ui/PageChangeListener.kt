/*
 * Reacts to ViewPager2 page changes in one of two ways, chosen by type. With type 0 the target is
 * BrowserActivity: selecting a page highlights the matching bottom-bar button, updates the
 * subscription banner with false and stores the time of the visit. Any other type treats the
 * target as an x00 and calls b(false) on both scroll-state changes and page selection. Scroll
 * progress is ignored.
 */
package app.browser.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.config.ConfigStrings
import app.files.ImageLoader as KeyValueStore
import com.google.android.gms.internal.ads.x00

class PageChangeListener(val target: Any, val type: Int) : ViewPager2.OnPageChangeCallback() {
    private fun ignoreState(state: Int) {}

    private fun ignoreScroll(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
            0 -> {}
            else -> {
                val adapter = target as x00
                adapter.b(false)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (type) {
            0 -> {
                val activity = target as BrowserActivity
                // Position 0 maps to the downloading tab and every other position to the
                // downloaded tab, so the pager is treated as having two pages.
                if (position == 0) {
                    val newValue = activity.binding.bottomBar.downloadingTab.id
                    activity.setSelectedTabButton(newValue)
                    activity.updateSubscriptionBanner(false)
                    val key = ConfigStrings.firstPageVisitKey
                    val currentTimeMillis = System.currentTimeMillis()
                    val mmkv = KeyValueStore.mmkv
                    // The timestamp is written only when the key-value store exists; otherwise the
                    // visit goes unrecorded.
                    if (mmkv != null) {
                        mmkv.encode(key, currentTimeMillis)
                    }
                } else {
                    val newValue = activity.binding.bottomBar.downloadedTab.id
                    activity.setSelectedTabButton(newValue)
                    activity.updateSubscriptionBanner(false)
                    // Visiting the second page also hides the finished badge.
                    activity.binding.bottomBar.finishedBadge.visibility = View.GONE
                    val key = ConfigStrings.secondPageVisitKey
                    val currentTimeMillis = System.currentTimeMillis()
                    val mmkv = KeyValueStore.mmkv
                    if (mmkv != null) {
                        mmkv.encode(key, currentTimeMillis)
                    }
                }
            }
            else -> {
                val adapter = target as x00
                adapter.b(false)
            }
        }
    }
}
