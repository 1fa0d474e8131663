/*
 * Runs the delete confirmed in the dialog. The history code deletes through ClearHistoryAction,
 * and any other code deletes through RepositoryAction on a new BookmarkDatabase; each is wrapped
 * in SubscribeTask. On completion, SettingsTask runs with code 1 for history or code 2 for
 * bookmarks, and that code picks the toast text.
 */
package app.settings.listeners

import android.view.View
import app.tasks.SubscribeTask
import bookmarkdata.RepositoryAction
import bookmarkdb.BookmarkDatabase
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import dv.ixvevan.strong.main.compat.SettingsActivityCompat
import io.reactivex.internal.observers.CallbackCompletableObserver

/**
 * 삭제 확인 다이얼로그의 확인 버튼: 삭제 작업을 databaseScheduler 에서 실행하고 완료 토스트는 mainScheduler 에서 보여준다.
 */
class SettingsDialogListener(
    private val activity: SettingsActivityCompat,
    private val action: Int
) : OnDialogButtonClickListener<MessageDialog> {

    override fun onClick(dialog: MessageDialog, v: View): Boolean {
        when (action) {
            ACTION_ALERT_DIALOG_DELETE_HISTORY_ACTION -> {
                // An observer built from a single Action runs it only on completion. An error goes
                // to the RxJava global error handler instead, so no toast appears.
                SubscribeTask(ClearHistoryAction(), 2)
                    .subscribeOn(activity.databaseScheduler)
                    .observeOn(activity.mainScheduler)
                    .subscribe(CallbackCompletableObserver(SettingsTask(activity, 1)))
                // The dialog closes as soon as the work is subscribed, before the delete finishes.
                dialog.dismiss()
            }

            else -> {
                SubscribeTask(RepositoryAction(BookmarkDatabase(activity.application), 0), 2)
                    .subscribeOn(activity.databaseScheduler)
                    .observeOn(activity.mainScheduler)
                    .subscribe(CallbackCompletableObserver(SettingsTask(activity, 2)))
                dialog.dismiss()

            }
        }
        return true
    }

    companion object {
        const val ACTION_ALERT_DIALOG_DELETE_HISTORY_ACTION = 0
        const val ACTION_ALERT_DIALOG_DELETE_BOOKMARK_ACTION = 1
    }
}
