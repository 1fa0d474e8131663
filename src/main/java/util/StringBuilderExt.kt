package util

/** Index of the first [c] in this builder, or -1. */
fun StringBuilder.indexOfChar(c: Char): Int {
  for (i in 0 until length) if (this[i] == c) return i
  return -1
}

/** Removes every occurrence of [text] from this builder. */
fun StringBuilder.removeSubstring(text: String) {
  if (text.isEmpty()) return
  var i = indexOf(text)
  while (i >= 0) {
    delete(i, i + text.length)
    i = indexOf(text, i)
  }
}

/** Drops the whitespace at both ends of this builder, in place. */
fun StringBuilder.trimInPlace() {
  var end = length
  while (end > 0 && this[end - 1].isWhitespace()) end--
  setLength(end)
  var start = 0
  while (start < length && this[start].isWhitespace()) start++
  delete(0, start)
}
