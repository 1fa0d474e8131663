/*
 * Configures an ImageDecoder once the image header is known, from a Glide request's size and
 * options. It forces software allocation, lowers memory use when RGB_565 is preferred and rejects
 * partial images. It then scales the output by the request's DownsampleStrategy.
 */
package headerdecode

import android.graphics.ImageDecoder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.request.target.Target
import kotlin.math.roundToInt

/**
 * ImageDecoder header listener for a Glide request of [requestedWidth] x [requestedHeight] with [options]:
 * software frames, low-RAM policy for RGB_565, no partial images, and the target size that the request's
 * DownsampleStrategy gives.
 */
class HeaderDecodedListener(
    private val requestedWidth: Int,
    private val requestedHeight: Int,
    private val options: Options
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        if (options.get(Downsampler.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565) {
            decoder.memorySizePolicy = ImageDecoder.MEMORY_POLICY_LOW_RAM
        }
        // Returning false makes an incomplete image fail the decode instead of being returned.
        decoder.setOnPartialImageListener { false }
        val size = info.size
        // SIZE_ORIGINAL falls back to the image's own side, so the strategy compares the image
        // against its own size.
        val targetWidth = if (requestedWidth == Target.SIZE_ORIGINAL) size.width else requestedWidth
        val targetHeight = if (requestedHeight == Target.SIZE_ORIGINAL) size.height else requestedHeight
        // Without a strategy in the options, no target size is set and the image decodes at full
        // size.
        val strategy = options.get(DownsampleStrategy.OPTION) ?: return
        val scale = strategy.getScaleFactor(size.width, size.height, targetWidth, targetHeight)
        // A 4000x3000 image with scale 0.25 gets a target of 1000x750. If either side rounds to 0,
        // setTargetSize is skipped.
        val width = (scale * size.width).roundToInt()
        val height = (scale * size.height).roundToInt()
        if (width > 0 && height > 0) decoder.setTargetSize(width, height)
    }
}
