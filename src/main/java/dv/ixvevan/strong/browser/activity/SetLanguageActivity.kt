/*
 * Runs the language picker, which works in two modes chosen by the boolean extra "EXTRA_FROM": a
 * first-launch flow when the extra is absent or false, and an in-app flow when it is true.
 * onCreate sets up the system bars, ads and the two-column language grid, then builds
 * languageItems from the shared LanguageList.languages with any selected language sorted to the
 * top. onResume reloads the native ad in the in-app flow for users whose stored "isVip" flag is
 * not true, and onDestroy clears selectedLocale and recycles PreferenceHelper entries.
 */
package dv.ixvevan.strong.browser.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import app.browser.ui.LanguageBackCallback
import androidx.recyclerview.widget.GridLayoutManager

import compat.ColorCompat as Resettable

import com.blankj.utilcode.util.e_2
import com.vid_dl.lite.R

import backpress.EdgeToEdgeHelper

import coroutines.CoroutineLauncher

import app.browser.ui.LanguageBean
import app.browser.ui.LanguageAdapter
import app.browser.ui.LanguageClickListener
import app.browser.ui.SetLanguageDelayCoroutine
import app.browser.ui.LanguageList

import java.util.Locale

import app.files.AppUtils
import app.files.ImageLoader as RemoteConfig

import app.player.AppBaseActivity

import app.core2.NativeAdManager

import ad.LanguageBinding

import app.ads.InterstitialManager

import app.prefs.PreferenceHelper

import app.helpers.getCurrentLocale
import app.helpers.pulse

class SetLanguageActivity : AppBaseActivity() {
    /**
     * DEFAULT_POSITION is the index where the device's language is inserted into the shared
     * language list.
     */
    companion object {
        const val DEFAULT_POSITION = 0

        @JvmField
        var showSmartBarListener: Any? = null
    }

    lateinit var binding: LanguageBinding
    val preferenceStore: NativeAdManager = PreferenceHelper.get("")
    /**
     * Set only in the in-app flow, from the current configuration, so it stays null on first
     * launch.
     */
    var selectedLocale: Locale? = null
    var languageAdapter: LanguageAdapter? = null
    val languageItems = arrayListOf<LanguageBean>()
    var fromIntent = false
    /**
     * The activity is finished before GuideActivity is started, so the guide replaces this screen
     * instead of stacking on top of it.
     */
    fun goToGuide() {
        finish()
        startActivity(Intent(this@SetLanguageActivity, GuideActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanguageBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // On API 35 and above the layout is drawn edge to edge, with inset padding on the root and
        // a top margin on the toolbar; older versions use ImmersionBar to colour the status and
        // navigation bars instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val toolbar = binding.root

            EdgeToEdgeHelper.enable(this)
            AppUtils.applyInsetsPadding(0, toolbar, 13)

            val view = binding.clToolbar
            val lp = view.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = e_2.k()
            lp.leftMargin = 0
            lp.bottomMargin = 0
            view.layoutParams = lp
        } else {
            // 沉浸式状态栏
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.statusBarColorInt(Resettable.getColor(this, R.color.at))
            immersionBar.navigationBarColorInt(Resettable.getColor(this, R.color.at))
            immersionBar.init()
        }
        // A missing extra counts as false, which selects the first-launch flow.
        fromIntent = intent.getBooleanExtra("EXTRA_FROM", false)
        // 选中效果
        binding.tvNext.isSelected = true
        binding.llBottom.isSelected = true
        if (!fromIntent) {
            InterstitialManager.load(this, "")
            binding.llBottom.visibility = View.VISIBLE
            binding.tvNext.visibility = View.INVISIBLE // 根据情况调整按钮可见性

            CoroutineLauncher.launch(
                lifecycleScope(),
                null,
                SetLanguageDelayCoroutine(this@SetLanguageActivity, null, 2),
                3
            )
            // This reorders the shared LanguageList.languages in place. With device language "fr"
            // and a list of [en, fr, de], the list becomes [fr, en, de]; removeIf drops every
            // entry with that language code and then re-adds only the entry found first.
            val currentLocale = getCurrentLocale()
            val defaultItem = LanguageList.languages.find {
                it.locale.language == currentLocale.language
            }

            // 把默认语言放在列表第一位
            defaultItem?.let { def ->
                LanguageList.languages
                    .apply {
                        // 先移除（避免重复）
                        removeIf { it.locale.language == def.locale.language }
                        // 再添加到第一位
                        add(DEFAULT_POSITION, def)
                    }
            }
        }

        binding.vipContainer.visibility = if (fromIntent) View.VISIBLE else View.GONE
        binding.rvLanguages.layoutManager = GridLayoutManager(this@SetLanguageActivity, 2)

        // A click recreates the activity only in the in-app flow and only when the clicked value
        // has a non-null locale.
        languageAdapter = LanguageAdapter(this, fromIntent, languageItems) { position ->
            if (fromIntent) {
                val newSel = position

                newSel.locale?.let {
                    recreate()    // 重启
                }
            }
        }

        binding.rvLanguages.adapter = languageAdapter

        // 非 VIP 用户（或无法读取存储时）才加载
        val adStore = RemoteConfig.adStore
        // A null adStore is treated as non-VIP, so ads still load; VIP users instead get the
        // Lottie badge hidden.
        if (adStore == null || !adStore.decodeBool("isVip", false)) {
            if (!fromIntent) {
                //首次打开
                CoroutineLauncher.launch(
                    lifecycleScope(),
                    null,
                    SetLanguageDelayCoroutine(this@SetLanguageActivity, null, 1),
                    3
                )
            } else {
                //应用内打开
                preferenceStore.loadNativeAd(this@SetLanguageActivity, "", binding)
            }
        } else {
            binding.lottieVip.visibility = View.GONE
        }

        binding.vipContainer.setOnClickListener(
            LanguageClickListener(
                this, 0
            )
        )

        binding.tvNext.setOnClickListener(
            LanguageClickListener(
                this, 1
            )
        )
        //列表数据加载
        val sortedLanguages = mutableListOf<LanguageBean>()
        if (fromIntent) {
            // 当前语言选中
            val config = resources.configuration
            selectedLocale = config.locale // 保存当前语言
        }

        // 创建副本并排序（不影响原数据）
        sortedLanguages.addAll(LanguageList.languages)
        // 根据保存的 locale 设置选中状态
        val currentLocale = selectedLocale
        // Both language and country must match. A configuration of en-US marks an en-US item but
        // not an en-GB item, and selectedLocale then points at the matched item's own locale.
        if (currentLocale != null) {
            for (item in sortedLanguages) {
                val isSelected = item.locale.language == currentLocale.language &&
                        item.locale.country == currentLocale.country
                item.isSelected = isSelected
                if (isSelected) {
                    selectedLocale = item.locale
                }
            }
        }
        // Because false sorts before true, comparing !isSelected puts the selected item first. The
        // sort is stable, so [en, fr*, de] becomes [fr*, en, de]. On first launch nothing is
        // selected and the order from LanguageList.languages is kept.
        languageItems.addAll(sortedLanguages.sortedWith { o1: LanguageBean?, o2: LanguageBean? ->
            compareValues(
                !o1!!.isSelected,
                !o2!!.isSelected
            )
        })
        binding.tvNext.pulse()

        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        this.onBackPressedDispatcher.addCallback(
            this@SetLanguageActivity, LanguageBackCallback(this@SetLanguageActivity)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        selectedLocale = null
        PreferenceHelper.recycle("")
        PreferenceHelper.recycle(SetLanguageActivity::class.java.simpleName)
    }

    /**
     * This runs after every onCreate as well, so in the in-app flow a native ad is requested both
     * at creation and at each resume.
     */
    override fun onResume() {
        super.onResume()
        // 非 VIP 用户且应用内打开时重新加载
        val adStore = RemoteConfig.adStore
        if ((adStore == null || !adStore.decodeBool("isVip", false))
            && fromIntent
        ) {
            preferenceStore.loadNativeAd(this@SetLanguageActivity, "", binding)
        }
    }

}
