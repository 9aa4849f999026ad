/*
 * Each dev menu activity gets one component holding that activity, the router holder that
 * DevMenuStore fills, and a single RuntimeCommandRepository instance.
 */
package di

import androidx.activity.ComponentActivity
import navigation.RouterHolder
import repository.RuntimeCommandRepository
import router.IDevMenuFlowRouter

/** What the dev menu's screens are built with, for the activity that shows them. */
class DevMenuDIComponent(val activity: ComponentActivity) {
    val routerHolder = RouterHolder<IDevMenuFlowRouter>()
    val runtimeCommandRepository = RuntimeCommandRepository()

    companion object {
        fun create(activity: ComponentActivity) = DevMenuDIComponent(activity)
    }
}
