package app.auth.screens

import documentguide.DocumentGuideState
import di.AuthDIComponent as ParentComponent
import kotlin.reflect.KClass

// The receiver is not inspected: the document guide component is always created.
fun KClass<BaseScreenComponent>.create(parent: ParentComponent, initialState: DocumentGuideState): BaseScreenComponent {
    // Any KClass receiver yields a DocumentGuideComponent.
    return DocumentGuideComponent(parent, initialState)
}
