package http

import okhttp3.logging.HttpLoggingInterceptor
import org.apache.log4j.Logger

/** Writes the download requests' HTTP log lines to the log. */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        logger.info(message)
    }

    companion object {
        private val logger: Logger = Logger.getLogger(HttpLogger::class.java)
    }
}
