/*
 * Routes clicks for two cases. Type 0 starts the Intent held in intentRes from the Context in
 * itemData and ignores a missing target activity. Any other type reads the kind of a
 * MainActivityResultHandler: kind 2 runs the after-identification flow on the cached page link,
 * while kind 3 and every other kind open the before-recognition dialog.
 */
package ui.action

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.tasks.AnalyticsDialogClickListener
import app.tasks.DialogClickListener
import app.tasks.MainActivityResultHandler
import app.tasks.MainDataHandler
import app.files.AppUtils
import app.config.FlagStrings
import app.config.ResourceStrings
import app.tasks.model.ResourceCache
import com.vid_dl.lite.R
import dv.ixvevan.strong.main.MainActivity
import app.dialogs.DownloadSheetDialog

/**
 * 统一点击监听器
 * - 类型 0: 启动 Activity（itemData 为 Context，intentRes 为 Intent）
 * - 其他: 按 intentRes 中的类型处理主界面的点击
 */
class ActionClickListener(
    private val actionType: Int,
    private val itemData: Any,          // Context 或悬浮窗
    private val intentRes: Any         // Intent 或主界面点击处理
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> handleNavigation(itemData as Context, intentRes as Intent)
            else -> handleEvent(intentRes as MainActivityResultHandler)
        }
    }

    /**
     * 启动Activity
     */
    private fun handleNavigation(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // Activity不存在，忽略
        }
    }

    /**
     * 按类型分发点击事件
     */
    private fun handleEvent(holder: MainActivityResultHandler) {
        when (holder.kind) {
            2 -> handleExternalPlayerOption(holder.activity)
            3 -> handleOnlineVideosOption(holder.activity)
            else -> handleBeforeRecognitionOption(holder.activity)
        }
    }

    /**
     * 处理类型 2：识别后展示缓存链接的资源
     */
    private fun handleExternalPlayerOption(mainActivity: MainActivity) {
        // 统计对话框点击
        AppUtils.logEventWithParams("click", bundleOf("name" to "after_identification"))

        // 获取缓存的链接
        val url = ResourceCache.getTag()
        // TextUtils.isEmpty is true for null as well, so the url!! calls below cannot meet null.
        if (TextUtils.isEmpty(url)) return

        // Reduces the link to scheme and host, dropping path and query; if OkHttp cannot parse it,
        // the whole link is kept. The result is only passed to the negative button of the
        // empty-list dialog.
        val host = try {
            val httpUrl = with(okhttp3.HttpUrl) { url!!.toHttpUrl() }
            "${httpUrl.scheme}://${httpUrl.host}"
        } catch (e: Exception) {
            url
        }

        // 如果是 YouTube，弹出提示对话框
        if (url!!.contains("youtube.com")) {
            // Links to youtube.com get a fixed notice with one button and never reach the resource
            // list.
            AlertDialog.Builder(mainActivity).apply {
                setView(R.layout.bh)
                setPositiveButton(R.string.f5, AnalyticsDialogClickListener(url, 0))
            }.show()
            return
        }

        // 获取缓存的资源列表
        val dataList = ResourceCache.getPageList(url)
        // With nothing cached, a dialog offers a positive button handled by
        // AnalyticsDialogClickListener with kind 1 and a negative one given the link, activity and
        // host.
        if (dataList.isNullOrEmpty()) {
            val callback = AlertDialog.Builder(mainActivity).apply {
                setTitle(R.string.f7)
                setMessage(R.string.f6)
                setPositiveButton(R.string.f5, AnalyticsDialogClickListener(url, 1))
                setNegativeButton(R.string.f8, DialogClickListener(url, mainActivity, host))
            }
            callback.show()

            return
        }

        dataList.toString()

        // Items picked in the sheet are handed to a MainDataHandler of kind 1 for the main
        // activity.
        val bottomSheet = DownloadSheetDialog(mainActivity, mainActivity.window.decorView, dataList, false) { MainDataHandler(mainActivity, 1)(it) }
        bottomSheet.show()

        // The sheet-shown event is logged only after the sheet is displayed, with the link under
        // the url key.
        val bundle = Bundle()
        bundle.putString(FlagStrings.urlKey, url)
        AppUtils.logEventWithParams(ResourceStrings.resourceSheetEvent, bundle)
    }

    /**
     * 处理类型 3
     */
    private fun handleOnlineVideosOption(mainActivity: MainActivity) {
        mainActivity.showBeforeRecognitionDialog()
    }

    /**
     * 处理识别前选项（默认处理）
     */
    private fun handleBeforeRecognitionOption(mainActivity: MainActivity) {
        mainActivity.showBeforeRecognitionDialog()
    }
}
