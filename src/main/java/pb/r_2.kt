package pb

/** The error that a holder raises with its message; [kind] tells which holder raised it. */
class r_2(message: String?, @JvmField val kind: Int) : RuntimeException(message)
