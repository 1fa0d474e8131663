package taskexecutor

/** The role of a task executor: a serial background executor and an executor on the main thread. */
interface TaskExecutor
