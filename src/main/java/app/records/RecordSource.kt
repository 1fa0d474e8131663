package app.records

/** Where records come from. */
interface RecordSource
