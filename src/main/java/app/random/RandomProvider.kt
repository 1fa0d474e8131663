/*
 * Gives each thread its own java.util.Random, created on that thread's first getRandom call.
 */
package app.random

import java.util.Random

class RandomProvider : RandomSource() {

    private val randomHolder = RandomLocal()

    override fun getRandom(): Random {
        return randomHolder.get()
    }

}

private class RandomLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random {
        return Random()
    }
}
