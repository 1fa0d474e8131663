/*
 * Holds one entry of ParserVideo.subtitle_url_list with a language field; each field defaults to
 * empty.
 */
package dv.ixvevan.strong.extra.parser

data class ParserSubtitleItem(
    val group_id: String = "",
    val name: String = "",
    val language: String = "",
    val url: String = "",
)
