package app.injector

/** Patterns the sniffer uses to name what it finds. */
object Config {
    /** The registrable part of a host name: its last two labels ("www.example.com" gives "example.com"). */
    const val regHost = "[a-z0-9-]+\\.[a-z]{2,}$"
}
