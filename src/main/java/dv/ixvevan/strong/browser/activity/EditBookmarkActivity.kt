/*
 * Shows a bookmark edit form. The status bar is white with dark icons, and ImmersionBar is set up
 * before the content view is attached. The close and save buttons go to the same
 * BookmarkCloseListener type, told apart by 0 and 1. The address field gets a dropdown backed by a
 * list kept in the companion object and shared by every instance.
 */
package dv.ixvevan.strong.browser.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import app.browser.ui.BookmarkCloseListener
import app.player.AppBaseActivity
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import databinding.EditBookmarkBinding

class EditBookmarkActivity : AppBaseActivity() {
    private val binding = lazy { EditBookmarkBinding.inflate(layoutInflater) }
    fun getBinding() = binding.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(true)
        val color = ContextCompat.getColor(this, android.R.color.white)
        bar.statusBarColorInt(color)
        bar.fitsSystemWindows(true)
        bar.init()
        setContentView(getBinding().root)

        getBinding().close.setOnClickListener(BookmarkCloseListener(this, 0))
        getBinding().save.setOnClickListener(BookmarkCloseListener(this, 1))


        // The adapter is built from whatever the shared list holds at this moment. If the list is
        // empty, the dropdown offers nothing.
        val urls = suggestions

        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, urls)
        getBinding().address.setAdapter(adapter)

    }

    companion object {
        @JvmField
        val suggestions = arrayListOf<String?>()
    }
}
