package f1

import android.widget.TextView

/** A holder of a text view (ActionHandler kind 16); nothing reads it yet. */
class g_2(@JvmField val view: TextView)
