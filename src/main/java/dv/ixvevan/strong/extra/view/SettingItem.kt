/*
 * Builds a settings row on a ConstraintLayout by inflating a layout that holds title, description,
 * name and arrow views. Only the two-argument constructor reads the title, arrow flag and icon
 * from XML attributes. Every constructor then calls setView, which applies those fields, while
 * setDesc and setItemName change the row afterwards.
 */
package dv.ixvevan.strong.extra.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.blankj.utilcode.util.e_2
import com.vid_dl.lite.R

import rc.Styleables

import td.SettingItemBinding

class SettingItem : ConstraintLayout {
    private val TAG = SettingItem::class.java.simpleName
    /**
     * This initializer runs before any constructor body, so the binding already exists when
     * setView runs.
     */
    private val binding = SettingItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.d8, this))
    private var isShowArrow = false
    private var itemTitle: String? = ""
    private var itemDesc: String? = ""
    private var drawableId: Int = 0

    constructor(context: Context) : super(context) {
        setView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, Styleables.settingItem)

        // Attribute indexes: 3 = title, 2 = description, 1 = show arrow, 0 = icon
        itemTitle = typedArray.getString(3)
        itemDesc = typedArray.getString(2)
        isShowArrow = typedArray.getBoolean(1, false)
        // A value of 0 means no icon was given, and setView skips the drawable for it.
        drawableId = typedArray.getResourceId(0, 0)

        typedArray.recycle()
        setView()
    }

    /**
     * This constructor reads no attributes, so setView applies the defaults: an empty title, no
     * icon and a hidden arrow.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setView()
    }

    private fun setView() {
        itemTitle?.let {
            binding.titleText.setText(itemTitle)
        }
        if (drawableId != 0) {
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other users of the same resource.
            ContextCompat.getDrawable(context, drawableId)?.mutate()?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.tj))
                binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
            binding.titleText.setCompoundDrawablePadding(e_2.c(10f))
        }
        if (isShowArrow) {
            binding.arrowImage.visibility = View.VISIBLE
        } else {
            // GONE hides the arrow and also frees the space it would take.
            binding.arrowImage.visibility = View.GONE
        }
    }

    fun setDesc(desc: String) {
        binding.descText.text = desc
        // The description view is made visible only once text is set here.
        binding.descText.visibility = View.VISIBLE
    }

    fun setItemName(name: String) {
        binding.nameText.text = name
    }
}
