package m5

/** The null check of a provided value: a provider must not return null. */
object LocaleHelper {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
