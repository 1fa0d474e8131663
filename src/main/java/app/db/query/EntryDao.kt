package app.db.query

import a3.b_2
import a3.f_2

import android.database.Cursor

import com.google.android.material.progressindicator.m_2

import converter.DateConverter

import dv.ixvevan.strong.extra.data.AppDatabase

import reactive.ObservableFlow

import app.support.ResourceUtils

import y1.l_2
import y1.n_2

/** Room data access for download entries. */
class EntryDao_Impl(appDatabase: AppDatabase) {
    @JvmField val database: l_2
    @JvmField val insertionAdapter: b_2
    @JvmField val statement20: f_2
    @JvmField val statement23: f_2
    @JvmField val statement26: f_2
    @JvmField val statement11: f_2
    @JvmField val statement12: f_2
    @JvmField val statement13: f_2
    @JvmField val statement15: f_2
    @JvmField val statement16: f_2
    @JvmField val statement17: f_2

    init {
        database = appDatabase
        insertionAdapter = b_2(appDatabase)
        f_2(appDatabase, 19)
        statement20 = f_2(appDatabase, 20)
        f_2(appDatabase, 21)
        f_2(appDatabase, 22)
        statement23 = f_2(appDatabase, 23)
        f_2(appDatabase, 24)
        f_2(appDatabase, 25)
        statement26 = f_2(appDatabase, 26)
        statement11 = f_2(appDatabase, 11)
        statement12 = f_2(appDatabase, 12)
        statement13 = f_2(appDatabase, 13)
        f_2(appDatabase, 14)
        statement15 = f_2(appDatabase, 15)
        statement16 = f_2(appDatabase, 16)
        statement17 = f_2(appDatabase, 17)
        f_2(appDatabase, 18)
    }

    fun findEntry(key: String?): DownloadEntity? {
        ResourceUtils.decode("", "")
        val query = n_2.a(1, ResourceUtils.decode("", ""))
        if (key == null) {
            query.V(1)
        } else {
            query.r(1, key)
        }
        val db = database
        db.b()
        val cursor: Cursor = com.bumptech.glide.d_2.n(db, query)
        val entity: DownloadEntity? = try {
            val idIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val keyIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val labelIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val urlIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val pathIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val sizeIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val hashIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val createdAtIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val statusIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val updatedAtIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val etagIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val retriesIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val chunksIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val flagsIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val pausedIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val wifiOnlyIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val startedAtIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val finishedAtIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val noteIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val ownerIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val tagIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val extraIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            if (cursor.moveToFirst()) {
                val result = DownloadEntity()
                result.id = cursor.getInt(idIndex)
                if (cursor.isNull(keyIndex)) {
                    result.key = null
                } else {
                    result.key = cursor.getString(keyIndex)
                }
                if (cursor.isNull(labelIndex)) {
                    result.label = null
                } else {
                    result.label = cursor.getString(labelIndex)
                }
                if (cursor.isNull(urlIndex)) {
                    result.url = null
                } else {
                    result.url = cursor.getString(urlIndex)
                }
                if (cursor.isNull(pathIndex)) {
                    result.path = null
                } else {
                    result.path = cursor.getString(pathIndex)
                }
                result.size = cursor.getLong(sizeIndex)
                if (cursor.isNull(hashIndex)) {
                    result.hash = null
                } else {
                    result.hash = cursor.getString(hashIndex)
                }
                result.createdAt = cursor.getLong(createdAtIndex)
                result.status = cursor.getInt(statusIndex)
                result.updatedAt = cursor.getLong(updatedAtIndex)
                if (cursor.isNull(etagIndex)) {
                    result.etag = null
                } else {
                    result.etag = cursor.getString(etagIndex)
                }
                result.retries = cursor.getInt(retriesIndex)
                result.chunks = cursor.getInt(chunksIndex)
                result.flags = cursor.getInt(flagsIndex)
                result.paused = cursor.getInt(pausedIndex) != 0
                result.wifiOnly = cursor.getInt(wifiOnlyIndex) != 0
                result.startedAt = DateConverter.fromTimestamp(if (cursor.isNull(startedAtIndex)) null else cursor.getLong(startedAtIndex))
                result.finishedAt = DateConverter.fromTimestamp(if (cursor.isNull(finishedAtIndex)) null else cursor.getLong(finishedAtIndex))
                if (cursor.isNull(noteIndex)) {
                    result.note = null
                } else {
                    result.note = cursor.getString(noteIndex)
                }
                if (cursor.isNull(ownerIndex)) {
                    result.owner = null
                } else {
                    result.owner = cursor.getString(ownerIndex)
                }
                if (cursor.isNull(tagIndex)) {
                    result.tag = null
                } else {
                    result.tag = cursor.getString(tagIndex)
                }
                if (cursor.isNull(extraIndex)) {
                    result.extra = null
                } else {
                    result.extra = cursor.getString(extraIndex)
                }
                result
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return entity
    }

    fun lookupEntry(key: String?): DownloadEntity? {
        ResourceUtils.decode("", "")
        val query = n_2.a(1, ResourceUtils.decode("", ""))
        if (key == null) {
            query.V(1)
        } else {
            query.r(1, key)
        }
        val db = database
        db.b()
        val cursor: Cursor = com.bumptech.glide.d_2.n(db, query)
        val entity: DownloadEntity? = try {
            val idIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val keyIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val labelIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val urlIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val pathIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val sizeIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val hashIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val createdAtIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val statusIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val updatedAtIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val etagIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val retriesIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val chunksIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val flagsIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val pausedIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val wifiOnlyIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val startedAtIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val finishedAtIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val noteIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val ownerIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val tagIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            val extraIndex = com.bumptech.glide.c_2.j(cursor, ResourceUtils.decode("", ""))
            if (cursor.moveToFirst()) {
                val result = DownloadEntity()
                result.id = cursor.getInt(idIndex)
                if (cursor.isNull(keyIndex)) {
                    result.key = null
                } else {
                    result.key = cursor.getString(keyIndex)
                }
                if (cursor.isNull(labelIndex)) {
                    result.label = null
                } else {
                    result.label = cursor.getString(labelIndex)
                }
                if (cursor.isNull(urlIndex)) {
                    result.url = null
                } else {
                    result.url = cursor.getString(urlIndex)
                }
                if (cursor.isNull(pathIndex)) {
                    result.path = null
                } else {
                    result.path = cursor.getString(pathIndex)
                }
                result.size = cursor.getLong(sizeIndex)
                if (cursor.isNull(hashIndex)) {
                    result.hash = null
                } else {
                    result.hash = cursor.getString(hashIndex)
                }
                result.createdAt = cursor.getLong(createdAtIndex)
                result.status = cursor.getInt(statusIndex)
                result.updatedAt = cursor.getLong(updatedAtIndex)
                if (cursor.isNull(etagIndex)) {
                    result.etag = null
                } else {
                    result.etag = cursor.getString(etagIndex)
                }
                result.retries = cursor.getInt(retriesIndex)
                result.chunks = cursor.getInt(chunksIndex)
                result.flags = cursor.getInt(flagsIndex)
                result.paused = cursor.getInt(pausedIndex) != 0
                result.wifiOnly = cursor.getInt(wifiOnlyIndex) != 0
                result.startedAt = DateConverter.fromTimestamp(if (cursor.isNull(startedAtIndex)) null else cursor.getLong(startedAtIndex))
                result.finishedAt = DateConverter.fromTimestamp(if (cursor.isNull(finishedAtIndex)) null else cursor.getLong(finishedAtIndex))
                if (cursor.isNull(noteIndex)) {
                    result.note = null
                } else {
                    result.note = cursor.getString(noteIndex)
                }
                if (cursor.isNull(ownerIndex)) {
                    result.owner = null
                } else {
                    result.owner = cursor.getString(ownerIndex)
                }
                if (cursor.isNull(tagIndex)) {
                    result.tag = null
                } else {
                    result.tag = cursor.getString(tagIndex)
                }
                if (cursor.isNull(extraIndex)) {
                    result.extra = null
                } else {
                    result.extra = cursor.getString(extraIndex)
                }
                result
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return entity
    }

    fun insert(entity: DownloadEntity?): Long {
        val db = database
        db.b()
        db.c()
        val rowId: Long = try {
            val adapter = insertionAdapter
            val statement = adapter.a()
            val id = try {
                adapter.n(statement, entity)
                statement.a()
            } finally {
                adapter.j(statement)
            }
            db.m()
            id
        } finally {
            db.j()
        }
        return rowId
    }

    fun observe(value: Int, key: String?): ObservableFlow {
        val callable = ObserveCallable(this, value, key, 1)
        return ObservableFlow(callable, 7)
    }

    fun updateEntry(value: Int, key: String?) {
        val db = database
        db.b()
        val sharedStatement: m_2 = statement13
        val statement = sharedStatement.a()
        statement.v(1, value.toLong())
        if (key == null) {
            statement.V(2)
        } else {
            statement.r(2, key)
        }
        db.c()
        try {
            statement.b()
            db.m()
        } finally {
            db.j()
            sharedStatement.j(statement)
        }
    }
}
