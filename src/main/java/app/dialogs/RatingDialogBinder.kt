/*
 * Fills the rating dialog on layout bq when DialogX binds it. It returns at once if there is no
 * owning activity; otherwise it stamps the current time under the rating-shown key and checks the
 * five required views. It then pads the box and makes the dialog non-cancelable, and wires the
 * close icon, the star bar and the submit button. The star listener and the submit listener are
 * given the same BooleanRef, so both work on one shared flag.
 */
package app.dialogs

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R
import dv.ixvevan.strong.browser.MyRatingStar
import app.bookmarks.ActionClickListener
import app.files.ImageLoader
import app.config.ConfigStrings
import kotlin.jvm.internal.Ref
import androidx.fragment.app.e_2
import binding.OnboardingBinding

/**
 * 评分对话框的内容绑定
 */
class RatingDialogBinder(
    goPlay: (Any?) -> Any?,
) : OnBindView<CustomDialog>(R.layout.bq) {

    var starSize: Int = 0
    /**
     * Holds the goPlay function passed to the constructor, kept for the listeners that are given
     * this binder.
     */
    val action: (Any?) -> Any? = goPlay

    override fun onBind(dialog: CustomDialog, v: View) {
        val customDialog = dialog as CustomDialog

        // 确保 Activity 不为空
        if (customDialog.ownActivity == null) {
            // Returning here also skips the timestamp below, so the shown time is recorded only
            // when an activity is present.
            return
        }

        // 保存时间戳
        ImageLoader.store?.encode(ConfigStrings.ratingShownTimeKey, System.currentTimeMillis())

        // 校验布局中必需的控件，缺失时抛出异常
        var id = R.id.gi
        // As in ActionDialogBinder, id is moved forward before each check so that the final
        // exception names the first view that is missing.
        val ivClose = com.bumptech.glide.f_2.h(R.id.gi, v) as AppCompatImageView?
        if (ivClose != null) {
            id = R.id.sv
            val tvSubmit = com.bumptech.glide.f_2.h(R.id.sv, v) as AppCompatTextView?
            if (tvSubmit != null) {
                id = R.id.u5
                val ratingBar = com.bumptech.glide.f_2.h(R.id.u5, v) as MyRatingStar?
                if (ratingBar != null) {
                    id = R.id.zq
                    val tvTitle = com.bumptech.glide.f_2.h(R.id.zq, v) as AppCompatTextView?
                    if (tvTitle != null) {
                        id = com.appsflyer.R.id.title
                        val tvMessage = com.bumptech.glide.f_2.h(com.appsflyer.R.id.title, v) as AppCompatTextView?
                        if (tvMessage != null) {
                            val views = OnboardingBinding(v as ConstraintLayout, ivClose, tvSubmit, ratingBar, tvTitle, tvMessage)

                            // 设置对话框属性
                            customDialog.apply {
                                dialogImpl.boxCustom.setPadding(
                                    com.blankj.utilcode.util.e_2.c(31f), 0, com.blankj.utilcode.util.e_2.c(31f), 0
                                )
                                // Back presses and outside touches no longer close the dialog; the
                                // close icon's listener is the dismissal path set up here.
                                setCancelable(false)
                            }

                            val isEnjoy = Ref.BooleanRef()
                            ivClose.setOnClickListener(DismissListener(customDialog, 3))
                            tvSubmit.text = v.context.getString(R.string.q3)
                            ratingBar.setOnClickStarListener(
                                e_2(views, this, v, isEnjoy)
                            )

                            // 提交按钮点击
                            tvSubmit.setOnClickListener(ActionClickListener(this, isEnjoy, customDialog, 1))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }
}
