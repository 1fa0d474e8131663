package find

/** A find-in-page search running in [owner] (a tab), to step through and clear its matches. */
class FindResults(val owner: Any)
