/*
 * Holds one entry of ParserVideo.audio_url_list; each of its three strings defaults to empty.
 */
package dv.ixvevan.strong.extra.parser

data class ParserAudioItem(
    val group_id: String = "",
    val name: String = "",
    val url: String = "",
)
