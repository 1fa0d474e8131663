package wi

import java.util.logging.Level

/** A log sink: a message at a level, with or without a throwable. */
interface LogHandler {
    fun logMessage(level: Level, msg: String)
    fun logWithTrace(level: Level, msg: String, t: Throwable)
}
