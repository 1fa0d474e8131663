/*
 * One class with four untyped fields (options, data, target, flag) whose meaning depends on the
 * constructor that built the instance. Each method works only on instances shaped by the matching
 * constructor and otherwise fails with ClassCastException. The session and kind-6 constructors
 * prepare a VIEW intent that buildIntent finishes. The DiskCache constructor makes an editor for a
 * CacheEntry, used by flush and getCacheFile. takeChangedStates expects a LongArray, a
 * BooleanArray and an IntArray in the fields, zza works on track-selection data, and a companion
 * helper builds a rotation matrix.
 */
package app.browser

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.customtabs.ActivityOptionsApi34
import app.customtabs.ActivityOptionsFactory
import app.customtabs.CustomTabSession
import app.customtabs.LocaleHeaders
import app.launch.LaunchRequest
import com.google.android.gms.internal.ads.b10
import com.google.android.gms.internal.ads.c10
import com.google.android.gms.internal.ads.q1_2
import com.google.android.gms.internal.ads.zzbg
import com.google.android.gms.internal.ads.zzgpb
import com.google.android.gms.internal.ads.zzgpe
import com.google.android.gms.internal.ads.zzxt
import com.google.android.gms.internal.ads.zzxz
import com.google.android.gms.internal.ads.zzyi
import com.google.android.gms.measurement.internal.n_2
import java.io.File
import java.io.IOException
import kotlin.math.sqrt

class ActivityIntentHelper : zzxz {
    var options: Any? = null
    var data: Any? = null
    var target: Any? = null
    var flag: Boolean = false

    constructor(kind: Int, ignored: Boolean) {
        // Kind 6 sets up the same VIEW intent as the session constructor without a session. Any
        // other kind fills two 16-element float arrays and a TimedValueQueue.
        when (kind) {
            6 -> {
                this.target = Intent("android.intent.action.VIEW")
                this.data = n_2(22)
                this.flag = true
            }

            else -> {
                this.target = FloatArray(16)
                this.data = FloatArray(16)
                this.options = com.google.android.exoplayer2.util.TimedValueQueue<FloatArray>()
            }
        }
    }

    constructor(context: Context, name: String?, callback: q1_2, flag: Boolean) {
        this.target = context
        this.data = name
        this.options = callback
        this.flag = flag
    }

    constructor(session: CustomTabSession?) {
        val intent = Intent("android.intent.action.VIEW")
        this.target = intent
        this.data = n_2(22)
        this.flag = true
        // Without a session, no package and no binder are set here, and buildIntent later adds a
        // null binder under the session key.
        if (session != null) {
            intent.setPackage(session.componentName.packageName)
            val binder = session.binder
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder)
            intent.putExtras(bundle)
        }
    }

    constructor(editor: DiskCache, entry: CacheEntry) {
        this.options = editor
        this.target = entry
        // A committed entry gets no array; getCacheFile writes to it only for uncommitted entries,
        // so the null is not read there.
        this.data = if (!entry.committed) BooleanArray(editor.fileCount) else null
    }

    constructor()

    @Throws(IOException::class)
    fun flush() {
        DiskCache.finishEdit(options as DiskCache, this, false)
    }

    fun buildIntent(): LaunchRequest {
        val intent = target as Intent
        val hasSession = intent.hasExtra("android.support.customtabs.extra.SESSION")
        // After this block the session extra is always present, holding a null binder when none
        // was given.
        if (!hasSession) {
            val sessionBundle = Bundle()
            sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(sessionBundle)
        }

        @Suppress("DEPRECATION") run {
            intent.putExtra(
                "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                flag
            )
        }
        (data as n_2).javaClass
        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        val sdkInt = Build.VERSION.SDK_INT
        val languages = LocaleHeaders.acceptLanguage()
        if (!TextUtils.isEmpty(languages)) {
            val headers: Bundle
            if (intent.hasExtra("com.android.browser.headers"))
                headers = intent.getBundleExtra("com.android.browser.headers")!! else
                headers = Bundle()
            // A caller-supplied Accept-Language header is kept, and the language list is added
            // only when one exists and the key is absent.
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", languages)
                intent.putExtra("com.android.browser.headers", headers)
            }
        }
        // On API 34 and above, options is created if missing and then configured. Below 34 it
        // stays as built and may be null, which gives a null bundle.
        if (sdkInt >= 34) {
            if (options as ActivityOptions? == null)
                options = ActivityOptionsFactory.create()
            ActivityOptionsApi34.configure(options as ActivityOptions, false)
        }
        return LaunchRequest(
            (15),
            intent,
            (options as ActivityOptions?)?.toBundle()
        )
    }

    fun getCacheFile(): File {
        synchronized(options as DiskCache) {
            val entry = target as CacheEntry
            // Only the editor recorded on the entry may get its file; any other editor gets
            // IllegalStateException.
            if (entry.editor != this)
                throw IllegalStateException()

            if (!entry.committed)
                (data as BooleanArray)[0] = true

            val file: File = entry.files[0]
            (options as DiskCache).directory.mkdirs()
            return file
        }
    }


    @Suppress(
        "NotifyWithoutCorrespondingWait"
    )
    /**
     * Compares each value in target with the snapshot in data: 1 means it became positive, 2 means
     * it stopped being positive, 0 means no change. The snapshot is then updated. Example: target
     * [5, 0] with data [false, true] gives [1, 2], and data becomes [true, false]. Returns null
     * unless flag is set and then clears flag, so each set of changes is reported once. data and
     * options must be at least as long as target.
     */
    fun takeChangedStates(): IntArray? {
        synchronized(this) {
            if (!flag)
                return null
            val state = target as LongArray

            var i = 0
            for (l in state) {
                val isEnabled = (l > 0)
                if ((isEnabled != (data as BooleanArray).get(i))) {
                    (options as IntArray)[i] = if ((isEnabled)) (1) else (2)
                } else {
                    (options as IntArray)[i] = 0
                }
                (data as BooleanArray)[i] = isEnabled
                i++
            }

            flag = false

            @Suppress(
                "Java8ArraySetAll",
                "ReturnFromFinallyBlock"
            ) run {
                // A copy is returned so that later calls, which overwrite options, leave the
                // caller's result unchanged.
                return (options as IntArray).clone()
            }
        }
    }

    override fun zza(i: Int, group: zzbg, supports: IntArray): List<*> {
        val tracks = data as zzxt
        val trackParams = c10(
            target as zzyi,
            tracks
        )
        (options as IntArray)[i]
        zzgpe.c
        val builder = zzgpb()
        // One b10 is built per index of the group, so supports needs at least group.zza entries.
        for (i2 in 0..<group.zza)
            builder.zzf(
                b10(
                    i, group, i2, tracks, supports[i2], flag,
                    trackParams
                )
            )
        return builder.zzi()
    }

    companion object {
        /**
         * Resets out to identity and writes a rotation about the Y axis from rotation's elements 8
         * and 10, scaled by their length. Example: 3 and 4 give norm 5, so out[0] and out[10] are
         * 0.8, out[2] is 0.6 and out[8] is -0.6. If both are zero, the entries become NaN.
         */
        @JvmStatic
        fun computeBillboardMatrix(out: FloatArray, rotation: FloatArray) {
            Matrix.setIdentityM(out, 0)
            val z = rotation[10]
            val x = rotation[8]
            val norm = sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = rotation[10] / norm
            out[0] = cos
            val sin = rotation[8]
            out[2] = sin / norm
            out[8] = -sin / norm
            out[10] = cos
        }
    }
}
