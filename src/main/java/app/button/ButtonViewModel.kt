/*
 * Subclasses get BaseFragment's behaviour over ButtonToolbarBinding and must implement
 * onTextChanged.
 */
package app.button

import app.binding.ButtonToolbarBinding
import app.screens.BaseFragment

/** A screen of one button under a toolbar (layout activity_about_me) and a field whose text it hears. */
abstract class ButtonViewModel : BaseFragment<ButtonToolbarBinding>() {
    abstract fun onTextChanged(text: String)
}
