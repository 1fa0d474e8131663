package core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dv.ixvevan.strong.main.MainActivity

/** Opens a link "in incognito": the browser has one screen, so the link opens there in a new tab. */
class IncognitoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val open = Intent(this, MainActivity::class.java)
        open.action = Intent.ACTION_VIEW
        open.data = intent?.data
        open.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(open)
        finish()
    }
}
