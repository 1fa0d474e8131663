package app.support

/** The group a request belongs to, kept as the request's tag so the group can be cancelled. */
class RequestTag(@JvmField val value: Any?)
