package app.screens

import app.binding.ResidenceFilterFragmentBinding

/**
 * Declares no members of its own; everything comes from BaseFragment.
 */
class ResidenceFilterFragment : BaseFragment<ResidenceFilterFragmentBinding>()
