package logging

/** The app's logger as the DI component provides it: the browser's Logger, with errors logged under log(). */
class DataStoreFactory : Logger() {
    fun log(tag: String, message: String, throwable: Throwable) {
        logError(tag, message, throwable)
    }
}
