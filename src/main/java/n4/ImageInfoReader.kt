package n4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser

/**
 * App copy of Glide's package-private image reader: reads an image's type and orientation and
 * decodes it from one source (a buffer or a file descriptor).
 */
interface ImageInfoReader {
    fun getImageType(): ImageHeaderParser.ImageType?

    fun getOrientation(): Int

    fun decodeBitmap(opts: BitmapFactory.Options?): Bitmap?

    /** Called once decoding is done; readers that buffer nothing do nothing. */
    fun reset()
}
