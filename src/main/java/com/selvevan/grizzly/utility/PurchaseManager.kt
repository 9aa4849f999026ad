/*
 * Process-wide singleton that EventBus calls on each PremiumActivatedEvent. It fetches premium
 * info through ApiClient, imported as PremiumApi, and writes the result into the app prefs.
 * Requests are tagged "get_premium" in one ApiCallbackHost, the same tag canCheckPremium asks
 * about, so a caller can skip posting the event while a request is in flight.
 */
package com.selvevan.grizzly.utility

import app.api.ApiClient as PremiumApi
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import com.selvevan.grizzly.entity.premium.PremiumInfoEntity
import com.selvevan.grizzly.event.PremiumActivatedEvent
import location.AppContainer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

/**
 * Keeps the stored premium flag as the server has it: each PremiumActivatedEvent (the periodic
 * check) asks the server and stores the flag when it changed.
 */
class PurchaseManager private constructor() {
    private val requests = ApiCallbackHost()

    /** A new check is worth asking for while no earlier one is still waiting for the server. */
    fun canCheckPremium() = !requests.isRunning("get_premium")

    @Subscribe
    fun onPremiumCheck(event: PremiumActivatedEvent) {
        requests.enqueue(PremiumApi.getService().get(), object : ApiCallback<PremiumInfoEntity>(requests) {
            override fun onSuccess(call: Call<PremiumInfoEntity>, response: Response<PremiumInfoEntity>) {
                // A missing body or a null isPremium counts as not premium.
                val premium = response.body()?.isPremium == true
                val prefs = AppContainer.getInstance().getPrefs()
                // Storing a changed flag announces it (FilterChangedEvent) to the grids and premium screens.
                if (prefs.isPremium() != premium) prefs.setPremium(premium)
            }
        }, "get_premium")
    }

    companion object {
        /**
         * Registration with EventBus happens on the first getInstance call; events posted before
         * that reach no PurchaseManager.
         */
        private val shared by lazy { PurchaseManager().also { EventBus.getDefault().register(it) } }

        @JvmStatic
        fun getInstance(): PurchaseManager = shared
    }
}
