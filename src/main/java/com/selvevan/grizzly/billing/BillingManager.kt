/*
 * BillingManager ties a Google Play BillingClient to an Android Lifecycle and checks the user's
 * premium status against a backend server. When the lifecycle reaches ON_CREATE it builds a client
 * and starts connecting; connection events go to premiumState and to PurchaseUpdateListener.
 * Backend calls go through one RequestTracker, tagged "get_premium", "send_premium" or
 * "get_products". fetchPremiumStatus asks the server first; if the user is not premium, it sends
 * each active store subscription back to the server through sendPurchaseToServer. Until ON_CREATE
 * has created the client, the methods that check billingClient either report an OFFLINE failure or
 * do nothing.
 */
package com.selvevan.grizzly.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.ApiClient as PremiumApi
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.entity.premium.PremiumInfoEntity
import com.selvevan.grizzly.entity.request.PremiumSEntity
import com.selvevan.grizzly.view.StatefulLayout
import callbacks.ApiCallbackHost as RequestTracker
import billing.BillingError as ApiBillingFailure
import billing.Product
import billing.SkuDetailsCallback
import billing.BillingResult as ApiBillingResult
import billing.BillingSuccess as ApiBillingSuccess
import billing.SubscriptionStatus as PremiumStatus
import billing.PurchaseCallback as PremiumStatusCallback
import billing.PurchaseCallback as PurchaseResultListener
import premium.PurchaseUpdateListener
import io.reactivex.rxjava3.subjects.BehaviorSubject
import location.Logger as AppLogger
import location.NetworkUtils as NetworkChecker
import location.AppContainer as UserPrefsProvider

/**
 * The lifecycle decides when the billing connection opens and closes. billingListener receives
 * every purchase update from the store and a ready signal once setup finishes.
 */
class BillingManager(
    private val lifecycle: Lifecycle,
    private val billingListener: PurchaseUpdateListener
) : LifecycleObserver, BillingClientStateListener {
    /**
     * Google billing API client.
     */
    private var billingClient: BillingClient? = null

    /**
     * Api call manager
     */
    private val apiCallManager = RequestTracker()

    /**
     * Application [Context]
     */
    private val context: Context = GrizzlyApplication.getAppContext()

    /**
     * Google Play Store store history
     */
    private val ownedSkus = mutableListOf<String>()

    /**
     * Keeps premium state value in sync in the entire app.
     */
    val premiumState = BehaviorSubject.createDefault(false)

    init {
        // Registering here means the ON_CREATE handler creates the client. An androidx lifecycle
        // also replays missed events to a new observer, so a lifecycle that is already created
        // still triggers connectionToBillingServer.
        lifecycle.addObserver(this)
    }

    private fun createBillingClient(): BillingClient {
        // The purchase listener passes each store update on to billingListener unchanged. The Play
        // Billing library requires enablePendingPurchases before build(), or it refuses to build
        // the client.
        return BillingClient.newBuilder(GrizzlyApplication.getInstance())
            .setListener { billingResult, purchases ->
                billingListener.onPurchasesUpdated(billingResult, purchases)
            }
            .enablePendingPurchases()
            .build()
    }

    /**
     * Send [Purchase] to backend server
     */
    fun sendPurchaseToServer(
        activity: Activity,
        purchase: Purchase,
        purchaseListener: PurchaseResultListener
    ) {
        // The app's package name is sent to the server together with the SKU and purchase token.
        val packageName = GrizzlyApplication.getAppContext().packageName
        AppLogger.log("Handle subscription purchase: ${purchase.skus}")
        // Without a network or a created client, no request is made and the listener gets an
        // OFFLINE failure at once.
        if (NetworkChecker.isOnline(activity) && billingClient != null) {
            val purchaseToken = purchase.purchaseToken
            // Only the first SKU of the purchase is sent.
            val sku = purchase.skus[0]
            AppLogger.log("$packageName $sku")
            val premiumSEntity = PremiumSEntity(packageName, sku, purchaseToken)
            // The non-null assertion holds because billingClient was checked in the condition
            // above. PurchaseSendCallback also gets the purchase and the client along with the
            // listener.
            apiCallManager.enqueue(
                PremiumApi.getService()
                    .sendPremium(premiumSEntity),
                PurchaseSendCallback(
                    apiCallManager,
                    purchase,
                    purchaseListener,
                    billingClient!!
                ),
                "send_premium"
            )
        } else {
            purchaseListener.onResult(ApiBillingFailure(StatefulLayout.State.OFFLINE))
        }
    }

    /**
     * Forwards purchase results to a function callback.
     */
    internal class PurchaseResultForwarder(private val callback: (ApiBillingResult<PremiumStatus>) -> Unit) :
        PurchaseResultListener {

        /**
         * This adapts a plain lambda to the callback interface, so PremiumInfoHandler can pass its
         * own lambda to sendPurchaseToServer.
         */
        override fun onResult(apiBillingResult: ApiBillingResult<PremiumStatus>) {
            callback.invoke(apiBillingResult)
        }
    }

    /**
     * Queries the subscription purchase history, stores the owned SKUs and reports
     * success to the [callback].
     */
    private fun querySubscriptions(callback: (Boolean) -> Unit) {
        // With no client, the elvis branch reports false and no history query is made.
        billingClient?.run {
            val params = QueryPurchaseHistoryParams.newBuilder()
                .setProductType("subs")
                .build()
            // Response code 0 is BillingResponseCode.OK. Any other code reports false and leaves
            // ownedSkus as it was.
            queryPurchaseHistoryAsync(params) { billingResult, purchasesHistoryList ->
                if (billingResult.responseCode == 0) {
                    // The list is cleared first so it holds only the SKUs from this result. The
                    // SKUs of all history records are merged, so the same SKU can appear more than
                    // once.
                    ownedSkus.clear()
                    // A null history list still counts as success, with ownedSkus left empty.
                    purchasesHistoryList?.forEach { ownedSkus.addAll(it.skus) }
                    purchasesHistoryList?.forEach {
                        AppLogger.log("Subscription history : ${it.skus} ${it.getPurchaseTime()}")
                    }
                    callback.invoke(true)
                } else {
                    callback.invoke(false)
                }
            }
        } ?: callback.invoke(false)
    }

    /**
     * Refreshes the subscription history and then fetches the premium status from the backend server.
     */
    fun refreshPremium(callback: PremiumStatusCallback) {
        if (NetworkChecker.isOnline(context) && billingClient != null) {
            querySubscriptions { success ->
                if (success) {
                    // PremiumSyncCallback receives the ownedSkus list itself, not a copy. A later
                    // querySubscriptions clears and refills the same list that this callback
                    // holds.
                    apiCallManager.enqueue(
                        PremiumApi.getService().get(),
                        PremiumSyncCallback(
                            requestTracker = apiCallManager,
                            callback = callback,
                            billingClient = billingClient!!,
                            skus = ownedSkus
                        ), "get_premium"
                    )
                } else {
                    // A failed or impossible history query ends in a generic failure, and no
                    // server request is made.
                    callback.onResult(ApiBillingFailure())
                }
            }
        } else {
            callback.onResult(ApiBillingFailure(StatefulLayout.State.OFFLINE))
        }
    }

    /**
     * Fetches premium status from the backend server. If the user is not premium, the active
     * Google Play subscriptions are queried: with none the [callback] is called with [PremiumStatus]
     * false, otherwise each purchase is sent to the backend server.
     */
    fun fetchPremiumStatus(
        activity: Activity,
        callback: (ApiBillingResult<PremiumStatus>) -> Unit
    ) {
        when {
            // This branch catches both no network and a client that is not created yet. Both are
            // reported as OFFLINE.
            !NetworkChecker.isOnline(activity) || billingClient == null ->
                callback(ApiBillingFailure(StatefulLayout.State.OFFLINE))
            // The when has no else branch. If a "get_premium" request is already running, this
            // call does nothing and its callback is never invoked.
            !apiCallManager.isRunning("get_premium") -> {
                apiCallManager.enqueue(
                    PremiumApi.getService()
                        .get(),
                    PremiumFetchCallback(
                        requestTracker = apiCallManager,
                        callback = PremiumInfoHandler(callback, this, activity)
                    ), "get_premium"
                )
            }
        }
    }

    /**
     * Handles the premium info returned by the backend server.
     */
    private class PremiumInfoHandler(
        private val callback: (ApiBillingResult<PremiumStatus>) -> Unit,
        private val manager: BillingManager,
        private val activity: Activity
    ) : (ApiBillingResult<PremiumInfoEntity>) -> Unit {

        override fun invoke(apiBillingResult: ApiBillingResult<PremiumInfoEntity>) {
            when (apiBillingResult) {
                is ApiBillingFailure<*> -> callback(ApiBillingFailure())
                else -> {
                    // The server's isPremium flag is saved to the user prefs in both branches
                    // before anything else happens.
                    if ((apiBillingResult as ApiBillingSuccess<PremiumInfoEntity>).data.isPremium) {
                        UserPrefsProvider.getInstance().getPrefs().setPremium(true)
                        callback(ApiBillingSuccess(PremiumStatus(true)))
                    } else {
                        UserPrefsProvider.getInstance().getPrefs().setPremium(false)
                        // Only an OK response with a non-empty list leads to server calls. A
                        // non-OK code, or a missing client, leaves the callback uncalled.
                        manager.billingClient?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build()) { billingResult, purchases ->
                            if (billingResult.responseCode == 0) {
                                if (purchases.isEmpty()) {
                                    callback(ApiBillingSuccess(PremiumStatus(false)))
                                } else {
                                    // Each active subscription is sent on its own, and each send
                                    // forwards its own result. For example, two active purchases
                                    // give two server requests and up to two callback invocations.
                                    purchases.forEach {
                                        AppLogger.log("Active subscription: ${it.skus}")
                                        manager.sendPurchaseToServer(activity, it, PurchaseResultForwarder(callback))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads from the store the subscriptions that the server sells (their SKU ids come from it),
     * ranked in the server's order.
     */
    fun queryProducts(callback: SkuDetailsCallback) {
        // With no client, the callback gets an OFFLINE failure and the method returns before any
        // server call.
        val client = billingClient ?: return callback.onResult(ApiBillingFailure(StatefulLayout.State.OFFLINE))
        apiCallManager.enqueue(PremiumApi.getService().get(), PremiumFetchCallback(apiCallManager) { result ->
            if (result is ApiBillingFailure<*>) {
                callback.onResult(ApiBillingFailure())
            } else {
                val info = (result as ApiBillingSuccess<PremiumInfoEntity>).data
                // listOfNotNull drops any id the server leaves out, while keeping the monthly,
                // quarterly, yearly order. For example, with no quarterly id the list is [monthly,
                // yearly], so the yearly product gets rank 1.
                val skus = listOfNotNull(info.subscriptionMonthly, info.subscriptionQuarterly, info.subscriptionYearly)
                val params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(skus).build()
                client.querySkuDetailsAsync(params) { billingResult, details ->
                    if (billingResult.responseCode == 0 && details != null) {
                        // A Product is marked excluded when the prefs say the user is not eligible
                        // for the introductory offer.
                        val excluded = !UserPrefsProvider.getInstance().getPrefs().isEligibleForIntroductoryOffer()
                        // Each product's rank is its SKU's position in skus. A SKU returned by the
                        // store that is not in the list gets -1 from indexOf.
                        callback.onResult(ApiBillingSuccess(details.map { Product(it, skus.indexOf(it.sku), excluded) }))
                    } else {
                        callback.onResult(ApiBillingFailure())
                    }
                }
            }
        }, "get_products")
    }

    /**
     * Launch flow for purchase
     *
     * @param activity required by API
     * @param skuDetails purchase information
     */
    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        // The purchase outcome does not come back from this method. It arrives through the
        // client's purchase listener and goes to billingListener.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        // With no client the launch is skipped without notice, and the result of launchBillingFlow
        // is not used.
        billingClient?.launchBillingFlow(activity, billingFlowParams)
    }

    // region Lifecycle callbacks
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun connectionToBillingServer() {
        // A new client is built on every ON_CREATE. Passing this to startConnection routes setup
        // and disconnect events to the overrides below.
        billingClient = createBillingClient()
        billingClient?.startConnection(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disconnectFromBillingServer() {
        billingClient?.endConnection()
        // Removing the observer stops all further lifecycle events for this manager.
        lifecycle.removeObserver(this)
    }
    // endregion

    // region Billing Client Callbacks
    // region Connection State
    override fun onBillingServiceDisconnected() {
        // A disconnect publishes false and then runs the same teardown as ON_DESTROY.
        // billingClient keeps its reference afterwards, so the null checks in other methods still
        // pass.
        premiumState.onNext(false)
        disconnectFromBillingServer()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // This runs for every setup result, whatever the response code, so both the ready signal
        // and the true value follow any finished setup.
        billingListener.onBillingClientReady()
        premiumState.onNext(true)
    }
    // endregion

    // endregion
}
