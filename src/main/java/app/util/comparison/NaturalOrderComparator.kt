/*
 * Orders by each value's own compareTo, and reversed() returns the ReverseOrderComparator
 * singleton instead of wrapping.
 */
package app.util.comparison

object NaturalOrderComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator
}
