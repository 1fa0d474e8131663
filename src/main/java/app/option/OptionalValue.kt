package app.option

/**
 * What the favicon loader (DeferredWorker.loadIcon) emits: its subscriber (the history list's
 * CallbackDispatcher kind 2) takes the bitmap itself, so [of] hands the value on as it is.
 */
object OptionalValue {
    @JvmStatic
    fun <T> of(value: T): T = value
}
