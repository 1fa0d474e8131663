package app.browser.ui

import android.view.View

import app.core2.LanguageRepository

import dv.ixvevan.strong.browser.activity.SetLanguageActivity

import kotlinx.coroutines.delay

internal suspend fun setLanguageDelayCoroutine(
    mode: Int, activity: SetLanguageActivity
) {
    // Modes 0 and 1 differ only in the flag passed to awaitAndShow. Any other mode waits 3
    // seconds, then swaps the loading view for the next button.
    when (mode) {
        0 -> {
            activity.preferenceStore.awaitAndShow(
                activity.binding, true
            )
        }

        1 -> {
            val adCache = LanguageRepository.adCache
            activity.preferenceStore.awaitAndShow(
                activity.binding,
                false
            )
        }

        else -> {
            delay(3000)
            activity.binding.load.visibility = View.GONE
            activity.binding.tvNext.visibility = View.VISIBLE
        }
    }
}

/**
 * The language screen's delayed work as a coroutine body for CoroutineLauncher.launch: runs
 * [setLanguageDelayCoroutine] with [mode] (0/1 wait for the native ad and show it, 2 shows Next after 3 s).
 */
class SetLanguageDelayCoroutine(
    val activity: SetLanguageActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    val mode: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = setLanguageDelayCoroutine(mode, activity)
}
