package com.android.billingclient.api

import app.db.query.EntryDao
import java.util.Date
import java.util.concurrent.Callable

/** Sets the date of the download task [key] to [date] (ActionHandler's media info update); answers the rows changed. */
class y_2(
    @JvmField val dao: EntryDao,
    @JvmField val date: Date,
    @JvmField val key: String?,
) : Callable<Int> {
    override fun call(): Int = dao.updateDate(key, date)
}
