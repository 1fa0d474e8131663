/*
 * Loads native ads through AdMob's AdLoader and chooses which of two managers' ads to show in a
 * LanguageBinding. Each manager keeps its own adState and loadedAd. awaitAndShow reads the adState
 * and loadedAd of two managers obtained from PreferenceHelper.getAdManager once a second, until a
 * branch shows an ad, hides the animation view because both loads failed, or stops. pendingAd on
 * the manager running awaitAndShow remembers the ad shown by the first-show path, and the refresh
 * path uses it to switch to the other ad. populateAdView copies the ad's assets into the
 * NativeAdView.
 */
package app.core2

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.f_2
import com.google.ads.mediation.e_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ad.LanguageBinding
import app.eventstore.DeferredWorker
import kotlinx.coroutines.delay
import app.files.AdLoadState
import app.prefs.PreferenceHelper

class NativeAdManager {
    @JvmField
    var loadedAd: NativeAd? = null
    @JvmField
    var pendingAd: NativeAd? = null
    @JvmField
    var adState: AdLoadState? = null

    fun loadNativeAd(_context: Context, ad_id: String, binding: LanguageBinding?) {
        // A load that is running or finished turns the call away, while FAILED or no state allows
        // a new request; LOADING is set before the request, so a call that arrives before any
        // callback is also refused.
        if (adState == AdLoadState.LOADED || adState == AdLoadState.LOADING) return
        adState = AdLoadState.LOADING // 立即标记为加载中

        val adLoader = AdLoader.Builder(_context, ad_id)
            .forNativeAd(DeferredWorker(this, ad_id, binding, 7))
            .withAdListener(e_2(this, binding))
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /** Same as [loadNativeAd]. */
    fun load(context: Context, adId: String, binding: LanguageBinding?) = loadNativeAd(context, adId, binding)

    /**
     * Suspends while it polls, so it must run in a coroutine, and it keeps waiting while the
     * states fit no branch below, for example when both are LOADING or either is still null.
     */
    suspend fun awaitAndShow(binding: LanguageBinding, refresh: Boolean) {
        // Both managers are looked up by key; this manager's own adState is never read here, only
        // its pendingAd.
        val nativeAdInHome = PreferenceHelper.getAdManager("ca-app-pub-0000000000000000/0000000000")
        val nativeAdInLanguage = PreferenceHelper.getAdManager("SetLanguageActivity")

        if (refresh) {
            var languageState: AdLoadState? = null
            while (true) {
                languageState = nativeAdInLanguage.adState
                if (languageState == AdLoadState.FAILED && nativeAdInHome.adState == AdLoadState.FAILED) {
                    // 广告加载失败，不显示
                    (binding.mainView as LottieAnimationView).visibility =
                        View.GONE
                    return
                }
                // When one side is LOADED and the other is still LOADING, the loop exits to the
                // code after it, which shows the loaded ad only if pendingAd is null.
                if (languageState == AdLoadState.LOADING && nativeAdInHome.adState == AdLoadState.LOADED) break
                val homeState = nativeAdInHome.adState
                if (homeState == AdLoadState.LOADING && languageState == AdLoadState.LOADED) break
                val waitingAd = pendingAd
                if (homeState == AdLoadState.LOADED && languageState == AdLoadState.LOADED) {
                    f_2.k(
                        "222222",
                        "nativeAd.adState"
                    )
                    // The ads alternate, and pendingAd is cleared afterwards: on one manager, a
                    // first show of nativeAdInHome's ad followed by two refreshes shows
                    // nativeAdInLanguage's ad and then nativeAdInHome's ad again.
                    if (pendingAd == nativeAdInHome.loadedAd) {
                        val show =
                            nativeAdInLanguage.loadedAd
                        if (show != null) {
                            populateAdView(show, binding)
                        }
                    } else {
                        val show = nativeAdInHome.loadedAd
                        if (show != null) {
                            populateAdView(show, binding)
                        }
                    }
                    pendingAd = null
                    return
                }
                // With one side FAILED and the other LOADED, the loaded ad is shown only if
                // waitingAd is null; otherwise nothing is shown, but pendingAd is still cleared
                // and the method returns.
                if (languageState == AdLoadState.FAILED && homeState == AdLoadState.LOADED ||
                    homeState == AdLoadState.FAILED && languageState == AdLoadState.LOADED
                ) {
                    if (languageState == AdLoadState.FAILED && homeState == AdLoadState.LOADED && waitingAd == null) {
                        val show = nativeAdInHome.loadedAd
                        if (show != null) {
                            populateAdView(show, binding)
                        }
                    } else if (homeState == AdLoadState.FAILED && languageState == AdLoadState.LOADED && waitingAd == null) {
                        val show =
                            nativeAdInLanguage.loadedAd
                        if (show != null) {
                            populateAdView(show, binding)
                        }
                    }
                    pendingAd = null
                    return
                }
                delay(1000) // 每秒检查一次
            }
            // Only the two breaks lead here; languageState is the value from the last pass, while
            // nativeAdInHome.adState is read again. The ad shown here is stored in pendingAd,
            // whereas the in-loop cases clear it.
            if (languageState == AdLoadState.LOADING && nativeAdInHome.adState == AdLoadState.LOADED && pendingAd == null) {
                val show = nativeAdInHome.loadedAd
                if (show != null) {
                    pendingAd = show
                    populateAdView(show, binding)
                }
                return
            }
            if (nativeAdInHome.adState == AdLoadState.LOADING && languageState == AdLoadState.LOADED && pendingAd == null) {
                val show =
                    nativeAdInLanguage.loadedAd
                if (show != null) {
                    pendingAd = show
                    populateAdView(show, binding)
                }
            }
            return
        }
        // Without refresh, the first usable ad is shown and stored in pendingAd, and when both are
        // LOADED nativeAdInHome's ad wins.
        while (true) {
            f_2.k(
                nativeAdInHome.adState.toString() + "                   " + nativeAdInLanguage.adState,
                "nativeAd.adState"
            )
            val languageState = nativeAdInLanguage.adState
            if (languageState == AdLoadState.FAILED && nativeAdInHome.adState == AdLoadState.FAILED) {
                // 广告加载失败，不显示
                (binding.mainView as LottieAnimationView).visibility = View.GONE
                break
            }
            // These two tests negate the one-LOADED-one-LOADING cases; when either case holds,
            // control drops to the checks after this block.
            if (languageState != AdLoadState.LOADING || nativeAdInHome.adState != AdLoadState.LOADED) {
                val homeState = nativeAdInHome.adState
                if (homeState != AdLoadState.LOADING || languageState != AdLoadState.LOADED) {
                    if (languageState == AdLoadState.FAILED && homeState == AdLoadState.LOADED ||
                        homeState == AdLoadState.FAILED && languageState == AdLoadState.LOADED
                    ) {
                        // With one side FAILED and the other LOADED, the loaded ad is shown only
                        // when pendingAd is null, and the loop ends either way.
                        if (languageState == AdLoadState.FAILED && homeState == AdLoadState.LOADED && pendingAd == null) {
                            nativeAdInHome.loadedAd?.let {
                                pendingAd = it
                                populateAdView(it, binding)
                            }
                            break
                        }
                        if (homeState == AdLoadState.FAILED && languageState == AdLoadState.LOADED && pendingAd == null) {
                            nativeAdInLanguage.loadedAd?.let {
                                pendingAd = it
                                populateAdView(it, binding)
                            }
                        }
                        break
                    }
                    if (languageState == AdLoadState.LOADED && homeState == AdLoadState.LOADED) {
                        f_2.k(
                            "111111",
                            "nativeAd.adState"
                        )
                        nativeAdInHome.loadedAd?.let {
                            pendingAd = it
                            populateAdView(it, binding)
                        }
                        break
                    }
                    delay(1000) // 每秒检查一次
                    continue
                }
            }
            if (languageState == AdLoadState.LOADING && nativeAdInHome.adState == AdLoadState.LOADED && pendingAd == null) {
                nativeAdInHome.loadedAd?.let {
                    pendingAd = it
                    populateAdView(it, binding)
                }
                break
            }
            if (nativeAdInHome.adState == AdLoadState.LOADING && languageState == AdLoadState.LOADED && pendingAd == null) {
                nativeAdInLanguage.loadedAd?.let {
                    pendingAd = it
                    populateAdView(it, binding)
                }
            }
            // The loop ends here even when pendingAd was already set and nothing was shown.
            break
        }
    }

    companion object {
        @JvmField
        val adCache = mutableMapOf<String, NativeAd>()

        /**
         * binding.mainView must be a LottieAnimationView, and binding.adLayout a LanguageBinding
         * whose mainView, headline, callToAction and starRating are a NativeAdView, TextView,
         * Button and RatingBar; otherwise the casts throw.
         */
        @JvmStatic
        fun populateAdView(
            nativeAd: NativeAd,
            binding: LanguageBinding
        ) {
            val loadTime =
                System.currentTimeMillis()

            (binding.mainView as LottieAnimationView).visibility = View.GONE
            (binding.adLayout as LanguageBinding).run {
                // 获取NativeAdView的实际类型
                val adView = mainView as NativeAdView
                val headlineText = headline as TextView
                val actionButton = callToAction as Button
                val ratingBar = starRating as RatingBar
                // 设置各个视图
                adView.headlineView = headlineText
                adView.bodyView = body
                adView.iconView = icon
                adView.callToActionView = actionButton
                adView.starRatingView = ratingBar

                // 绑定广告素材
                // 图标处理
                nativeAd.icon?.let {
                    icon.setImageDrawable(it.drawable)
                    icon.visibility = View.VISIBLE
                } ?: run { icon.visibility = View.GONE }

                // 设置标题
                nativeAd.headline?.let {
                    headlineText.text = it
                    headlineText.visibility = View.VISIBLE
                } ?: run { headlineText.visibility = View.GONE }

                // 设置正文
                nativeAd.body?.let {
                    body.text = it
                    body.visibility = View.VISIBLE
                } ?: run { body.visibility = View.GONE }

                // 设置按钮
                if (nativeAd.callToAction == null) {
                    // A missing call to action uses INVISIBLE rather than GONE, so the button
                    // keeps its space in the layout, unlike the other assets.
                    actionButton.visibility = View.INVISIBLE
                } else {
                    actionButton.visibility = View.VISIBLE
                    actionButton.text = nativeAd.callToAction
                }

                // 设置星级
                nativeAd.starRating?.let {
                    // A rating of zero or less hides the bar, as does a missing rating.
                    if (it > 0) {
                        ratingBar.visibility = View.VISIBLE
                        // max and numStars are both 5, so a rating of 4.5 fills four and a half
                        // stars.
                        ratingBar.max = 5
                        ratingBar.numStars = 5
                        ratingBar.rating = it.toFloat()
                    } else {
                        ratingBar.visibility = View.GONE
                    }
                } ?: run { ratingBar.visibility = View.GONE }

                // 必须设置广告对象
                adView.setNativeAd(nativeAd)
                adView.visibility = View.VISIBLE
            }
        }

    }
}
