package util

/** The number that the string's digits spell, read in order ("1080P" gives 1080); 0 when there are none. */
fun String.parseDigits(): Int {
    val digits = StringBuilder()
    for (c in this) {
        if (c.isDigit()) digits.append(c)
    }
    return digits.toString().toIntOrNull() ?: 0
}
