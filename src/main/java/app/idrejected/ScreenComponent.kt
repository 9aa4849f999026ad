package app.idrejected

import screen.ScreenPresenter
import screen.ScreenState
import di.AuthDIComponent
import com.arkivanov.essenty.instancekeeper.InstanceKeeper.Instance as DestroyCallback

/**
 * Base component that produces its [ScreenPresenter] and clears it
 * when the component is destroyed.
 */
abstract class ScreenComponent(
    val parent: AuthDIComponent,
    protected val initialState: ScreenState,
) : DestroyCallback {

    /**
     * Clears whatever createPresenter returns; IdRejectedComponent returns its registry-held
     * instance, so that same presenter is cleared.
     */
    override fun onDestroy() {
        createPresenter().clear()
    }

    abstract fun createPresenter(): ScreenPresenter
}
