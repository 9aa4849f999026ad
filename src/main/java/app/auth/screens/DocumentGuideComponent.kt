package app.auth.screens

import documentguide.DocumentGuideState
import documentguide.DocumentGuideViewModel
import navigation.ParentComponent
import retained.RetainedOwner
import retained.RetainedStore

class DocumentGuideComponent(
    parent: ParentComponent,
    initialState: DocumentGuideState,
) : BaseScreenComponent(parent, initialState), RetainedOwner {

    private val registry = RetainedStore()

    /**
     * The fixed key makes every call return the same retained view model while this store lives.
     */
    override fun createScreen(): DocumentGuideViewModel = retainedStore().getOrCreate<DocumentGuideViewModel>(
        "com.selvevan.grizzly.auth.ui.screens.document_guide.TorsaVikDocumentGuideViewModel"
    ) {
        // Runs only when the store has no entry under the key, so initialState seeds only the
        // first instance.
        DocumentGuideViewModel(initialState, parent.dependencies())
    }

    override fun retainedStore(): RetainedStore = registry
}
