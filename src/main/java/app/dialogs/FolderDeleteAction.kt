/*
 * Deletes the folder named by folder.getTarget() on the database scheduler and reports to
 * DeleteResultCallback on the main scheduler. Variant 0 passes callback variant 1; any other
 * variant passes 0.
 */
package app.dialogs

import controller.UiController
import app.pairs.ReversiblePair

class FolderDeleteAction(
    val controller: BookmarkController,
    val folder: ReversiblePair,
    val uiController: UiController,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> controller.bookmarkManager.deleteFolder(folder.getTarget()).subscribeOn(controller.databaseScheduler).observeOn(controller.mainScheduler).subscribe(DeleteResultCallback(uiController, folder, 1))
            else -> controller.bookmarkManager.deleteFolder(folder.getTarget()).subscribeOn(controller.databaseScheduler).observeOn(controller.mainScheduler).subscribe(DeleteResultCallback(uiController, folder, 0))
        }
    }
}
