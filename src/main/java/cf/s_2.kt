package cf

import data.HistoryEntry
import dv.ixvevan.strong.browser.activity.HistoryActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The history screen's loading block (run on IO by SuspendTask kind 1): the last hundred visited
 * entries from the activity's history repository.
 */
class s_2(
    val activity: HistoryActivity,
    completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> List<HistoryEntry> {
  override suspend fun invoke(scope: CoroutineScope): List<HistoryEntry> =
      activity.historyRepository.lastHundredVisitedHistoryEntries().blockingGet()
}
