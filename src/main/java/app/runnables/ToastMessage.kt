package app.runnables

import android.widget.Toast
import dv.ixvevan.strong.main.App

/** Shows a message as a toast when run (kind 3: the short toast of a network error). */
class ToastMessage(val message: String, val kind: Int) : Runnable {
    override fun run() {
        Toast.makeText(App.appContext, message, if (kind == 3) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
    }
}
