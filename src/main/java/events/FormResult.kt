package events

/**
 * A consent step's outcome, sent to the consent subject: [type] tells which step (1 the form
 * loaded, 2 the form failed to load, 3 the consent information failed to update) and [value]
 * carries the form or the error.
 */
class FormResult(@JvmField var type: Int = 0, @JvmField var value: Any? = null)
