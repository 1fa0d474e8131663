/*
 * Implements many single-method callbacks in one class: window insets, dialog back and mask
 * clicks, activity results, player listener events, purchase data and component factories. Methods
 * that branch on kind pick their behaviour from it, and both secondary constructors fix kind to
 * 17. The player-taking constructor stores the player for the onEvents path, which dereferences it
 * with !!, so that path needs an instance built with a player.
 */
package app.dispatch

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.motion.widget.k0_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.base.Host
import app.support.BundleUtils
import app.components.ComponentFactory
import app.components.Qualified
import io.reactivex.internal.util.ExceptionHelper
import app.files.AppUtils
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import app.mapping.Transform
import app.callbacks.LibraryVersion
import app.platform.UserAgentPublisher
import app.platform.VersionRegistrar
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.Player
import app.records.Record
import androidx.activity.result.ActivityResultCallback
import app.ui.ViewLayouts
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.SubscriptionPurchaseEvent
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.OnBackPressedListener
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener
import dv.ixvevan.strong.main.App

// Shared callback implementation; [kind] selects which behaviour each instance has.
class ListenerDispatcher(
    val kind: Int,
) : OnApplyWindowInsetsListener, Transform,
    PurchaseClient.SubscriptionPurchaseEventDataSource, ComponentFactory,
    OnBackPressedListener<CustomDialog>, OnBackgroundMaskClickListener<CustomDialog>, ActivityResultCallback<Any?>, ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any> {
    /**
     * The host argument is not kept, and player stays null for this instance.
     */
    constructor(host: Host) : this(17)

    /** The player whose listeners get its events batch (kind 17). */
    private var player: Player? = null

    constructor(player: Player) : this(17) {
        this.player = player
    }

    /**
     * Hands the insets to the drawer, telling it whether the top system inset is positive, then
     * consumes the system insets so they are not applied again further down.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (view as DrawerLayout).setChildInsets(insets.toWindowInsets(), insets.systemWindowInsetTop > 0)
        return insets.consumeSystemWindowInsets()
    }

    /**
     * Returns a fixed two-entry map whose second value is the number of new purchases.
     */
    override fun onNewPurchases(purchases: List<SubscriptionPurchaseEvent>): Map<String, Any> {
        val context = App.appContext
        return mapOf(
            "some key" to "some value",
            "another key" to purchases.size
        )
    }

    /**
     * Kind 10 expects a Boolean and every other kind an ActivityResult; a value of the other type
     * fails the cast.
     */
    override fun onActivityResult(value: Any?) {
        when (kind) {
            10 -> {
                val granted = value as Boolean
                ViewLayouts.DEFAULT_LAYOUT_PARAMS
                return
            }

            else -> {
                val result = value as ActivityResult
            }
        }
    }

    /**
     * Every kind returns true, reporting the mask click as handled.
     */
    override fun onClick(baseDialog: CustomDialog, view: View): Boolean {
        val dialog = baseDialog as CustomDialog
        when (kind) {
            9 -> {
                ViewLayouts.DEFAULT_LAYOUT_PARAMS
                return true
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Every kind dismisses the dialog; kind 8 also logs an install event named cancel_settings.
     * Returning true marks the back press as consumed.
     */
    override fun onBackPressed(baseDialog: CustomDialog): Boolean {
        val dialog = baseDialog as CustomDialog
        when (kind) {
            8 -> {
                dialog.dismiss()
                AppUtils.logEvent("install", BundleUtils.bundleOf("name" to "cancel_settings"))
            }

            else -> dialog.dismiss()
        }
        return true
    }

    /**
     * Kind 16 reports an unexpected playback error caused by a release timeout, kind 18 signals
     * the first rendered frame, and any other kind treats value as a Throwable and rethrows it
     * through ExceptionHelper.
     */
    override fun invoke(value: Any) {
        when (kind) {
            16 -> {
                val emitter = value as Player.Listener
                val cause =
                    ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE)
                emitter.onPlayerError(ExoPlaybackException.createForUnexpected(cause, 1003))
                return
            }
            18 -> {
                val emitter = value as Player.Listener
                emitter.onRenderedFirstFrame()
                return
            }
            else -> throw ExceptionHelper.wrapOrThrow(value as Throwable)
        }
    }

    override fun apply(value: Any?): Any? {
        val record = value as Record
        return record
    }

    /**
     * Wraps the flag set in Player.Events and delivers it together with the stored player.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        val playerListener = listener as Player.Listener
        playerListener.onEvents(player!!, Player.Events(flags))
    }

    /**
     * Kind 7 builds the installations component from the container; every other kind builds a
     * user-agent publisher from all LibraryVersion components plus the shared registrar.
     */
    override fun createComponent(container: k0_2): Any? {
        when (kind) {
            7 -> {
                var lib = FirebaseInstallationsRegistrar.a(container)
                return lib
            }
            else -> {
                var components = container.c(Qualified.unqualified(LibraryVersion::class.java))
                // Shared registrar, created lazily with double-checked locking.
                val registrar = VersionRegistrar.instance ?: synchronized(VersionRegistrar::class.java) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating a registrar.
                    VersionRegistrar.instance ?: VersionRegistrar(0).also { VersionRegistrar.instance = it }
                }
                var library = UserAgentPublisher(components, registrar)
                return library
            }
        }
    }
}
