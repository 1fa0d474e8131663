/*
 * Static helpers that build integer progressions.
 */
package app.util

import kotlin.ranges.IntRange

open class RangeUtils {
    companion object {
        @JvmStatic
        fun stepRange(range: IntRange, step: Int): IntProgression {
            require(step > 0) { "Step must be positive, was: $step." }
            // The sign of range.step keeps the direction, so 1..10 with step 3 yields 1, 4, 7, 10.
            return IntProgression.fromClosedRange(
                range.first,
                range.last,
                if (range.step > 0) step else -step
            )
        }

        @JvmStatic
        fun untilRange(start: Int, end: Int): IntRange {
            if (end <= Integer.MIN_VALUE) return IntRange.EMPTY
            return start until end
        }
    }
}
