package browser

import app.suggest.TabsManager

/** A step of the tab restoring at start: kind 0 closes the open tabs first, kind 3 marks the tabs as restored. */
class TabsManagerStep(val model: TabsManager, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> model.shutdown()
            else -> model.finishInitialization()
        }
    }
}
