package appinfo

/** Whether this is a debug or a release build. */
enum class BuildType { DEBUG, RELEASE }

/** The build's information handed to the dependency component. */
class BuildInfo(@JvmField val buildType: BuildType)
