package app.browser.ui

// Runs the action as soon as the condition holds, or after 200 polls at the latest
suspend fun pollCondition(condition: () -> Boolean, action: () -> Unit, delayMs: Long) {
    var attempts = 0
    while (attempts < 200) {
        if (condition()) {
            action()
            return
        }
        kotlinx.coroutines.delay(delayMs)
        attempts++
    }
    // This runs after 200 failed checks, so the action always runs exactly once.
    action()
}
