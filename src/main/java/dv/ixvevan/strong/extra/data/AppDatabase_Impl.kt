/*
 * Sets up Room for AppDatabase. The open helper hands schema creation and upgrades to
 * AppDatabaseOpenDelegate. The invalidation tracker gets empty table maps. No auto migrations or
 * type converters are declared. There is one EntryDao, which is built on first use and then
 * reused.
 */
package dv.ixvevan.strong.extra.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import db.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.RoomOpenHelper
import db.AppDatabaseOpenDelegate
import app.db.query.EntryDao
import app.support.ResourceUtils
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class AppDatabase_Impl : AppDatabase() {


    @Volatile
    private var dao: EntryDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(RoomOpenHelper(config, AppDatabaseOpenDelegate(this),
                    ResourceUtils.xorStrings("", ""), ResourceUtils.xorStrings("", "")
                )).build()
        )
    }


    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty, so the tracker has no shadow tables and no view-to-table mappings.
        val map = HashMap<String, String>(0)
        val map2 = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this, map, map2,
            ResourceUtils.xorStrings("", "")
        )
    }


    override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(EntryDao::class.java, Collections.emptyList())
        return (map)
    }

    /**
     * Uses double-checked locking. Once dao is set, the first check skips the lock. The second
     * check runs inside the lock, so two threads that both saw null build only one EntryDao.
     */
    override fun getDao(): EntryDao {
        if (dao != null) {
            return dao!!
        } else {
            synchronized(this) {
                if (dao == null) {
                    dao = EntryDao(this)
                }
                return dao!!
            }
        }
    }
}
