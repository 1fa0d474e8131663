/*
 * Works through the launch chain one screen at a time. Each intent is built as an activity, the
 * main looper is idled, and the decor view is drawn into a bitmap and saved. The intent that the
 * screen started then feeds the next pass. Internet capability is set before the loop so that the
 * first screen can route on. The loop ends when a screen starts nothing or after five screens.
 */
package com.vid_dl.lite

import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

// Starts the app as its launcher does, under Robolectric, and saves what each screen shows to target/launch-N.png.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Launch {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The network is up (Robolectric's default network has no internet capability).
        val manager = context.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var n = 0
        // n both counts the passes and names the files, so at most launch-0.png through
        // launch-4.png are written.
        while (intent != null && n < 5) {
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (n == 0) {
                // The splash reacts to the network callback, then shows its progress until it routes on.
                shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
                repeat(50) { if (shadowOf(activity).peekNextStartedActivity() == null) {
                    Thread.sleep(20); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)) } }
            }
            val view = activity.window.decorView
            // The bitmap takes the size the decor view got from setup() under the configured
            // 360x640dp xhdpi qualifiers.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/launch-$n.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen $n: ${activity.javaClass.name} -> target/launch-$n.png")
            // The started intent is taken here, and a null one ends the loop.
            intent = shadowOf(activity).nextStartedActivity
            n++
        }
    }
}
