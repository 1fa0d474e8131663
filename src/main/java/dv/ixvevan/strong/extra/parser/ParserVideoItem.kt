package dv.ixvevan.strong.extra.parser

/**
 * 解析出来的每个video item的参数
 * video_url: 真实地址
 */
data class ParserVideoItem(
        val video_url: String = "",
        val size: String = "",
        val format: String = "",
        val quality: String = "",
        val subtitle_id: String = "",
        val audio_id: String = "",
        val m3u8_url: String = ""
)
