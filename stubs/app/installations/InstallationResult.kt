// Stand-in for an internal name of Firebase installations / remote config (not served by Maven Central): the result of an installation request.
package app.installations

class InstallationResult(@JvmField val fid: String?, @JvmField val token: InstallationToken?)
