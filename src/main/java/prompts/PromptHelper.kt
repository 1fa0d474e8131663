package prompts

import rf.StrategyStore

/** Whether a reminder prompt may be shown now: at most one a day (the reminder job's daily count). */
class PromptHelper(private val store: StrategyStore = StrategyStore()) {
    fun canShowPrompt(): Boolean = store.dailyCount() == 0
}
