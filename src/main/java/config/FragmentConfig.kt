package config

import com.selvevan.grizzly.BR

/**
 * What a screen host needs to show a presenter: the data-binding layout, the presenter class it
 * creates and the layout variable (BR id) the presenter is bound to, BR.viewModel unless given.
 */
class FragmentConfig<S> @JvmOverloads constructor(
    val layoutId: Int,
    val bindingClass: Class<S>,
    val brId: Int = BR.viewModel
) {
    /** Presenters have a public no-argument constructor. */
    fun newPresenter(): S = bindingClass.getDeclaredConstructor().newInstance()
}
