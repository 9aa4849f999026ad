/*
 * Wraps a ValueFlow: value and collection come straight from the delegate, while fusing with a new
 * context or buffer goes through fuseValueFlow.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import sf.E0_2
import uf.a_2
import wf.q_2

internal class DelegatingStateFlow<T>(
    private val delegate: ValueFlow<T>,
    private val scope: E0_2?
) : ValueFlow<T>, FlowSource<T> by delegate, q_2<T> {
    override val value: T get() = delegate.value

    override fun a(context: CoroutineContext, capacity: Int, onBufferOverflow: a_2): FlowSource<T> =
        fuseValueFlow(this, context, capacity, onBufferOverflow)
}
