/*
 * Grid banner that forwards upgrade taps and reads premium status afresh on each access.
 */
package app.model

import location.AppContainer

class PremiumBannerViewModel(
    private val listener: Listener
) : GridItem {

    interface Listener { fun onUpgrade() }

    fun onUpgradeClick() = listener.onUpgrade()

    val isPremiumUser: Boolean
        get() = AppContainer.getInstance().sessionStore.isPremium
}
