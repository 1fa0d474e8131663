// Stand-in for an internal name of Google datatransport (not served by Maven Central): the name of a payload encoding.
package app.datatransport

class Encoding(@JvmField val name: String)
