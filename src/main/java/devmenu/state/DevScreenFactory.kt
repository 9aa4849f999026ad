/*
 * Extension on KClass<DevScreen> that ignores its receiver and always builds an
 * HttpLoggerDetailScreen from the given parent and state.
 */
@file:JvmName("DevScreenFactory")

package devmenu.state

import di.DevMenuDIComponent as ScreenParent
import devmenu.httplogger.HttpLoggerDetailState
import kotlin.reflect.KClass

fun KClass<DevScreen>.create(parent: ScreenParent, initialState: HttpLoggerDetailState): DevScreen {
	return HttpLoggerDetailScreen(parent = parent, initialState = initialState)
}
