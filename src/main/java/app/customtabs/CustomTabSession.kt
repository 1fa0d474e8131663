package app.customtabs

import android.content.ComponentName
import android.os.IBinder

/** A session with a custom-tabs browser: the browser's service component and the session binder. */
class CustomTabSession(@JvmField val componentName: ComponentName, @JvmField val binder: IBinder?)
