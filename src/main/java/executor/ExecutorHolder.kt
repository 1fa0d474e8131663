package executor

import java.util.concurrent.ExecutorService

/** Holds the executor that background suggestion work is submitted to. */
class ExecutorHolder(@JvmField val executor: ExecutorService)
