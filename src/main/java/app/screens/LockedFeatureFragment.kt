/*
 * A screen that only inherits BaseFragment's behavior, bound to LockedFeatureBinding.
 */
package app.screens

import app.binding.LockedFeatureBinding

class LockedFeatureFragment : BaseFragment<LockedFeatureBinding>()
