// Stand-in for an internal name of Firebase installations / remote config (not served by Maven Central): a failed realtime config update.
package app.configerror

class ConfigUpdateException(message: String, cause: Throwable?) : Exception(message, cause)
