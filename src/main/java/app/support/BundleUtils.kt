package app.support

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.Closeable
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Small helpers that callers reach under the name BundleUtils (bundles, the app context, coroutines, checks). */
object BundleUtils {

    /** A bundle of the pairs. */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /** Same as [bundleOf]. */
    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** Same as [bundleOf]: event parameters. */
    @JvmStatic
    fun paramsOf(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** The application context. */
    @JvmStatic
    val appContext: Context
        get() = com.bumptech.glide.d_2.a_10 ?: com.blankj.utilcode.util.Utils.getApp()

    /** Starts the block in the owner's lifecycle scope on the given dispatcher. */
    @JvmStatic
    fun launchOn(owner: LifecycleOwner, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        owner.lifecycleScope.launch(context, block = block)

    /** Starts the block in a new scope on the given context. */
    @JvmStatic
    fun launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(context).launch(block = block)

    /** Throws when a value that must be present is null. */
    @JvmStatic
    fun checkNotNullArg(value: Any?) {
        if (value == null) throw NullPointerException("value must not be null")
    }

    /** Throws when a value that must be present is null. */
    @JvmStatic
    fun checkValid(value: Any?) = checkNotNullArg(value)

    /** Closes the resource after a failure, keeping the failure as the main error. */
    @JvmStatic
    fun closeFinally(resource: Closeable?, cause: Throwable?) {
        if (resource == null) return
        if (cause == null) {
            resource.close()
        } else {
            try {
                resource.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }

    /** Whether the activity shows another language than the locale, so it has to be recreated. */
    @JvmStatic
    fun needsRestart(activity: Activity, locale: Locale): Boolean {
        val shown = activity.resources.configuration.locales[0]
        return shown.language != locale.language || shown.country != locale.country
    }

    /** Another name of [wrapContext] used by callers. */
    @JvmStatic
    fun wrapLocale(base: Context?): Context? = wrapContext(base)

    /** The base context of an activity, set to the current default locale. */
    @JvmStatic
    fun wrapContext(base: Context?): Context? {
        if (base == null) return null
        val config = android.content.res.Configuration(base.resources.configuration)
        config.setLocale(Locale.getDefault())
        return base.createConfigurationContext(config)
    }
}
