package tips

import app.common.LazyFactory
import app.common.LazyValue
import app.core2.UiUtils

/** The loading dialog shown while a rewarded ad loads ([dialog] is the shared one of UiUtils). */
object TipsDialog {
    @JvmField
    val dialog: LazyValue = LazyFactory.create { UiUtils.loadingDialog.value }
}
