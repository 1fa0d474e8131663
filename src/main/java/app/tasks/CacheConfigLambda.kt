/*
 * Configures a request, or tests a stored item, according to the integer type fixed at
 * construction, using value as the URL, key or cache key. Callers hand it as a Function1 to the
 * code that owns the request. Types 0, 1 and 3 turn on caching before setting the URL or cache
 * key. Any other type only sets the URL.
 */
package app.tasks

import app.database.StoredItem
import app.request.GetRequest
import app.request.PostRequest
import java.util.concurrent.TimeUnit

class CacheConfigLambda (
    val value: String?,
    val type: Int): Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when(type) {
            0 -> {
                p1 as PostRequest
                p1.useCache()
                p1.setCacheValidTime(1L, TimeUnit.DAYS)
                p1.json("{\n    \"type_name\": \"Download Video\"\n}")
                p1.setUrl(value)
            }
            1 -> {
                p1 as PostRequest
                p1.useCache()
                p1.setCacheValidTime(1L, TimeUnit.DAYS)
                p1.json("{\n    \"type_name\": \"Download Other\"\n}")
                p1.setUrl(value)
            }
            // Only this branch returns a Boolean; every other branch falls through to Unit.
            2 -> return (p1 as StoredItem).key == value
            3 -> {
                p1 as GetRequest
                p1.useCache()
                p1.setCacheValidTime(2L, TimeUnit.HOURS)
                // A null value throws here, unlike the setUrl branches.
                p1.setCacheKey(value!!)
            }
            4 -> (p1 as PostRequest).setUrl(value)
            5 -> (p1 as PostRequest).setUrl(value)
            6 -> (p1 as PostRequest).setUrl(value)
            else -> (p1 as PostRequest).setUrl(value)
        }
        return Unit
    }
}
