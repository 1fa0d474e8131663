package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource read for the current theme (ContextCompat.getColor). */
object ColorCompat {

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
