package hosts

/** Reads a hosts file line by line; [buffer] holds the line being parsed. */
class LineParser {
  val buffer: StringBuilder = StringBuilder()
}
