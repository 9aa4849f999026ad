/*
 * Implementers expose a single InstanceKeeperDispatcher, through which their view models are kept.
 */
package components

import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher

/** A DI scope that keeps its view models in its own registry. */
interface RegistryOwner {
    val registry: InstanceKeeperDispatcher
}
