/*
 * Handles the exit dialog's two buttons, and both dismiss it first. Mode 0 then calls loadAd
 * unless the stored isVip flag is true, and a null store counts as not VIP. Any other mode
 * destroys the native ad and runs onExitApp.
 */
package app.dialogs

import android.view.View
import app.files.ImageLoader

/**
 * 退出对话框点击处理器
 * Mode 0: 非 VIP 时加载广告
 * 其他: 退出程序
 */
class DialogClickListener(
    private val dialog: ExitDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // 加载广告模式
                dialog.dismiss()  // 关闭对话框
                val mmkv = ImageLoader.store
                if (mmkv?.decodeBool("isVip", false) != true) {
                    dialog.loadAd()

                }
            }

            else -> {
                // 退出应用模式
                dialog.dismiss()  // 关闭对话框
                dialog.adView?.templateView?.destroyNativeAd()
                dialog.onExitApp.invoke()
            }
        }
    }
}
