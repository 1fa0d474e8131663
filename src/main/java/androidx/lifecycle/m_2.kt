package androidx.lifecycle

/** Lifecycle.Event under the obfuscated name some callers import. */
typealias m_2 = Lifecycle.Event
