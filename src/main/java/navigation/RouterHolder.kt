/*
 * Works as a property delegate. Reading the router before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package navigation

import kotlin.reflect.KProperty

/** Hands a flow's router to the view models built before the router exists: set once it is made. */
class RouterHolder<T : Any> {
    lateinit var router: T

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = router
}
