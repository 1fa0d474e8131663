/*
 * Keeps one MMKV key-value store, opened on first read of store, with typed getters over it. It
 * also builds Glide requests that load a URL or a drawable resource into an image view, and pulls
 * one frame from a video. Both Glide methods follow the same steps: set a size override, apply
 * either a rounded center crop or a fit-center transform, and turn GIF animation off. Resource
 * loads also carry a cache signature built from versionKeys. That map is filled once per package
 * name and reused afterwards, so cached drawables from another app version or the other night mode
 * are not matched.
 */
package app.files

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.Key
import com.tencent.mmkv.MMKV
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.concurrent.ConcurrentHashMap
import java.io.IOException
import java.util.HashMap
import java.util.UUID
import app.support.ResourceUtils
import app.support.BundleUtils

object ImageLoader {

    // Opened on first use when nothing set it at start.
    var store: MMKV? = null
        get() = field ?: MMKV.initialize(BundleUtils.appContext).let { MMKV.defaultMMKV() }.also { field = it }

    // Other names of the store used by callers.
    val mmkv: MMKV? get() = store
    /**
     * All three read the same instance, so a key written through one is visible through the
     * others.
     */
    val thumbnailStore: MMKV? get() = store
    val adStore: MMKV? get() = store

    // Resource loads are keyed by the app version (one key per package).
    private val versionKeys = ConcurrentHashMap<String, Key>()

    /**
     * Returns defValue both when the key is absent and when the store is null.
     */
    fun decodeBool(key: String, defValue: Boolean): Boolean = store?.decodeBool(key, defValue) ?: defValue

    fun encode(key: String, value: Boolean) {
        store?.encode(key, value)
    }

    fun getBoolean(key: String): Boolean {
        store?.let {
            return it.decodeBool(key, false)
        }
        return false
    }

    fun getLong(key: String, defValue: Long): Long {
        store?.let {
            return it.decodeLong(key, defValue)
        }
        return 0L
    }
    /**
     * Returns an empty string when the key is missing or holds null, so callers never get null.
     */
    fun getString(key: String): String {
        store?.let {
            return it.decodeString(key, "") ?: ""
        }
        return ""
    }


    /**
     * Loads url into target, using -1 for a null width or height. Bit 64 of options picks the
     * transform. With options = 65, 65 and 64 = 64, so the radius drops to 0 and the image is
     * fit-centered. With options = 1 the radius stays 30, and the image is center-cropped with
     * rounded corners.
     */
    fun loadImageInto(
        context: Context,
        url: String,
        target: ImageView,
        width: Int?,
        height: Int?,
        options: Int
    ) {
        var radius = 30
        if (options and 64 !=0){
            radius = 0
        }
        val request = com.bumptech.glide.Glide.with(context)
            .load(url)
            .apply(RequestOptions().skipMemoryCache(true))

        var builder = request.override(width ?: -1, height ?: -1)
        builder = if (radius > 0) {
            builder.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(radius)))
        } else {
            builder.apply(RequestOptions().transform(FitCenter()))
        }
        val circle: Boolean? = null
        if (circle == true) {
            builder = builder.apply(RequestOptions().transform(CircleCrop()))
        }
        // GIF animation is switched off, and the request is only sent into target here, at the end
        // of the chain.
        builder.set(GifOptions.DISABLE_ANIMATION, true).skipMemoryCache(false).into(target)
    }

    /**
     * Loads a drawable resource with a -1 by -1 override and a fit-center transform, since radius
     * is fixed at 0. The cache signature pairs the night-mode bits with the package's version key,
     * so a theme switch or a new version gives a new cache key.
     */
    fun loadDrawableInto(
        context: Context,
        resId: Int,
        target: AppCompatImageView
    ) {
        val width = -1
        val height = -1
        val radius = 0

        val request = com.bumptech.glide.Glide.with(context)
            .`as`(Drawable::class.java)
        val resourceRequest = request.load(resId)

        // resource loads are keyed by the app version and the night mode
        val requestContext = context
        val packageName = requestContext.packageName
        var versionKey = versionKeys[packageName] as Key?
        if (versionKey == null) {
            val packageInfo: PackageInfo? = try {
                requestContext.packageManager.getPackageInfo(requestContext.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                requestContext.packageName
                null
            }
            // If the package info can't be read, a random UUID is used, so that key differs in
            // each new process.
            val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
            val newKey = ObjectKey(version)
            versionKey = versionKeys.putIfAbsent(packageName, newKey) as Key?
            if (versionKey == null) {
                versionKey = newKey
            }
        }
        // Keeps only the night-mode bits of uiMode, so day and night configurations give different
        // signatures.
        val nightMode = requestContext.resources.configuration.uiMode and 0x30

        var builder = resourceRequest.apply(RequestOptions().signature(ObjectKey(listOf(nightMode, versionKey))))
            .apply(RequestOptions().skipMemoryCache(true))
            .override(width, height)
        builder = if (radius > 0) {
            builder.apply(RequestOptions().transform(CenterCrop(), RoundedCorners(radius)))
        } else {
            builder.apply(RequestOptions().transform(FitCenter()))
        }
        val circle: Boolean? = null
        if (circle == true) {
            builder = builder.apply(RequestOptions().transform(CircleCrop()))
        }
        builder.set(GifOptions.DISABLE_ANIMATION, true).skipMemoryCache(false).into(target)
    }

    /**
     * Opens the video and returns the frame closest to one second (1,000,000 microseconds). Any
     * exception, including a bad data source, gives null, and the finally block releases the
     * retriever in every case.
     */
    @Throws(IOException::class)
    fun extractVideoFrame(
        context: Context,
        videoUri: Uri
    ): Bitmap? {

        val retriever = MediaMetadataRetriever()
        return try {
            val scheme = videoUri.scheme
            if (scheme == null) {
                // With no scheme, the URI is read as a plain file path.
                retriever.setDataSource(videoUri.path)
            } else {
                // dispatch on the scheme's hash, each case confirmed by equals
                when (scheme.hashCode()) {
                    // A hash match alone isn't enough: the equality check decides, and a mismatch
                    // falls back to the path. The first two cases open the URI string with empty
                    // headers, and the third opens the URI through the context.
                    3213448 -> if (scheme == ResourceUtils.xorStrings("", "")) {
                        retriever.setDataSource(videoUri.toString(), HashMap<String, String>())
                    } else {
                        retriever.setDataSource(videoUri.path)
                    }
                    99617003 -> if (scheme == ResourceUtils.xorStrings("", "")) {
                        retriever.setDataSource(videoUri.toString(), HashMap<String, String>())
                    } else {
                        retriever.setDataSource(videoUri.path)
                    }
                    951530617 -> if (scheme == ResourceUtils.xorStrings("", "")) {
                        retriever.setDataSource(context, videoUri)
                    } else {
                        retriever.setDataSource(videoUri.path)
                    }
                    else -> retriever.setDataSource(videoUri.path)
                }
            }
            retriever.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }
}
