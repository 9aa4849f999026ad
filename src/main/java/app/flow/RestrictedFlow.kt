/*
 * Collect returns Nothing, so it never completes normally; implementing it requires opt-in.
 */
package app.flow

@SubclassOptInRequired
interface RestrictedFlow<out T> : FlowSource<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
