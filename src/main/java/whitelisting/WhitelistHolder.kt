package whitelisting

import allowlist.AllowListDatabase

/** Holds the ad-block allow-list store for a screen that adds hosts to it. */
class WhitelistHolder(val store: AllowListDatabase)
