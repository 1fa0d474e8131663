package app.core2

import java.time.ZoneId

/** Time zones the daily reports count days in. */
object TimeZones {
    @JvmField
    val hongKong: ZoneId = ZoneId.of("Asia/Hong_Kong")
}
