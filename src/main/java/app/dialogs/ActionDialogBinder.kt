/*
 * Supplies the content of a CustomDialog in one of two forms, chosen by the constructor that built
 * the binder: a retry prompt on layout bp or a list on layout bw. Each constructor stores its two
 * arguments in the shared itemData and intentRes fields and sets actionType. onBind later switches
 * on that type to wire the inflated view. The click handlers it creates receive the binder itself,
 * so they reach the callbacks through the onRetry and listener getters rather than through the
 * private fields.
 */
package app.dialogs

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R
import app.browser.ui.BrowserActionHandler
import app.browser.ui.CallbackDispatcher
import app.browser.ui.RetryCallback
import app.browser.ui.SplashAction
import app.ui.list.MultiTypeAdapter
import app.ui.list.ActionClickListener
import app.tasks.ClickRouter
import binding.DialogContentBinding

/**
 * 对话框内容绑定
 * - 类型 0: 重试 / 去设置
 * - 类型 1: 列表
 */
class ActionDialogBinder : OnBindView<CustomDialog> {

    /**
     * Set only by the constructors, to 0 for the retry prompt or 1 for the list; onBind treats
     * every non-zero value as the list.
     */
    private val actionType: Int
    private val itemData: Any              // 重试回调或列表数据
    private val intentRes: Any          // 去设置回调或列表项点击回调

    /** The retry dialog's callbacks under the names its click handlers read (RetryDialogBinder.onRetry, ActionHolder.listener; ClickRouter kind 20 and CallbackDispatcher read listener too). */
    val onRetry: Any get() = itemData
    val listener: Any get() = intentRes

    /**
     * 重试对话框
     */
    constructor(
        retry: RetryCallback,
        goToSet: SplashAction
    ) : super(R.layout.bp) {
        this.actionType = 0
        this.itemData = retry
        this.intentRes = goToSet
    }

    constructor(
        context: Context,
        dataList: List<*>,
        onclick: BrowserActionHandler
    ) : super(R.layout.bw) {
        this.actionType = 1
        this.itemData = dataList  // 列表数据
        this.intentRes = onclick
    }


    override fun onBind(dialog: CustomDialog, v: View) {
        when (actionType) {
            0 -> {
                val customDialog = dialog as CustomDialog
                // 校验布局中必需的控件，缺失时抛出异常
                var id = R.id.md
                // Each required ID's result is checked in turn, and id is moved forward before
                // each check, so the exception below names the first view that is missing; if md
                // and po resolve but ue does not, the message reports ue.
                if (com.bumptech.glide.f_2.h(R.id.md, v) as ConstraintLayout? != null) {
                    id = R.id.po
                    if (com.bumptech.glide.f_2.h(R.id.po, v) as AppCompatImageView? != null) {
                        id = R.id.ue
                        val ok = com.bumptech.glide.f_2.h(R.id.ue, v) as AppCompatTextView?
                        if (ok != null) {
                            id = R.id.w5
                            val pop = com.bumptech.glide.f_2.h(R.id.w5, v) as AppCompatTextView?
                            if (pop != null) {
                                id = R.id.zq
                                if (com.bumptech.glide.f_2.h(R.id.zq, v) as AppCompatTextView? != null) {
                                    id = com.appsflyer.R.id.title
                                    if (com.bumptech.glide.f_2.h(com.appsflyer.R.id.title, v) as AppCompatTextView? != null) {
                                        val rootView = v as RelativeLayout
                                        DialogContentBinding(rootView, ok, pop)

                                        // The button view gets handler kind 12 with the dialog,
                                        // while the other text view is routed as kind 20 through
                                        // the binder.
                                        ok.setOnClickListener(ActionClickListener(12, this, customDialog))
                                        pop.setOnClickListener(ClickRouter(this, 20))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one check in the chain above found null.
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
            }

            else -> {
                val customDialog = dialog as CustomDialog
                val recyclerView = com.bumptech.glide.f_2.h(R.id.u_, v) as RecyclerView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + v.resources.getResourceName(R.id.u_)
                    )
                val rootView = v as LinearLayout
                DialogContentBinding(rootView, recyclerView)

                recyclerView.let {
                    it.layoutManager = LinearLayoutManager(it.context)
                    // Items are bound through a CallbackDispatcher of kind 17 that holds both the
                    // binder and the dialog.
                    it.adapter = MultiTypeAdapter(it.context, CallbackDispatcher(17, this,  customDialog)).apply {
                        callback = itemData as List<String>
                        // The refresh comes after the data is assigned so the list shows it; the
                        // list is handed over as List<String> without checking element types.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
