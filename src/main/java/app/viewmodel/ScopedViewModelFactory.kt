/*
 * KClass extension that builds a SelfieRejectedViewModelProvider for any call, without using its
 * receiver.
 */
package app.viewmodel

import di.AuthDIComponent
import screen.InitialState
import kotlin.reflect.KClass

fun KClass<ScopedViewModel>.create(parent: AuthDIComponent, initialState: InitialState): ScopedViewModel {
    return SelfieRejectedViewModelProvider(parent, initialState)
}
