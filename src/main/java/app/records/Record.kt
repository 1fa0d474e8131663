package app.records

/** One record of a stream of records. */
interface Record
