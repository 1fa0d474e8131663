// Stand-in for an internal name of Firebase installations / remote config (not served by Maven Central): an installation auth token.
package app.installations

class InstallationToken(@JvmField val token: String)
