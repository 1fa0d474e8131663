package app.common

/** Makes the app's [LazyValue] holders. */
object LazyFactory {
    @JvmStatic
    fun create(initializer: () -> Any?): LazyValue = LazyValue(initializer)
}
