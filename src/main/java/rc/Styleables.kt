package rc

import com.vid_dl.lite.R

/** The app's styleable attribute sets, under the names the views read them by. */
object Styleables {
    /** dv.ixvevan.strong.extra.view.SettingItem: 0 icon, 1 show arrow, 2 description, 3 title. */
    @JvmField
    val settingItem: IntArray = R.styleable.SettingItem
}
