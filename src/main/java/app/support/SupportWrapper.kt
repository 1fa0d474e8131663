package app.support

/** The wrapped form a [ComponentHolder] may hold (only its type is used). */
interface SupportWrapper
