package home

import app.tasks.Site
import dv.ixvevan.strong.sniffer.TaskModel

/** What the home page asks of the browser when the user taps it. */
interface HomeSiteClickedListener {
    /** Opens the site of a tile. */
    fun showSiteDetails(site: Site)

    /** Shows a short message. */
    fun showMessage(text: String)

    /** Offers the sample downloads of a guide clip. */
    fun showTaskDialog(tasks: ArrayList<TaskModel>)
}
