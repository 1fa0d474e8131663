package app.reactive

/** RxJava 2's Function (map a value to another), as BackendTask implements it. */
typealias ValueMapper = io.reactivex.functions.Function<Any?, Any?>
