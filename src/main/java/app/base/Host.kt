package app.base

/** The owner passed to the listener holder's kind 17 (only its type is used). */
interface Host
