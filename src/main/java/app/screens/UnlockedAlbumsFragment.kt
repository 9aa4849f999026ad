/*
 * A screen that only inherits BaseFragment's behavior, bound to UnlockedAlbumsBinding.
 */
package app.screens

import app.binding.UnlockedAlbumsBinding

class UnlockedAlbumsFragment : BaseFragment<UnlockedAlbumsBinding>()
