/*
 * Extends the base screen with billing: it takes a billing client from the host activity, checks
 * subscription status, sends purchases to the server and looks up discounted products. Results go
 * into the session store's flags, where flag eight is the one the base class copies into
 * premiumFlag. EventBus stays registered between onStart and onStop. A sticky CheckPremiumEvent
 * triggers one status check, and a FilterChangedEvent pushes the current flag to the host. A
 * non-premium status leads to the discount lookup, which stores a "Save N%" label and posts a
 * sticky CountEvent.
 */
package app.screens

import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import billing.BillingError
import billing.BillingResult
import billing.BillingSuccess
import billing.Product
import billing.PurchaseCallback
import billing.SkuDetailsCallback
import billing.SubscriptionStatus
import com.android.billingclient.api.Purchase
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import com.selvevan.grizzly.view.StatefulLayout
import events.CheckPremiumEvent
import app.event.CountEvent
import events.FilterChangedEvent
import location.Analytics
import location.AppContainer
import location.DialogUtils
import location.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import purchases.BillingHost
import java.math.BigDecimal
import java.util.Locale

open class BasePremiumFragment<T: ViewDataBinding> : BaseFragment<T>() {
	/**
	 * Set in onStart from the activity's "source" extra, and used to attribute a completed
	 * purchase in analytics.
	 */
	private var source: PremiumOpenedEnum? = null
	private val loadingState: ObservableField<StatefulLayout.State> =
		ObservableField(StatefulLayout.State.PROGRESS)

	/**
	 * Resolved from the current activity on every access; when the activity is not a BillingHost
	 * this is null and the billing methods do nothing.
	 */
	private val billingHost: BillingHost?
		get() {
			val billingHost: BillingHost?
			val parent = getActivity()
			if (parent is BillingHost) {
				billingHost = parent
			} else {
				billingHost = null
			}

			return billingHost
		}

	fun loadSubscriptionStatus() {
		billingHost?.let { host ->
			host.getBillingClient()?.let {
				it.fetchPremiumStatus(getActivity()) { apiBillingResult ->
					if (apiBillingResult is BillingSuccess<SubscriptionStatus>) {
						var status: SubscriptionStatus = (apiBillingResult as BillingSuccess<SubscriptionStatus>).getData()
						var isPremium: Boolean = status.isPremium()
						// Flag eight is set only when flag nineteen is also set: isPremium true
						// with flag nineteen false leaves flag eight false.
						AppContainer.getInstance().sessionStore.setFlagEight(isPremium &&
								AppContainer.getInstance().sessionStore.isFlagNineteen)
						if (!status.isPremium()) {
							loadDiscountPrice()
						}
						val verb = "Subscription check premium : " + status.isPremium()
						Logger.logVerbose(verb)
					}
				}
			}
		}
	}

	fun onPurchasesUpdated(purchases: List<Purchase>) {
		billingHost?.let { host ->
			showProgress(R.string.loading)
			for (purchase in purchases) {
				Logger.logVerbose("Subscription on purchase updated $purchase.sku +$purchase.originalJson" )
				// Only purchases where getPurchaseState() returns 1 are handled. The rest are only logged.
				if (purchase.getPurchaseState() == 1) {
					host.getBillingClient().sendPurchaseToServer(getActivity(), purchase, object : PurchaseCallback {
						override fun onResult(apiBillingResult: BillingResult<SubscriptionStatus>) {
							dismissProgress()
							if (apiBillingResult is BillingError<SubscriptionStatus>) {
								// The error's state drives the layout, and the OFFLINE state also
								// shows an error dialog.
								loadingState.set((apiBillingResult as BillingError<SubscriptionStatus>).getState())
								if ((apiBillingResult as BillingError<SubscriptionStatus>).getState() == StatefulLayout.State.OFFLINE) {
									DialogUtils.showErrorDialog(getActivity())
								}
							} else if (apiBillingResult is BillingSuccess<SubscriptionStatus>) {
								loadingState.set(StatefulLayout.State.CONTENT)
								// Both flags take the server's premium value, so a later
								// loadSubscriptionStatus, which also requires flag nineteen,
								// agrees with this purchase.
								AppContainer.getInstance().sessionStore.setFlagEight((apiBillingResult as BillingSuccess<SubscriptionStatus>).getData().isPremium())
								AppContainer.getInstance().sessionStore.setFlagNineteen((apiBillingResult as BillingSuccess<SubscriptionStatus>).getData().isPremium())
								if (source != null) {
									Analytics.trackPremiumPurchased(
										source,
										source?.feature
									)
								}
							}
						}
					})
				}
			}
		}
	}

	fun loadDiscountPrice() {
		// Discounts are looked up only while flag eight is unset.
		if (!AppContainer.getInstance().sessionStore.isFlagEight) {
			val host = billingHost
			if (host != null) {
				host.getBillingClient()?.let {
					val discountPriceCallback =
						DiscountPriceCallback()
					it.queryProducts(discountPriceCallback)
				}
			}
		}
	}

	override fun onStop() {
		// Unregistered before super.onStop, which pairs it with the registration in onStart.
		EventBus.getDefault().unregister(this)
		super.onStop()
	}

	override fun onStart() {
		super.onStart()
		// Registering here delivers any pending sticky CheckPremiumEvent to checkPremium.
		EventBus.getDefault().register(this)
		billingHost?.updatePremium(
			AppContainer.getInstance().sessionStore.isFlagEight
		)
		// The source is taken only when the extra exists and is a PremiumOpenedEnum; otherwise the
		// previous value stays.
		if (getActivity().intent.extras != null && getActivity().intent.extras!!
				.getSerializable("source") != null && getActivity().intent.extras!!
				.getSerializable(
					"source"
				) is PremiumOpenedEnum
		) {
			source =
				getActivity().intent.extras!!.getSerializable(
					"source"
				) as PremiumOpenedEnum
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	fun checkPremium(checkPremiumEvent: CheckPremiumEvent) {
		// Removing the sticky event consumes it, so the next registration in onStart does not
		// deliver it again; a non-null result means it was still pending, and the status is
		// checked once.
		val test = EventBus.getDefault().removeStickyEvent(
			CheckPremiumEvent::class.java
		) as CheckPremiumEvent?
		if (test != null) {
			loadSubscriptionStatus()
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onPremiumChangedEvent(event: FilterChangedEvent) {
		val message = "Subscription on premium changed event: " + AppContainer.getInstance().sessionStore.isFlagEight
		Logger.logVerbose(message)
		billingHost?.updatePremium(
			AppContainer.getInstance().sessionStore.isFlagEight
		)
	}

	/**
	 * Nested rather than inner, so it holds no reference to the fragment and writes to the session
	 * store and EventBus.
	 */
	class DiscountPriceCallback : SkuDetailsCallback {
		override fun onResult(apiBillingResult: BillingResult<List<Product>>) {
			if (apiBillingResult is BillingSuccess<List<Product>>) {
				var product: Product? = null
				var found = false
				for (sku in (apiBillingResult as BillingSuccess<List<Product>>).getData()) {
					// The first product with a positive discount that is not excluded is chosen; a
					// null or zero discount is skipped.
					if (sku.getDiscount() != null && sku.getDiscount()!!
							.compareTo(BigDecimal.ZERO) > 0 && !sku.isExcluded()
					) {
						product = sku
						found = true
						break
					}
				}
				if (found) {
					AppContainer.getInstance().sessionStore.setFlagNine(true)
					AppContainer.getInstance().sessionStore.introductoryDiscount =
						"Save " + String.format(Locale.US, "%.0f", product!!.getDiscount()) + "%"
					// Posted sticky, so a subscriber that registers later still receives the
					// discount.
					EventBus.getDefault().postSticky(CountEvent(product.getDiscount()))
				}
			}
		}
	}
}
