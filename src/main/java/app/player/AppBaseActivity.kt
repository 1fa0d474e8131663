package app.player

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * Base of the app's screens (splash, language, guides, history, bookmarks editor): an AppCompat activity that gives
 * its lifecycle-bound coroutine scope as a function, as the screens call it.
 */
open class AppBaseActivity : AppCompatActivity() {

    /** The coroutine scope cancelled when this screen is destroyed. */
    fun lifecycleScope(): LifecycleCoroutineScope = (this as androidx.lifecycle.LifecycleOwner).lifecycleScope
}
