package firstname

import app.binding.FirstNameBinding
import app.screens.BaseFragment

/** The first-name step of the sign-up; InputFirstNameActivity wires its navigation. */
class FirstNameViewModel : BaseFragment<FirstNameBinding>()
