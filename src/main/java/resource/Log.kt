package resource

import org.apache.log4j.Logger

/** The app's file log (log4j, configured at start-up). */
object Log {
    @JvmField
    val logger: Logger = Logger.getLogger("app")
}
