package allowlist

/** A host on the ad-block allow-list and when it was added (ms since the epoch). */
data class AllowListEntry(val url: String, val timeCreated: Long)
