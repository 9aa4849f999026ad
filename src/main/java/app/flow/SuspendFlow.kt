/*
 * A flow that runs the given suspend block against each collector that collects it.
 */
package app.flow

internal class SuspendFlow<T>(
    private val block: suspend FlowCollector<T>.() -> Unit
) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
