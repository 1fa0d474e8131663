package channels

/** Takes the values that a producer sends on (the consent callbacks send their FormResult into the consent subject). */
interface Sink {
    fun send(value: Any)
}
