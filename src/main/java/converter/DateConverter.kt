package converter

import java.util.Date

/** Room type converter between a stored timestamp and a Date. */
object DateConverter {
    @JvmStatic
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @JvmStatic
    fun toDate(value: Long?): Date? = fromTimestamp(value)
}
