package app.browser.ui

import android.view.View
import androidx.viewpager2.widget.m_2
import app.config.ConfigStrings
import app.files.ImageLoader as KeyValueStore
import com.google.android.gms.internal.ads.x00

class PageChangeListener(val target: Any, val type: Int) : m_2() {
    private fun ignoreState(state: Int) {}

    private fun ignoreScroll(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun a(state: Int) {
        when (type) {
            0 -> {}
            else -> {
                val adapter = target as x00
                adapter.b(false)
            }
        }
    }

    override fun b(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun c(position: Int) {
        when (type) {
            0 -> {
                val activity = target as BrowserActivity
                if (position == 0) {
                    val newValue = activity.binding.pageTabs.firstTab.id
                    activity.selectedTabButton = newValue
                    activity.updateSubscriptionBanner(false)
                    val key = ConfigStrings.firstPageVisitKey
                    val currentTimeMillis = System.currentTimeMillis()
                    val mmkv = KeyValueStore.mmkv
                    if (mmkv != null) {
                        mmkv.encode(key, currentTimeMillis)
                    }
                } else {
                    val newValue = activity.binding.pageTabs.secondTab.id
                    activity.selectedTabButton = newValue
                    activity.updateSubscriptionBanner(false)
                    activity.binding.pageTabs.secondTabBadge.visibility = View.GONE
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
