package syncjobs

/** A sync job (LazyFactory id 18 makes a new one on each call); no caller reads a member of it. */
class SyncJob
