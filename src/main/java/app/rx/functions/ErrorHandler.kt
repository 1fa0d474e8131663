package app.rx.functions

import io.reactivex.functions.Consumer
import org.apache.log4j.Logger

/** Error consumers for Rx subscriptions: [logger] logs the error and goes on. */
object ErrorHandler {
    @JvmField
    val logger: Consumer<Throwable> = Consumer { e -> Logger.getLogger(ErrorHandler::class.java).error(e.message, e) }

    /** The same consumer, under the name the bookmark actions use. */
    @JvmField
    val errorConsumer: Consumer<Throwable> = logger
}
