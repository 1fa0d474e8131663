/*
 * Shows a subscription paywall with two plan options and a trial switch, and hands the chosen
 * offers to BillingManager. onCreate lays out the screen for the running Android version, sends
 * every clickable view to onClick and builds the tappable legal footer. onResume connects billing,
 * registers callbacks that close the screen with RESULT_OK or show a pending dialog, and queries
 * the product "subscribe". updatePrices fills the price labels from offer pricing phases. onClick
 * reads productDetails and the selection state to start the billing flow.
 */
package dv.ixvevan.strong.main

import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt
import app.core2.AppHelper
import backpress.EdgeToEdgeHelper
import app.player.AppBaseActivity
import app.core2.BillingManager
import com.android.billingclient.api.ProductDetails
import com.gyf.immersionbar.ktx.immersionBar
import com.vid_dl.lite.R
import databinding.ActivitySubscriptionBinding
import app.support.BundleUtils
import app.tasks.CallbackClickableSpan
import app.files.AppUtils
import utils.initViewMargin
import java.util.Locale

class SubscriptionActivity : AppBaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later use
     * of binding shares that one view tree.
     */
    private val binding by lazy {
        ActivitySubscriptionBinding.inflate(
            layoutInflater
        )
    }

    // 订阅处理中的提示弹窗
    private val pendingDialog by lazy {
        // Built only the first time billing reports a pending purchase. The transparent window
        // background and zero decor padding let the inflated layout supply its own frame, and the
        // user can dismiss it with back or by touching outside.
        val pendingView = View.inflate(this, R.layout.popup_subscription_pending, null)

        AlertDialog.Builder(this).setView(pendingView).create().apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
    }

    // Whether the screen came from the bootstrap subscription dialog (the intent extra, read once by SubscriptionActionCallback kind 3).
    @JvmField
    val lazyHelper: Lazy<Any?> = lazy(app.tasks.SubscriptionActionCallback(this, 3))

    /**
     * Must be non-null for the Continue button to do anything; onClick reads its offers and passes
     * it to launchBillingFlow.
     */
    var productDetails: ProductDetails? = null
    /**
     * Keeps its previous value when Continue is pressed while productDetails is null, and that
     * previous value is what gets logged.
     */
    private var selectedOffers: List<ProductDetails.SubscriptionOfferDetails>? = null
    @JvmField
    val tag = "SubscriptionActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // From API 35 the window is drawn edge to edge and the group margin is left to
        // initViewMargin. Older versions get a transparent status bar and a bottom margin taken
        // from e_2.g().
        if (Build.VERSION.SDK_INT >= 35) { //兼容Android 15
            EdgeToEdgeHelper.enable(this)
            binding.group.initViewMargin(top = 0)
        } else {
            immersionBar {
                transparentBar() // 沉浸状态栏颜色
            }
            binding.group.layoutParams =
                (binding.group.layoutParams as ViewGroup.MarginLayoutParams).apply { // 底部aiBar margin下移
                    this.bottomMargin = com.blankj.utilcode.util.e_2.g()
                }
        }
        // Applied on every API level, unlike the group margin above.
        binding.close.layoutParams =
            (binding.close.layoutParams as ViewGroup.MarginLayoutParams).apply { // 顶部返回icon margin下移
                this.topMargin = com.blankj.utilcode.util.e_2.k() + com.blankj.utilcode.util.e_2.c(10f)
            }
        // All five views go to onClick, which tells them apart by identity.
        binding.productOption1.setOnClickListener(this)
        binding.productOption2.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        binding.close.setOnClickListener(this)
        binding.checklund.setOnClickListener(this)

        binding.priceTitle.text = getString(R.string.t7).trim()
        binding.priceTitle2.text = getString(R.string.t3).trim()

        // 默认选中第一个
        binding.productOption1.isSelected = true
        // productOption1 starts selected, so if the user never taps a plan, Continue sends
        // useAnnual = true.
        binding.productOption2.isSelected = false

        val price: AppCompatTextView = binding.tvTip
        val context = price.context
        val resources: Resources = context.resources

        val textCut = resources.getString(R.string.tt)
        val textBack = resources.getString(R.string.py)

        val rawString = resources.getString(R.string.bo)

        // rawString must hold two string placeholders, filled with textCut and then textBack. The
        // spans below are found by searching the result for these inserted strings.
        val formattedText = String.format(rawString, textCut, textBack)
        val ssb = SpannableString(formattedText)

        val accentColor = "#A89AFF".toColorInt()

        // indexOf returns the first occurrence, or -1 when the localized template does not contain
        // the text. In that case the link is simply not added.
        val cutStart = formattedText.indexOf(textCut)
        val backStart = formattedText.indexOf(textBack)

        if (cutStart >= 0) {
            val cutEnd = cutStart + textCut.length
            // EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at its edges.
            // A tap runs the callback, which opens the "terms_of_use" URL from K.GO.
            ssb.setSpan(
                CallbackClickableSpan(callback = {
                    AppHelper.launchUrl(this, K.GO.url("terms_of_use"))
                }, color = accentColor), cutStart, cutEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (backStart >= 0) {
            val goEnd = backStart + textBack.length
            // Same pattern for the second link, which opens the "priva" URL.
            ssb.setSpan(
                CallbackClickableSpan(callback = {
                    AppHelper.launchUrl(this, K.GO.url("priva"))
                }, color = accentColor), backStart, goEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        price.text = ssb
        // Without LinkMovementMethod the clickable spans receive no taps. The transparent
        // highlight hides the tap flash.
        price.movementMethod = LinkMovementMethod.getInstance()
        price.highlightColor = Color.TRANSPARENT
    }

    companion object {
        const val defaultIndex = 0
        const val handleList = 0
    }

    /**
     * The last offer feeds price and price3 and the first offer feeds price2, so a single-offer
     * list puts the same offer in both. When useAnnual is true each offer uses its last pricing
     * phase; when false, its first. price3 is only updated when a number is found in the annual
     * price.
     */
    fun updatePrices(offerTokens: List<ProductDetails.SubscriptionOfferDetails>?, useAnnual: Boolean) {
        // 获取年度选项和月度选项
        val annualOffer = offerTokens?.lastOrNull() // 假设最后一个是年度选项
        val monthlyOffer = offerTokens?.firstOrNull() // 假设第一个是月度选项

        // 获取正确的价格块
        val annualPhase = if (useAnnual) {
            annualOffer?.pricingPhases?.pricingPhaseList?.lastOrNull() // 年度订阅选择最后一个价格块
        } else {
            annualOffer?.pricingPhases?.pricingPhaseList?.firstOrNull() // 年度订阅选择第一个价格块
        }

        val monthlyPhase = if (useAnnual) {
            monthlyOffer?.pricingPhases?.pricingPhaseList?.lastOrNull() // 月度订阅选择最后一个价格块
        } else {
            monthlyOffer?.pricingPhases?.pricingPhaseList?.firstOrNull() // 月度订阅选择第一个价格块
        }

        // 更新价格显示
        binding.price.text = "${annualPhase?.formattedPrice}/${getString(R.string.t7)}"
        binding.price2.text = "${monthlyPhase?.formattedPrice}/${getString(R.string.t3)}"


        // Matches the first run of digits with an optional dot and decimals, so "$59.99" yields
        // "59.99".
        val pattern = "[0-9]+\\.?[0-9]*".toRegex()
        val google = pattern.find(annualPhase?.formattedPrice.orEmpty())?.value

        // A match can only exist when annualPhase was non-null, because a null phase gives an
        // empty string to search. That is why the !! below holds.
        if (google != null && !TextUtils.isEmpty(google)) {
            val value = google.toFloat()

            // 计算每月平均价格，保留原价格中数字前的货币符号
            val j = annualPhase!!.formattedPrice.indexOf(google)

            // Example: in "$59.99" the number starts at index 1, so the prefix is "$". 59.99 / 12
            // = 4.999, and with "%.2f" that becomes "$5.00", using the default locale's decimal
            // separator.
            val j2 = value / 12

            binding.price3.text =
                "${
                    String.format(
                        Locale.getDefault(),
                        annualPhase.formattedPrice.substring(0, j) + "%.2f", j2
                    )
                }/${getString(R.string.t3)}"

        }


    }

    override fun onClick(v: View) {
        // The when handles plan selection and Continue; close and the trial switch are checked by
        // separate ifs after it.
        when (v) {
            binding.productOption1 -> {
                binding.productOption1.isSelected = true
                binding.productOption2.isSelected = false
            }

            binding.productOption2 -> {
                binding.productOption2.isSelected = true
                binding.productOption1.isSelected = false
            }

            binding.btnContinue -> {

                productDetails?.let {
                    // With the switch on, only the offers returned by getValidPurchases are sent.
                    // With it off, every offer except those is sent, and removeAll matches them by
                    // equality. An empty getValidPurchases result sends all offers unchanged.
                    val validOffers = it.subscriptionOfferDetails?.toMutableList()
                    val validPurchases = BillingManager.getInstance(this)
                        .getValidPurchases(productDetails)
                    if (binding.checklund.isSelected) {
                        selectedOffers = validPurchases
                    } else {
                        selectedOffers = validOffers
                        if (validPurchases.isNotEmpty()) {
                            validOffers?.removeAll(validPurchases)
                            selectedOffers = validOffers
                        }
                    }

                    // Whether productOption1 is selected is passed as useAnnual, which ties the
                    // first option to the annual flag.
                    BillingManager.getInstance(this).launchBillingFlow(
                        activity = this,
                        productDetails = productDetails!!,
                        subscriptionOfferDetails = selectedOffers!!,
                        useAnnual = binding.productOption1.isSelected,
                    )

                }
                // Runs even when productDetails is null, and then shows whatever was selected
                // last.
                Log.d(tag, "${selectedOffers.toString()}")

            }
        }

        if (v == binding.close) {
            AppUtils.logEventWithParams("click", BundleUtils.paramsOf("name" to "close_subscription_page"))
            finish()
        }
        if (v == binding.checklund) {
            // Toggles the switch state that Continue reads and swaps the button label. The click
            // event is logged only when the switch turns on.
            binding.checklund.isSelected = !binding.checklund.isSelected
            if (binding.checklund.isSelected) {
                AppUtils.logEventWithParams("click", BundleUtils.paramsOf("name" to "try_the_switch"))
                binding.btnContinue.text = getString(R.string.ie)
            } else {
                binding.btnContinue.text = getString(R.string.t_)
            }

        }

    }

    /**
     * Runs on every resume, so the connection is started again and each listener is re-registered
     * with lambdas bound to this instance.
     */
    override fun onResume() {
        super.onResume()

        val billingManager = BillingManager.getInstance(this)
        billingManager.startConnection()

        // 设置回调
        billingManager.setOnPurchaseRestoredListener {
            // Both restore and success end the screen with RESULT_OK for the caller.
            setResult(RESULT_OK)
            finish()
        }

        billingManager.setOnPurchaseFailedListener { errorCode, message ->
            Log.e(tag, "Purchase failed: $message (Error code: $errorCode)")
        }

        billingManager.onPurchaseSuccess = {
            setResult(RESULT_OK)
            finish()
        }
        // Registered with an empty body, so this callback does nothing here.
        billingManager.setOnPurchaseListener {}

        billingManager.onPurchaseRestored = app.tasks.SubscriptionFunction(this, 0)
        // The first pending purchase creates the lazy dialog. Nothing here dismisses it.
        billingManager.onPending = {
            pendingDialog.show()
        }

        billingManager.queryProduct(listOf("subscribe"))


    }


}
