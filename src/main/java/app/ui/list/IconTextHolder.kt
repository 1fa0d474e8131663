/*
 * Holds one menu row's icon image view and title text view, looked up once when the holder is
 * created.
 */
package app.ui.list

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.vid_dl.lite.R

class IconTextHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon: AppCompatImageView = view.findViewById(com.appsflyer.R.id.icon)
    val title: TextView = view.findViewById(R.id.a00)
}
