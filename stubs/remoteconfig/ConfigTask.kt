// Stand-in for a Firebase Remote Config internal (not served): the fetch task that DataLoadTask kind 3 runs.
// Remote config is not fetched here: the task gives no fetched config, so the defaults apply.
package remoteconfig

class ConfigTask {
    fun execute(): Any? = null
}
