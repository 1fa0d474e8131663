// Stand-in for an internal name of Google datatransport (not served by Maven Central): a critical section run under the store's guard.
package app.sync

interface Executable {
    fun execute(): Any?
}
