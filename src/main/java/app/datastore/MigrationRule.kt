package app.datastore

/** A migration step of a data store: builds the new data from the old store's view and the current data. */
fun interface MigrationRule {
    suspend fun migrate(view: Any?, current: Any?): Any?
}
