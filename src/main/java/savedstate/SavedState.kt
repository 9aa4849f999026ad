/*
 * Reads and registers in one call so a screen's state survives recreation. Registration is skipped
 * when the key already has a supplier, so calling this twice on one owner keeps the first
 * supplier.
 */
package savedstate

import com.arkivanov.essenty.statekeeper.StateKeeperOwner
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * The state saved under [key] (or [initial] when none was saved); from now on [supplier] gives
 * the state to save under that key.
 */
fun <T : Any> StateKeeperOwner.savedState(
    key: String,
    initial: T,
    deserializer: DeserializationStrategy<T>,
    serializer: SerializationStrategy<T>,
    supplier: () -> T,
): T {
    val restored = stateKeeper.consume(key, deserializer)
    if (!stateKeeper.isRegistered(key)) stateKeeper.register(key, serializer, supplier)
    return restored ?: initial
}
