/*
 * start() stores the page's class name in the intent, and onCreate turns it back into a fragment
 * by reflection. The fragment is added over the whole content area.
 */
package dv.ixvevan.strong.main.compat

import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dv.ixvevan.strong.settings.fragment.AbstractSettingsFragment

/** Shows the settings page that a row of [SettingsActivityCompat] opens (the page's class is [EXTRA_PAGE]). */
class SettingsPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a restore the fragment manager puts back the page it already had, so adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            val page = Class.forName(intent.getStringExtra(EXTRA_PAGE)!!).newInstance() as Fragment
            fragmentManager.beginTransaction().add(android.R.id.content, page).commit()
        }
    }

    companion object {
        const val EXTRA_PAGE = "page"

        fun start(context: Context, page: Class<out AbstractSettingsFragment>) {
            context.startActivity(Intent(context, SettingsPageActivity::class.java).putExtra(EXTRA_PAGE, page.name))
        }
    }
}
