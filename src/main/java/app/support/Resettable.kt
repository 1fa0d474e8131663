package app.support

/** Marker type of the project's resettable helpers. */
interface Resettable
