package app.adapter

import android.content.DialogInterface
import android.view.View
import android.widget.SeekBar
import com.vid_dl.lite.R
import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment

/**
 * The OK button of a settings dialog; [kind] picks the dialog. Kind 3: the text-size dialog of the display page,
 * whose seek bar (0..5, inverted) in [layout] gives the stored text size step.
 */
class SettingsConfirmListener(private val kind: Int, private val layout: View, private val fragment: Any) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            3 -> {
                val bar = layout.findViewById<SeekBar>(R.id.ze)
                (fragment as DisplaySettingsFragment).settingsStore().textSize = 5 - bar.progress
            }
            else -> throw IllegalArgumentException("SettingsConfirmListener kind $kind")
        }
    }
}
