package contextutil

import android.content.Context
import app.support.BundleUtils

/** The context set to the app's current locale (see [BundleUtils.wrapContext]). */
fun Context.wrapContext(): Context = BundleUtils.wrapContext(this) ?: this
