/*
 * Wraps a MutableSharedFlow so that producers emit without suspending, while consumers see only
 * the read-only SharedFlow.
 */
package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** A hot event stream that socket callbacks feed without suspending; a full buffer drops its oldest event. */
class EventChannel<T>(replay: Int, extraBufferCapacity: Int) {
    /**
     * Replay and extraBufferCapacity cannot both be 0, because MutableSharedFlow rejects
     * DROP_OLDEST without a buffer and throws IllegalArgumentException. With replay 1 and extra 2,
     * the buffer holds three events, so a fourth event that a slow collector has not taken yet
     * pushes out the first.
     */
    private val flow = MutableSharedFlow<T>(replay, extraBufferCapacity, BufferOverflow.DROP_OLDEST)

    val events: SharedFlow<T> = flow.asSharedFlow()

    fun emit(value: T) {
        // Under DROP_OLDEST tryEmit never fails, so its result is not checked.
        flow.tryEmit(value)
    }
}

object EventChannels {
    fun <T> create(replay: Int, extraBufferCapacity: Int) = EventChannel<T>(replay, extraBufferCapacity)
}
