/*
 * Builds MainActivity's lazily created objects and runs its deferred actions, chosen by kind.
 * Kinds 0, 3, 4, 5, 6 and 7 return a new object: the bootstrap dialog, the floating window, the
 * inactivity timer, a WebView, the layout binding and the arrow animator. Kinds 1, 2 and the
 * default run an action and return Unit. Kind 3 hands MainActivityResultHandler kinds 2 to 4 to
 * the window. The ad shown by those handlers then runs the default kind.
 */
package app.tasks

import android.animation.ObjectAnimator
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ads.InterstitialManager
import exit.NormalExitCleanup as WebViewCleaner
import app.browser.ui.InjectingWebViewClient
import app.browser.ui.MainInactivityTimer
import app.core2.FloatWindowManager
import app.core2.FloatWindowRunnable
import databinding.MainViewBinding
import app.core2.OrientationListener
import app.dialogs.BootstrapDialog
import app.dispatch.DragTouchListener
import app.dispatch.DragTouchRunnable
import com.vid_dl.lite.R
import dv.ixvevan.strong.main.MainActivity
import java.lang.ref.WeakReference

// Lazy initializers and deferred actions of MainActivity, selected by kind.
class MainDeferredFactory(val activity: MainActivity, val kind: Int) : kotlin.Function0<Any> {
    override fun invoke(): Any = when (kind) {
        // Bootstrap subscription dialog
        0 -> { val c = activity
            // The dialog passes the user's choice to MainDataHandler kind 0.
            BootstrapDialog(c, MainDataHandler(c, 0)) }
        // Clean up the current page and move the app to the background
        1 -> { val c = activity
            // currentTab may be null, and then cleanUp receives a null view. moveTaskToBack(true)
            // then sends the whole task to the background without finishing it, even if this
            // activity is not the root.
            val view = c.tabManager().currentTab?.webView
            (c.exitCleanup.cleaner as WebViewCleaner).cleanUp(view, c)
            c.moveTaskToBack(true)
            Unit }
        2 -> { val c = activity
            c.resumeMain()
            Unit }
        // Floating window
        3 -> { val c = activity
            val window = zb.b_2(c)
            val host = window.b
            val params = window.e
            // Content is inflated only when host and window.c are both non-null. The flag, drag,
            // orientation and position steps below run either way.
            if (host != null && window.c != null) {
                val contentView = LayoutInflater.from(host).inflate(R.layout.dw, window.c, false)
                val decorView = window.c
                if (decorView != null) {
                    // Old children are removed, so repeated runs hold one copy of the content
                    // layout.
                    if (decorView.childCount > 0) {
                        window.c.removeAllViews()
                    }
                    window.c.addView(contentView)
                    val layoutParams = contentView.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.topMargin = 0
                        layoutParams.bottomMargin = 0
                        layoutParams.leftMargin = 0
                        layoutParams.rightMargin = 0
                    }
                    // Take the gravity from the content view when none is set
                    if (params.gravity == 0) {
                        if (layoutParams is FrameLayout.LayoutParams) {
                            val gravity = layoutParams.gravity
                            if (gravity != -1) {
                                params.gravity = gravity
                            }
                        } else if (layoutParams is LinearLayout.LayoutParams) {
                            val gravity = layoutParams.gravity
                            if (gravity != -1) {
                                params.gravity = gravity
                            }
                        }
                        if (params.gravity == 0) {
                            params.gravity = Gravity.CENTER
                        }
                    }
                    if (layoutParams != null) {
                        val width = params.width
                        // If the window params are WRAP_CONTENT in both directions, the window
                        // takes the content's size. Otherwise the content takes the window's size:
                        // a window width of 600 with WRAP_CONTENT height gives the content 600 and
                        // WRAP_CONTENT.
                        if (width == ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            params.width = layoutParams.width
                            params.height = layoutParams.height
                        } else {
                            layoutParams.width = width
                            layoutParams.height = params.height
                        }
                    }
                    window.b()
                }
            }
            val draggable = DragTouchListener()
            window.h = draggable
            // Each flag is cleared by ANDing with its inverted bit, which keeps the other flags.
            // Without FLAG_NOT_TOUCHABLE the window receives touches, and without
            // FLAG_LAYOUT_NO_LIMITS it stays within the screen.
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE.inv()
            window.b()
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS.inv()
            window.b()
            // Dragging is wired only when window.f is true. The runnable is queued on the root
            // view, so its work runs after this call returns.
            if (window.f) {
                window.e()
                draggable.window = window
                val rootLayout = window.c
                draggable.rootLayout = rootLayout
                if (rootLayout != null) {
                    rootLayout.setOnTouchListener(draggable)
                    rootLayout.post(DragTouchRunnable(draggable, 0))
                }
            }
            val resources = window.b?.resources
            val configuration = resources?.configuration
            if (configuration != null) {
                // The listener is created once per window and starts from the current orientation.
                // It holds the window only through a WeakReference, so the registration on the
                // application context does not keep the window reachable through that field.
                if (window.i == null) {
                    val orientation = configuration.orientation
                    val orientationListener = OrientationListener()
                    orientationListener.orientation = orientation
                    window.i = orientationListener
                }
                val listener = window.i
                val context = window.b
                if (context != null) {
                    val applicationContext = context.applicationContext
                    applicationContext?.registerComponentCallbacks(listener)
                    listener.windowRef = WeakReference(window)
                }
            }
            // The final placement is gravity 0, x from com.blankj.utilcode.util.e_2.i(), and y 0.
            val offsetX = com.blankj.utilcode.util.e_2.i()
            params.gravity = 0
            params.x = offsetX
            params.y = 0
            window.b()
            val showTask = FloatWindowRunnable(window, 0)
            // Posting at the current uptime runs showTask as soon as the handler reaches it.
            // window.j_2 is the token, so every callback posted with it can be removed together.
            FloatWindowManager.handler.postAtTime(showTask, window.j_2, SystemClock.uptimeMillis())
            window.c(R.id.l4, MainActivityResultHandler(c, 2))
            window.c(R.id.l5, MainActivityResultHandler(c, 3))
            window.c(R.id.pm, MainActivityResultHandler(c, 4))
            window }
        4 -> { val c = activity
            MainInactivityTimer(c) }
        // Background web view
        5 -> { val c = activity
            // JavaScript, DOM storage and database storage are switched on, and the view is told
            // that the network is available.
            WebView(c).also { wv -> wv.webViewClient = InjectingWebViewClient(c, wv); wv.isScrollbarFadingEnabled = true; wv.isSaveEnabled = true; wv.setNetworkAvailable(true); wv.settings.apply { javaScriptEnabled = true; domStorageEnabled = true; databaseEnabled = true } } }
        // Main layout binding
        6 -> { val c = activity
            MainViewBinding.inflate(c.layoutInflater) }
        // Half-turn rotation of the arrow view
        7 -> { val c = activity
            // Rotates the arrow from 0 to 180 degrees once over 300 ms. The caller must start the
            // animator.
            ObjectAnimator.ofFloat(c.panelBinding().arrowView, "rotation", 0f, 180f).apply { duration = 300; repeatCount = 0 } }
        else -> { val c = activity
            // Reached with kind 8 and with any unlisted kind. It refreshes the list from
            // savedVideoItems and preloads an interstitial.
            c.updateVideoItems(c.savedVideoItems)
            InterstitialManager.preload(c, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            Unit }
    }
}
