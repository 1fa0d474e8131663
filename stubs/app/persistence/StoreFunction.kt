// Stand-in for an internal name of Google datatransport (not served by Maven Central): work done with the store's database (or a cursor of it).
package app.persistence

fun interface StoreFunction {
    fun apply(o: Any?): Any?
}
