package dv.ixvevan.strong.browser.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import app.browser.ui.BookmarkCloseListener
import app.player.AppBaseActivity
import com.gyf.immersionbar.i_2
import compat.ColorCompat
import databinding.EditBookmarkBinding

class EditBookmarkActivity : AppBaseActivity() {
    private val binding = lazy { EditBookmarkBinding.inflate(layoutInflater) }
    fun getBinding() = binding.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bar = i_2.a.a(this)
        bar.k()
        val color = ColorCompat.getColor(bar.b, android.R.color.white)
        val barParams = bar.i
        barParams.b = color
        bar.c()
        bar.f()
        setContentView(getBinding().root)

        finish()

        getBinding().close.setOnClickListener(BookmarkCloseListener(this, 0))
        getBinding().save.setOnClickListener(BookmarkCloseListener(this, 1))


        // The adapter is built over the shared companion list, so it offers whatever entries that
        // list holds, none if it is empty.
        val urls = suggestions

        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, urls)
        getBinding().address.setAdapter(adapter)

    }

    companion object {
        /**
         * One list per process, shared by every instance; entries may be null.
         */
        val suggestions = arrayListOf<String?>()
    }
}
