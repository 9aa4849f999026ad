/*
 * Base for screen holders kept by an instance keeper. On destroy it fetches the view model through
 * createScreen and destroys it.
 */
package app.auth.screens

import documentguide.DocumentGuideState
import documentguide.DocumentGuideViewModel
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import di.AuthDIComponent as ParentComponent

abstract class BaseScreenComponent(
    val parent: ParentComponent,
    protected val initialState: DocumentGuideState,
) : InstanceKeeper.Instance {

    abstract fun createScreen(): DocumentGuideViewModel

    override fun onDestroy() {
        createScreen().destroy()
    }
}
