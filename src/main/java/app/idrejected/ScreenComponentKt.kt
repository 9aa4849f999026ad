/*
 * The extension on ScreenComponent's class ignores its receiver and always builds an
 * IdRejectedComponent.
 */
package app.idrejected

import screen.ScreenState
import di.AuthDIComponent
import kotlin.reflect.KClass

fun KClass<ScreenComponent>.createComponent(
    parent: AuthDIComponent,
    initialState: ScreenState
): ScreenComponent {
    return IdRejectedComponent(parent, initialState)
}
