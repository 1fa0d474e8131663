package tabs

/** The cache settings handed to a [controls.CacheController]'s manager: whether to cache and for how long. */
class CacheParams(@JvmField val enabled: Boolean, @JvmField val maxAgeMillis: Long)
