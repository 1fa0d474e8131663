package flow.coroutines

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A hot flow of values (kotlinx MutableSharedFlow) keeping [replay] past values for new
 * collectors; [onBufferOverflow] tells what emit does when the buffer is full.
 */
class FlowHolder(
    replay: Int,
    onBufferOverflow: BufferOverflow,
) : MutableSharedFlow<Any?> by MutableSharedFlow(replay, 0, onBufferOverflow)
