package parser

import java.io.Reader
import logging.Logger

/**
 * Reads a hosts file: each line "address name [name...]" whose address is a blocking one
 * (0.0.0.0, 127.0.0.1, ::1) gives its names; comments (#) and the local names are skipped.
 */
class HostsParser(private val logger: Logger) {
    fun parse(input: Reader): List<String> {
        val domains = ArrayList<String>()
        input.buffered().forEachLine { raw ->
            val line = raw.substringBefore('#').trim()
            if (line.isEmpty()) return@forEachLine
            val parts = line.split(WHITESPACE)
            if (parts.size < 2 || parts[0] !in BLOCKING_ADDRESSES) return@forEachLine
            for (name in parts.subList(1, parts.size)) {
                val host = name.lowercase()
                if (host !in LOCAL_NAMES) domains.add(host)
            }
        }
        logger.log(TAG, "Parsed ${domains.size} domains")
        return domains
    }

    companion object {
        private const val TAG = "HostsParser"
        private val WHITESPACE = Regex("\\s+")
        private val BLOCKING_ADDRESSES = setOf("0.0.0.0", "127.0.0.1", "::1")
        private val LOCAL_NAMES = setOf("localhost", "localhost.localdomain", "local", "broadcasthost", "0.0.0.0")
    }
}
