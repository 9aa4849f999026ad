package app.auth.screens

import component.ComponentFlags
import documentguide.DocumentGuideState
import documentguide.DocumentGuideViewModel
import lifecycle.DestroyRegistry
import navigation.ParentComponent

abstract class BaseScreenComponent(
    val parent: ParentComponent,
    protected val initialState: DocumentGuideState,
) : DestroyRegistry.Callback {

    companion object {
        // Union of the state's and the component's flag values.
        @JvmField
        val FLAGS = DocumentGuideState.FLAGS or ComponentFlags.FLAGS
    }

    abstract fun createScreen(): DocumentGuideViewModel

    /**
     * Destroys whatever view model createScreen returns, which may be built on the spot if none
     * exists yet.
     */
    override fun onDestroy() {
        createScreen().destroy()
    }
}
