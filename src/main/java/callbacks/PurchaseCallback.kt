package callbacks

import android.app.Activity
import app.files.ImageLoader
import app.tasks.VipState
import com.android.billingclient.api.q_2

/** Called with each purchase the billing client reports as owned: the user becomes VIP and ads stop. */
class PurchaseCallback(val activity: Activity) : (q_2) -> Unit {
    override fun invoke(purchase: q_2) {
        ImageLoader.store?.encode("isVip", true)
        VipState.setAdsEnabled(true)
    }
}
