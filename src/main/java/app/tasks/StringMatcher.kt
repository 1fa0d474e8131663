package app.tasks

/** The key matcher of the history list (CacheConfigLambda kind 2: an entry whose key equals the value). */
typealias StringMatcher = CacheConfigLambda
