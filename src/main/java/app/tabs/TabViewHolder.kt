/*
 * Holds the views of one tab row and handles taps on it. Both the list adapter and the thumbnail
 * adapter build it, so its view lookups run against either inflated layout. Deleting a tab asks
 * the activity's presenter to remove it and deletes the preview file stored under that tab's
 * position, which is the same name the thumbnail adapter loads. Tapping the preview shows an
 * interstitial, passing a task built for that position.
 */
package app.tabs

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.ads.InterstitialManager
import app.browser.ui.BrowserActivity
import app.browser.ui.PresenterActionTask
import app.config.ResourceStrings
import app.files.AppUtils

import com.bumptech.glide.e_2
import com.vid_dl.lite.R

import controller.UiController

import java.io.File

class TabViewHolder(
    view: View,
    val uiController: UiController
) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

    val titleView: TextView = itemView.findViewById(R.id.y4)
    val faviconView: ImageView = itemView.findViewById(R.id.l9)
    val container: View = itemView.findViewById(R.id.hz)
    val overlay: View = itemView.findViewById(R.id.hm)
    val card: ConstraintLayout = itemView.findViewById(R.id.y_)
    val previewImage: ImageView = itemView.findViewById(com.appsflyer.R.id.image)
    val deleteButton: ImageView = itemView.findViewById(R.id.gi)
    private val urlView: TextView = itemView.findViewById(R.id.y5)

    override fun onClick(v: View) {
        when (v) {
            deleteButton -> {
                // The position is read at click time, so it reflects where the row sits now rather
                // than where it was bound.
                val position = bindingAdapterPosition
                val activity = uiController as BrowserActivity
                activity.presenter.deleteTab(position)
                // This name must match the one ThumbnailAdapter loads. For example, position 3
                // deletes aboutBlank_3.webp, and delete() returns false if that file is absent.
                val file = File("${e_2.C(activity)}${File.separator}aboutBlank_${position}.webp")
                file.delete()
                AppUtils.logEvent(ResourceStrings.textY)
            }

            previewImage -> {
                val position = bindingAdapterPosition
                val activity = uiController as BrowserActivity
                InterstitialManager.showInterstitial(activity, "ca-app-pub-0000000000000000/0000000000", PresenterActionTask(activity, position))
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        // Returning true consumes the long press on the preview.
        bindingAdapterPosition
        return true
    }

    /**
     * Only the delete button and the preview image get listeners; the title, favicon and card are
     * not handled here.
     */
    init {
        deleteButton.setOnClickListener(this)
        previewImage.setOnClickListener(this)
        previewImage.setOnLongClickListener(this)
    }
}
