package errors

/** Thrown where a value is none of the kinds a branch expects ([kind] tells the place). */
class IllegalStateError(val kind: Int) : IllegalStateException()
