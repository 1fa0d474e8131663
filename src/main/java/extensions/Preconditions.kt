package extensions

/** Checks of what the component provides. */
object Preconditions {
    /** The value, which must have been provided. */
    @JvmStatic
    fun <T : Any> checkProvided(value: T?): T = requireNotNull(value) { "A required system service is missing" }
}
