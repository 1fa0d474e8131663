package app.util.comparison

/**
 * compares two objects using natural ordering, but takes into account that any of the values could be null:
 * null is less than any non-null value, and the same instance (or two nulls) gives 0
 */
fun <T : Comparable<T>> compareNullable(value1: T?, value2: T?): Int {
    return when {
        value1 === value2 -> 0
        value1 == null -> -1
        value2 == null -> 1
        else -> value1.compareTo(value2)
    }
}

fun <T> reverseOrder(): Comparator<T> {
    return ReverseOrderComparator as Comparator<T>
}
