package holders

/** Holds the instance a module hands to its providers (the App, or the build info). */
class ApplicationHolder(@JvmField val application: Any)
