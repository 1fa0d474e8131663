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
import cachekey.CacheKey
import com.tencent.mmkv.MMKV
import gifoption.AnimationOptions
import imagekey.AppVersionKeys
import imagekey.UiModeKey
import imagekey.VersionKey
import imageload.LoadOptions
import imagetransform.CenterCropTransform
import imagetransform.CircleCropTransform
import imagetransform.FitTransform
import imagetransform.RoundedCornersTransform
import java.io.IOException
import java.util.HashMap
import java.util.UUID
import app.support.ResourceUtils

object ImageLoader {

    var store: MMKV? = null

    fun getBoolean(key: String): Boolean {
        store?.let {
            return it.a(key, false)
        }
        return false
    }

    fun getLong(key: String, defValue: Long): Long {
        store?.let {
            return it.c(key, defValue)
        }
        return 0L
    }
    fun getString(key: String): String {
        store?.let {
            return it.d(key, "") ?: ""
        }
        return ""
    }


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
        val request = com.bumptech.glide.b_2.d(context)
            .l(url)
            .a(LoadOptions().skipCache(true))

        var builder = request.overrideWidth(width).overrideHeight(height)
        builder = if (radius > 0) {
            builder.a(LoadOptions().transforms(CenterCropTransform(), RoundedCornersTransform(radius)))
        } else {
            builder.a(LoadOptions().transform(FitTransform(), true))
        }
        val circle: Boolean? = null
        if (circle == true) {
            builder = builder.a(LoadOptions().transform(CircleCropTransform(), true))
        }
        builder.option(AnimationOptions.disableAnimation, true).skipCache(false).z().x(target)
    }

    fun loadDrawableInto(
        context: Context,
        resId: Int,
        target: AppCompatImageView
    ) {
        val width = -1
        val height = -1
        val radius = 0

        val request = com.bumptech.glide.b_2.d(context)
            .i(Drawable::class.java)
        val resourceRequest = request.A(resId)

        // resource loads are keyed by the app version and the night mode
        val requestContext = request.s
        val packageName = requestContext.packageName
        var versionKey = AppVersionKeys.cache[packageName] as CacheKey?
        if (versionKey == null) {
            val packageInfo: PackageInfo? = try {
                requestContext.packageManager.getPackageInfo(requestContext.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                requestContext.packageName
                null
            }
            val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
            val newKey = VersionKey(version)
            versionKey = AppVersionKeys.cache.putIfAbsent(packageName, newKey) as CacheKey?
            if (versionKey == null) {
                versionKey = newKey
            }
        }
        val nightMode = requestContext.resources.configuration.uiMode and 0x30

        var builder = resourceRequest.a(LoadOptions().signature(UiModeKey(nightMode, versionKey)))
            .a(LoadOptions().skipCache(true))
            .overrideWidth(width).overrideHeight(height)
        builder = if (radius > 0) {
            builder.a(LoadOptions().transforms(CenterCropTransform(), RoundedCornersTransform(radius)))
        } else {
            builder.a(LoadOptions().transform(FitTransform(), true))
        }
        val circle: Boolean? = null
        if (circle == true) {
            builder = builder.a(LoadOptions().transform(CircleCropTransform(), true))
        }
        builder.option(AnimationOptions.disableAnimation, true).skipCache(false).z().x(target)
    }

    @Throws(IOException::class)
    fun extractVideoFrame(
        context: Context,
        videoUri: Uri
    ): Bitmap? {

        val retriever = MediaMetadataRetriever()
        return try {
            val scheme = videoUri.scheme
            if (scheme == null) {
                retriever.setDataSource(videoUri.path)
            } else {
                // dispatch on the scheme's hash, each case confirmed by equals
                when (scheme.hashCode()) {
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
