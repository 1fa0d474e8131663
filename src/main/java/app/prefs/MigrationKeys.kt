package app.prefs

/** The marker set a preferences migration is given to migrate every key (compared by identity). */
object MigrationKeys {
    @JvmField
    val ALL: Set<String> = LinkedHashSet()

    @JvmField
    val allKeys: Set<String> = ALL
}
