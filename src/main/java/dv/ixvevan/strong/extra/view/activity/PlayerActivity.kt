package dv.ixvevan.strong.extra.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.kk.taurus.playerbase.widget.BaseVideoView

/**
 * The player of a downloaded file: plays the file named by the intent ([EXTRA_PATH], or the
 * intent's data) full screen, pauses with the screen and keeps its position across a restore
 * (saved as "int_data", the key the replay helper reads).
 */
class PlayerActivity : AppCompatActivity() {
    lateinit var videoView: BaseVideoView
    var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoView = BaseVideoView(this)
        setContentView(videoView)
        path = intent.getStringExtra(EXTRA_PATH) ?: intent.data?.toString()
        title = intent.getStringExtra(EXTRA_TITLE) ?: path?.substringAfterLast('/')
        refreshUi(this)
        val start = path ?: return
        videoView.setDataSource(start)
        if (savedInstanceState != null) {
            videoView.rePlay(savedInstanceState.getInt("int_data"))
        } else {
            videoView.start()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("int_data", videoView.currentPosition)
    }

    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (path != null && !videoView.isPlaying) {
            videoView.resume()
        }
    }

    override fun onDestroy() {
        videoView.stopPlayback()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PATH = "player_path"
        const val EXTRA_TITLE = "player_title"

        /** Full screen for the video: the system bars hide until the user swipes them back. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun refreshUi(activity: PlayerActivity) {
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            activity.supportActionBar?.hide()
        }

    }
}
