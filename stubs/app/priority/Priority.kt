// Stand-in for an internal name of Google datatransport (not served by Maven Central): the priority of a transport context.
package app.priority

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
