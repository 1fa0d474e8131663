package detection

/** Posted when the sniffer starts parsing a page's resources; the main screen refreshes its badge. */
class ParserResourceEvent
