/*
 * Retrofit callbacks that turn the server's premium answers into billing results for a caller.
 * Each maps a successful answer to ApiBillingSuccess, an API error to ApiBillingFailure, and a
 * network failure to ApiBillingFailure tagged OFFLINE. PurchaseSendCallback also writes the
 * premium flag to the prefs and acknowledges the purchase with the store. PremiumSyncCallback
 * reuses PremiumFetchCallback's mapping and adds the prefs write before reporting.
 */
package com.selvevan.grizzly.billing

import billing.BillingError as ApiBillingFailure
import billing.BillingResult as ApiBillingResult
import billing.BillingSuccess as ApiBillingSuccess
import billing.PurchaseCallback
import billing.SubscriptionStatus as PremiumStatus
import callbacks.ApiCallback
import callbacks.ApiCallbackHost as RequestTracker
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.selvevan.grizzly.entity.premium.PremiumInfoEntity
import com.selvevan.grizzly.entity.premium.PremiumResultEntity
import com.selvevan.grizzly.view.StatefulLayout
import errors.ApiError
import location.AppContainer as UserPrefsProvider
import location.Logger as AppLogger
import retrofit2.Call
import retrofit2.Response

/**
 * The server's answer on a purchase sent for validation. Premium is stored only as the server
 * counts the subscription active, and only then is the purchase acknowledged to the store; a
 * refused validation is a failure and changes nothing.
 */
internal class PurchaseSendCallback(
    requestTracker: RequestTracker,
    private val purchase: Purchase,
    private val listener: PurchaseCallback,
    private val billingClient: BillingClient
) : ApiCallback<PremiumResultEntity>(requestTracker) {
    override fun onSuccess(call: Call<PremiumResultEntity>, response: Response<PremiumResultEntity>) {
        // A missing body counts as inactive, so a successful answer without a body stores premium
        // as false.
        val active = response.body()?.isActive == true
        UserPrefsProvider.getInstance().getPrefs().setPremium(active)
        // A purchase that is already acknowledged is left alone. acknowledgePurchase runs
        // asynchronously and its outcome is only logged, so the listener hears success without
        // waiting for it.
        if (active && !purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) { AppLogger.log("Acknowledged: ${it.responseCode}") }
        }
        listener.onResult(ApiBillingSuccess(PremiumStatus(active)))
    }

    /**
     * Reports a failure with the default state, which keeps it apart from the OFFLINE case; the
     * stored premium flag is not touched.
     */
    override fun onApiError(call: Call<PremiumResultEntity>, error: ApiError) = listener.onResult(ApiBillingFailure())

    /**
     * Reports a failure tagged OFFLINE, which tells a lost connection apart from a server refusal.
     */
    override fun onNetworkFailure(call: Call<PremiumResultEntity>, throwable: Throwable) =
        listener.onResult(ApiBillingFailure(StatefulLayout.State.OFFLINE))
}

/** The server's premium info, handed on as it is. */
internal open class PremiumFetchCallback(
    requestTracker: RequestTracker,
    private val callback: (ApiBillingResult<PremiumInfoEntity>) -> Unit
) : ApiCallback<PremiumInfoEntity>(requestTracker) {
    override fun onSuccess(call: Call<PremiumInfoEntity>, response: Response<PremiumInfoEntity>) {
        val info = response.body()
        // A successful answer with an empty body is reported as a failure, so null is never passed
        // on as data.
        callback(if (info != null) ApiBillingSuccess(info) else ApiBillingFailure())
    }

    override fun onApiError(call: Call<PremiumInfoEntity>, error: ApiError) = callback(ApiBillingFailure())

    override fun onNetworkFailure(call: Call<PremiumInfoEntity>, throwable: Throwable) =
        callback(ApiBillingFailure(StatefulLayout.State.OFFLINE))
}

/** The server's premium state after the store's history was read: stored, then reported. */
internal class PremiumSyncCallback(
    requestTracker: RequestTracker,
    callback: PurchaseCallback,
    billingClient: BillingClient,
    skus: List<String>
) : PremiumFetchCallback(requestTracker, { result ->
    if (result is ApiBillingSuccess<PremiumInfoEntity>) {
        AppLogger.log("Premium ${result.data.isPremium}, store history $skus")
        // The prefs are written before the callback runs, so code inside the callback already sees
        // the new value.
        UserPrefsProvider.getInstance().getPrefs().setPremium(result.data.isPremium)
        callback.onResult(ApiBillingSuccess(PremiumStatus(result.data.isPremium)))
    } else {
        // Only ApiBillingFailure can reach this branch, because the parent passes nothing else.
        // Its state, such as OFFLINE, is passed on and the stored flag is left unchanged.
        callback.onResult(ApiBillingFailure((result as ApiBillingFailure<*>).state))
    }
})
