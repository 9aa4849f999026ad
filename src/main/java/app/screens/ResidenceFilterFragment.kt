/*
 * Fragment bound to ResidenceFilterBinding that adds no behavior of its own.
 */
package app.screens

import app.binding.ResidenceFilterBinding

class ResidenceFilterFragment : BaseFragment<ResidenceFilterBinding>()
