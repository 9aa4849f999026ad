/*
 * Builds the dev menu's flow router and places it in the DI component's router holder, where the
 * screens' view models read the router they navigate with.
 */
package devmenu

import com.arkivanov.decompose.defaultComponentContext
import di.DevMenuDIComponent
import flow.DevMenuFlowRouter

/** The dev menu's navigation for its activity: the flow starts on the menu and finishes the activity when it ends. */
internal class DevMenuStore(devMenuDIComponent: DevMenuDIComponent) {
    val router = DevMenuFlowRouter(devMenuDIComponent.activity.defaultComponentContext(), devMenuDIComponent)

    init {
        devMenuDIComponent.routerHolder.router = router
        router.childStack.subscribe {
            // The callback runs on every stack change, but only a Finished child at the top closes
            // the activity.
            if (it.active.instance is DevMenuFlowRouter.Child.Finished) devMenuDIComponent.activity.finish()
        }
    }
}
