// Stand-in for an internal name of Google datatransport (not served by Maven Central): the stored number of a priority.
package app.priority

object PriorityMapping {
    @JvmStatic
    fun toInt(priority: Priority): Int = priority.ordinal

    @JvmStatic
    fun fromInt(value: Int): Priority = Priority.values().getOrNull(value)
        ?: throw IllegalArgumentException("Unknown Priority for value " + value)
}
