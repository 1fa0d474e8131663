/*
 * Serves as two factories in one class. As a SQLite open-helper factory, it rebuilds the incoming
 * configuration with the same name and callback, places the database in the no-backup directory,
 * and delegates to the framework factory. As a Glide model-loader factory, it returns a MediaStore
 * video thumbnail loader for Uri models.
 */
package app.database

import android.content.Context
import android.net.Uri
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader
import java.io.InputStream

class DatabaseFactory(val context: Context) : ModelLoaderFactory<Uri, InputStream>, SupportSQLiteOpenHelper.Factory {
    /**
     * Both a callback and a non-empty name are required; either missing throws
     * IllegalArgumentException before any helper is built.
     */
    override fun create(request: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val name = request.name as String?
        val callback = request.callback as SupportSQLiteOpenHelper.Callback?
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        if (name == null || name.isEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        // Only the name and callback are carried over; other settings of the incoming
        // configuration are not passed on.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(name).callback(callback).noBackupDirectory(true).build()
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    override fun build(request: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> = MediaStoreVideoThumbLoader(context)

    /**
     * Loaders hold no state here, so teardown has nothing to release.
     */
    override fun teardown() {}
}
