package q6

/** Where the main-thread handler holder (PermissionManager kind 5) hands its messages on. */
interface MessageSink
