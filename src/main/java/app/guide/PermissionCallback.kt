package app.guide

/**
 * Told the result of each permission that [app.permission.PermissionManager] asked for: status 1
 * granted, 2 denied, 3 not a known permission name. [onStatus] answers true once the callback is
 * done and can be dropped.
 */
abstract class PermissionCallback {
    @JvmField
    val permissions: MutableSet<String> = HashSet(1)

    abstract fun onStatus(status: Int, permission: String): Boolean
}
