/*
 * Carries the result for one web page: headers, descriptive strings and mutable lists of video,
 * audio and subtitle entries, which can be appended to after construction.
 */
package dv.ixvevan.strong.extra.parser

data class ParserVideo(
    val web_url: String = "",
    val headers: Map<String, String> = mutableMapOf(),
    val group_id: String = "",
    val name: String = "",
    val thumbnail_url: String = "",
    val video_duration: String = "",
    val video_url_list: MutableList<ParserVideoItem> = mutableListOf(),
    val audio_url_list: MutableList<ParserAudioItem> = mutableListOf(),
    val subtitle_url_list: MutableList<ParserSubtitleItem> = mutableListOf(),
    val group_m3u8_url: String = "",
)
