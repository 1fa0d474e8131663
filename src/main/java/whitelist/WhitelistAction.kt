package whitelist

import allowlist.AllowListDatabase
import allowlist.AllowListEntry
import io.reactivex.functions.Action

/** A change to the ad-block allow-list, run as an Rx action: kind 1 adds [item], any other kind removes it. */
class WhitelistAction(
    val store: AllowListDatabase,
    val item: AllowListEntry,
    val kind: Int,
) : Action {
  override fun run() {
    if (kind == 1) store.addAllowListItem(item) else store.removeAllowListItem(item)
  }
}
