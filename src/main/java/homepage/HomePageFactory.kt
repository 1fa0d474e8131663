package homepage

import android.app.Application
import java.io.File

/** The home page file; the home page itself is the home view shown over the blank page. */
class HomePageFactory(val application: Application) {
    val file: File get() = File(application.filesDir, FILENAME)

    fun deletePage() {
        file.delete()
    }

    companion object {
        const val FILENAME = "homepage.html"
    }
}
