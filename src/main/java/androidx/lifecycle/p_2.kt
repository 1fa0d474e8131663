package androidx.lifecycle

/** The obfuscated name callers use for the merged coroutine body [MultiTaskSuspendLambda]. */
typealias p_2 = MultiTaskSuspendLambda
