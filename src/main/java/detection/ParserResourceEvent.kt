package detection

/** The sniffer started parsing a page's resources; the "videos found" badge is refreshed. */
class ParserResourceEvent
