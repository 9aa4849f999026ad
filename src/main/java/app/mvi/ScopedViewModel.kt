package app.mvi

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Abstract base class that provides a coroutine [scope].
 *
 * Call [clear] when the owner is destroyed to cancel the underlying
 * coroutine job and run any custom cleanup defined in [onCleared].
 */
abstract class ScopedViewModel : InstanceKeeper.Instance {

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings; Main.immediate skips
     * redispatch when already on the main thread.
     */
    protected val scope: CoroutineScope = CoroutineScope(createContext())

    private fun createContext(): CoroutineContext {
        return SupervisorJob().plus(Dispatchers.Main.immediate)
    }

    protected fun cancelScope() {
        scope.cancel()
    }

    open fun onCleared() {
    }

    /**
     * The scope is cancelled before onCleared runs and cannot be restarted, so nothing launched
     * afterwards will run.
     */
    fun clear() {
        cancelScope()
        onCleared()
    }

    /** Kept by a component's instance keeper: cleared when the component goes. */
    override fun onDestroy() = clear()
}
