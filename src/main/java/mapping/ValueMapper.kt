package mapping

/** RxJava 2's Function (map a value to another), as TaggedDelegate implements it. */
typealias ValueMapper = io.reactivex.functions.Function<Any?, Any?>
