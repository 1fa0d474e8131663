package taskevents

/** A download task changed its state; the screen recounts its badges. */
class TaskCountEvent(val state: Int)
