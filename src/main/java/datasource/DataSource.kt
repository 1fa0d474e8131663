package datasource

/** Something that loads its data on demand (DataLoadTask kind 11 loads it off the main thread). */
interface DataSource {
    fun load(): Any?
}
