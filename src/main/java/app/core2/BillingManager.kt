/*
 * Holds the app's billing connection and turns its answers into the callbacks set on this object.
 * The constructor builds billingClient around a BillingResponseListener for this manager and
 * starts connecting at once. connect and querySubscriptions both ask about the "subs" type and
 * pass further BillingResponseListener objects for the answers. handlePurchase sorts each purchase
 * into pending (onPending), unacknowledged (handed to SuspendTask on Dispatchers.IO) or owned
 * (onPurchaseCallback). One shared instance sits in the companion and is created through
 * AppHelper.getInstance.
 */
package app.core2

import android.app.Activity
import android.content.Context
import app.multitype.TypedDispatcher
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.j
import com.android.billingclient.api.n_2
import com.android.billingclient.api.o
import com.android.billingclient.api.q_2
import com.android.billingclient.api.w_2
import app.browser.ui.SuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingManager(context: Context) {
    @JvmField
    val reconnectListener: TypedDispatcher = TypedDispatcher(this, 27)
    lateinit var billingClient: d_2
    var onPurchaseCallback: ((q_2) -> Unit)? = null
    var onSubscriptionError: ((Int, String) -> Any?)? = null
    var onPurchaseSuccess: ((Any?) -> Any?)? = null
    var onPurchaseRestored: ((Any?) -> Any?)? = null
    var onPending: (() -> Any?)? = null
    /**
     * These aliases read and write the fields through property delegation; stateListener,
     * onFailure and setOnPurchaseFailedListener all reach onSubscriptionError, so the last
     * assignment wins.
     */
    var purchaseListener by this::onPurchaseCallback
    var stateListener by this::onSubscriptionError
    var onSuccess by this::onPurchaseSuccess
    var onFailure by this::onSubscriptionError

    /**
     * The listener and builder settings must be applied before billingClient is built, and
     * startConnection needs billingClient, so the lateinit field is set before it is first read.
     */
    init {
        // 初始化 BillingClient
        val purchasesUpdatedListener = BillingResponseListener(this)
        val billingClientBuilder = b_2(context)
        billingClientBuilder.c = purchasesUpdatedListener
        val pendingPurchasesBuilder = j(true, 0)
        val enablePendingPurchases = pendingPurchasesBuilder
        billingClientBuilder.a = enablePendingPurchases
        billingClientBuilder.d = true
        billingClient = billingClientBuilder.a()

        // 启动连接
        startConnection()
    }

    fun startConnection() {
        if (!billingClient.y && !billingClient.q()) {
            billingClient.d(reconnectListener)
        }
    }

    /** Connects and asks which subscriptions are owned (the answer goes to handlePurchase or onSubscriptionError). */
    fun connect() {
        startConnection()
        billingClient.queryPurchasesAsync("subs", BillingResponseListener(this))
    }

    fun queryProduct(productIds: List<String>) = querySubscriptions()

    fun setOnPurchaseFailedListener(listener: (Int, String) -> Any?) { onSubscriptionError = listener }

    fun setOnPurchaseListener(listener: (q_2) -> Unit) { onPurchaseCallback = listener }

    /** Kept for the subscription screen: what runs when an owned purchase is restored. */
    var onRestored: (() -> Unit)? = null

    fun setOnPurchaseRestoredListener(listener: () -> Unit) { onRestored = listener }

    /** The offers of [productDetails] that carry an offer token (see the companion's getValidPurchases). */
    fun getValidPurchases(productDetails: o?): MutableList<n_2> = Companion.getValidPurchases(productDetails)

    /** Starts the purchase of the yearly (last) or the monthly (first) offer. */
    fun launchBillingFlow(activity: Activity, productDetails: o, subscriptionOfferDetails: List<n_2>, useAnnual: Boolean) {
        // With useAnnual the last entry is used, otherwise the first; a single entry serves both,
        // and an empty list makes first() or last() throw NoSuchElementException.
        val offer = if (useAnnual) subscriptionOfferDetails.last() else subscriptionOfferDetails.first()
        billingClient.launchBillingFlow(activity, productDetails, offer)
    }

    fun handlePurchase(purchase: q_2) {
        // purchaseState defaults to 1 and acknowledged to true, so a record missing both keys goes
        // to onPurchaseCallback; only state 4 counts as pending.
        if (purchase.c.optInt("purchaseState", 1) == 4) {
            // 交易可能处于待处理状态
            onPending?.invoke()
        } else if (!purchase.c.optBoolean("acknowledged", true)) {
            // 确认交易
            val builder = a_2()
            val token = purchase.b() ?: throw IllegalArgumentException("Purchase token must be set")
            val token2 = token
            builder.b = token2
            // Runs on Dispatchers.IO in a new scope whose Job is not kept, so handlePurchase
            // returns at once; a null token has already thrown before this point.
            CoroutineScope(Dispatchers.IO).launch(
                block = SuspendTask(this, builder, purchase, 8) as suspend CoroutineScope.() -> Unit
            )
        } else {
            // 处理已购买的情况
            onPurchaseCallback?.invoke(purchase)
        }
    }

    fun querySubscriptions() {
        // This is the same test startConnection uses to decide to connect; here it reports code -1
        // instead of querying.
        if (!billingClient.y &&

            !billingClient.q()
        ) {
            onSubscriptionError?.invoke(
                -1,
                "Billing client not ready"
            )
            return
        }
        val paramsBuilder = w_2()
        paramsBuilder.b = "subs"
        val queryProductDetailsParams = paramsBuilder.a()

        billingClient.c(queryProductDetailsParams, BillingResponseListener(this))
    }

    companion object {
        @JvmField
        var instance: BillingManager? = null

        @JvmStatic
        fun getInstance(context: Context): BillingManager = logger.getInstance(context)
        @JvmField
        val logger = AppHelper(0)

        /**
         * Keeps the entries of h whose b is non-null and non-empty, in order, so three offers with
         * one empty b give two; a null argument or a null h gives a new empty list, never null.
         */
        fun getValidPurchases(purchasesList: o?): MutableList<n_2> {
            var purchases: MutableList<n_2>? = null

            if (purchasesList != null) {
                val purchaseList =
                    purchasesList.h

                if (purchaseList != null) {
                    purchases = mutableListOf() // 初始化 purchases 为一个空的 MutableList

                    // 过滤有效购买
                    for (purchase in purchaseList) {
                        val token = purchase.b
                        if (token != null && token.isNotEmpty()) {
                            purchases.add(purchase) // 将有效购买添加到列表中
                        }
                    }
                }
            }

            // 处理空值情况
            return purchases ?: mutableListOf() // 如果 purchases 为 null，返回一个空的 MutableList
        }
    }
}
