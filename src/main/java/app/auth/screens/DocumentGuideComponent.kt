/*
 * Supplies the document guide view model through this component's own instance keeper dispatcher.
 * Repeated createScreen calls therefore share one instance, built from the initial state and the
 * parent's dependencies.
 */
package app.auth.screens

import documentguide.DocumentGuideState
import documentguide.DocumentGuideViewModel
import di.AuthDIComponent as ParentComponent
import com.arkivanov.essenty.instancekeeper.InstanceKeeperOwner
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.instancekeeper.getOrCreate

class DocumentGuideComponent(
    parent: ParentComponent,
    initialState: DocumentGuideState,
) : BaseScreenComponent(parent, initialState), InstanceKeeperOwner {

    private val registry = InstanceKeeperDispatcher()

    /**
     * getOrCreate runs the factory only the first time this key is requested. The base onDestroy
     * therefore receives the same cached view model to destroy.
     */
    override fun createScreen(): DocumentGuideViewModel = instanceKeeper.getOrCreate<DocumentGuideViewModel>(
        "com.selvevan.grizzly.auth.ui.screens.document_guide.TorsaVikDocumentGuideViewModel"
    ) {
        DocumentGuideViewModel(initialState, parent.dependencies())
    }

    override val instanceKeeper: InstanceKeeperDispatcher get() = registry
}
