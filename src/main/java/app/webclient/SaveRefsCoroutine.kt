package app.webclient

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** On the main thread: keeps the resolved playlist URL and media JSON on the page client. */
class SaveRefsCoroutine(
    val pageInfo: LightningWebClient,
    val playlistUrlRef: Ref.ObjectRef<String>,
    val resultRef: Ref.ObjectRef<String>,
    val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pageInfo.espnPlaylistUrl = playlistUrlRef.element
        pageInfo.espnMediaJson = resultRef.element
    }
}
