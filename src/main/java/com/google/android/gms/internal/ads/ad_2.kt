package com.google.android.gms.internal.ads

import app.db.query.EntryDao
import java.util.concurrent.Callable

/**
 * The app's rename of a task row (not part of the ads SDK; the obfuscator put it in this package):
 * sets the resource name and local path of the row with this resource URL; answers the rows changed.
 */
class ad_2(
    @JvmField val dao: EntryDao,
    @JvmField val name: String?,
    @JvmField val path: String?,
    @JvmField val resourceUrl: String?
) : Callable<Int> {
    override fun call(): Int = dao.rename(name, path, resourceUrl)
}
