/*
 * Supplies the shared base for data-bound screens: observable flags for premium and unlocked
 * state, a tagged API call manager, one progress dialog, and a coroutine scope tied to the view.
 * Attaching the view shows again a progress dialog that was open and reloads the premium flag from
 * the session store. Detaching cancels the scope, and destroying cancels every tracked call and
 * dismisses the dialog. The same flag decides whether the upgrade dialog offers premium or a
 * revoke-access confirmation. Confirming enqueues a single tagged revoke request whose callback
 * moves to the UI thread, dismisses the progress and then reloads albums or reports the error.
 */
package app.screens

import android.app.ProgressDialog
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import base.BaseFingerprintFragment
import callbacks.ApiCallback
import callbacks.ApiCallbackHost
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.activity.UnlockedAlbumsActivity
import com.selvevan.grizzly.activity.UserProfileActivity
import com.selvevan.grizzly.applock.activity.ChangePasscodeActivity
import com.selvevan.grizzly.applock.activity.ManageAppLockActivity
import com.selvevan.grizzly.applock.activity.OnOffPasscodeActivity
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import app.dialog.ActionCallbacks
import app.dialog.ConfirmDialogFragment
import errors.ApiError
import errors.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import location.Analytics
import location.AppContainer
import location.DialogUtils
import location.NetworkUtils
import app.api.ApiClient2
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment<T : ViewDataBinding> : BaseFingerprintFragment<T>() {
	val pendingFlag: ObservableBoolean = ObservableBoolean(false)
	/**
	 * Mirrors the session store's flag eight and is refreshed each time the view attaches.
	 */
	val premiumFlag: ObservableBoolean = ObservableBoolean(false)
	val unlockedFlag: ObservableBoolean = ObservableBoolean(false)
	/**
	 * Tracks calls by tag, so revokeAccess can refuse a second request while one is running and
	 * onDestroy can cancel them all.
	 */
	val callManager: ApiCallbackHost = ApiCallbackHost()

	// The screens reach the call manager, the progress dialog and the premium flag by these names too.
	fun getApiCallbackHost() = callManager
	fun getCallbackHost() = callManager
	fun getCallHost() = callManager
	fun getRequestManager() = callManager
	fun getRequestTracker() = callManager
	fun callbackHost() = callManager
	fun getPremiumState() = premiumFlag
	fun setToolbarTitle(title: String?) { this.title = title }
	fun showLoading(messageId: Int) = showProgress(messageId)
	fun showProgressDialog(messageId: Int) = showProgress(messageId)
	fun hideLoading() = dismissProgress()
	fun hideProgress() = dismissProgress()
	fun hideProgressDialog() = dismissProgress()

	/**
	 * Coroutine scope context
	 */
	private var scope = CoroutineScope(createCoroutineContext())

	/**
	 * Current fragment's scope
	 */
	protected val currentScope: CoroutineScope
		get() = scope

	/**
	 * Create a coroutine scope context to handle coroutine jobs
	 */
	private fun createCoroutineContext(): CoroutineContext {
		// SupervisorJob keeps one failed child from cancelling its siblings, and Main.immediate
		// runs launched work on the main thread without dispatching again when already there.
		return SupervisorJob().plus(Dispatchers.Main.immediate)
	}

	open var title: String? = null

	fun setUnlocked(unlocked: Boolean) {
		unlockedFlag.set(unlocked)
	}

	// region Lifecycle
	/**
	 * Hook called from onCleanup after the coroutine scope has been cancelled
	 */
	open fun onSetupViews() {
		// Do nothing
	}

	/**
	 * Order matters: the scope is cancelled before the onSetupViews hook runs, and the parent
	 * cleanup comes last.
	 */
	override fun onCleanup() {
		cancelScope()
		onSetupViews()
		super.onCleanup()
	}

	override fun onViewAttached(isOffline: Boolean) {
		super.onViewAttached(isOffline)

		// A dialog still referenced here was open before the view went away, so it is shown again
		// with the last stored message id.
		if (progressDialog != null) {
			showProgress(progressMessageId)
		}

		premiumFlag.set(AppContainer.getInstance().sessionStore.isFlagEight)
	}

	/**
	 * Overriding to cancel pending coroutine operations
	 */
	override fun onViewDetached(isOffline: Boolean) {
		onCleanup()
		super.onViewDetached(isOffline)
	}

	override fun onDestroy() {
		super.onDestroy()
		callManager.cancelAll()
		dismissProgress()
	}

	protected fun cancelScope() {
		scope.cancel()
	}

	/**
	 * Unlike currentScope, which returns the field even after cancelScope, this replaces a
	 * cancelled scope with a fresh one, so work launched through it runs again after the view is
	 * re-attached.
	 */
	protected fun getScope(): CoroutineScope {
		if (!scope.isActive) {
			scope = CoroutineScope(createCoroutineContext())
		}

		return scope
	}

	private var progressMessageId = 0
	/**
	 * A dialog is dismissed and cleared only while it is still showing; a dialog that is no longer
	 * showing keeps its reference, and onViewAttached then shows a new one.
	 */
	fun dismissProgress() {
		progressDialog?.let {
			if (it.isShowing) {
				it.dismiss()
				progressDialog = null
			}
		}

	}

	private var progressDialog: ProgressDialog? = null
	open fun handleBack() {
		// Back proceeds when the store reports isSupported or when the host is not a profile or
		// passcode screen; for example, on ChangePasscodeActivity with isSupported false, nothing
		// happens.
		if (AppContainer.getInstance().sessionStore.isSupported || !isProfileOrLockScreen()) {
			getActivity().onBackPressed()
		}
	}

	fun isProfileOrLockScreen(): Boolean {
		return (getActivity() is UserProfileActivity || getActivity() is ManageAppLockActivity
				|| getActivity() is ChangePasscodeActivity
				|| getActivity() is OnOffPasscodeActivity)
	}

	inner class RevokeAccessCallback(callManager: ApiCallbackHost) :
		ApiCallback<Void?>(callManager) {
		override fun onSuccess(call: Call<Void?>, response: Response<Void?>) {
			// Every outcome is moved to the UI thread before it touches the dialog or the
			// activity.
			this@BaseFragment.runOnUiThread(Runnable { this@BaseFragment.handleRevokeResponse(this@BaseFragment) })
		}

		override fun onFailure(call: Call<Void?>, throwable: Throwable) {
			this@BaseFragment.runOnUiThread(Runnable { this@BaseFragment.handleRevokeFailure(this@BaseFragment) })
		}

		override fun onApiError(call: Call<Void?>, exception: ApiError) {
			this@BaseFragment.runOnUiThread(Runnable { this@BaseFragment.handleRevokeError(this@BaseFragment, exception) })
		}
	}

	private fun handleRevokeResponse(baseFragment: BaseFragment<*>) {
		dismissProgress()
		baseFragment.refreshAlbumsAction()
	}

	private fun handleRevokeFailure(baseFragment: BaseFragment<*>) {
		dismissProgress()
		ErrorHandler.handleFailure(baseFragment.getActivity())
	}

	private fun handleRevokeError(baseFragment: BaseFragment<*>, error: ApiError) {
		dismissProgress()
		ErrorHandler.handleError(baseFragment.getActivity(), error)
	}

	private fun refreshAlbumsAction() {
		if (getActivity() is UnlockedAlbumsActivity) {
			(getActivity() as UnlockedAlbumsActivity).reloadAlbums()
		}
	}

	private fun revokeAccess() {
		if (NetworkUtils.isOnline(getActivity())) {
			// The revoke_access tag keeps a second tap from starting a duplicate request while the
			// first is in flight.
			if (!callManager.isRunning("revoke_access")) {
				showProgress(R.string.loading)
				val call = ApiClient2.getService().revokeAccess()
				val callback = RevokeAccessCallback(callManager)
				callManager.enqueue(call, callback, "revoke_access")
			}
		} else {
			DialogUtils.showErrorDialog(getActivity())
		}
	}

	fun showUpgradeDialog() {
		// Without flag eight the user sees the premium upsell; with it, a confirm dialog whose
		// positive button starts revokeAccess.
		if (!AppContainer.getInstance().sessionStore.isFlagEight) {
			val title: String =
				getString(R.string.unlock_all_premium_title)
			val body: String = getString(R.string.unlock_albums_popup_premium)
			showUnlockPopup(title, body)
		} else {
			DialogUtils.showResourceConfirmDialog(
				getActivity(),
				R.string.revoke_access,
				R.string.revoke_access_summary,
				R.string.revoke_access_action,
				object : ConfirmDialogFragment.ConfirmDialogListener {
					override fun onPositive() {
						revokeAccess()
					}

					override fun onNegative() {
					}
				})
		}
	}
	// endregion

	// region ScreenFragment

	fun showOptionsMenu(view: View) {
		if (AppContainer.getInstance().sessionStore.isSupported) {
			if (getActivity() != null && getActivity() is UserProfileActivity) {
				(getActivity() as UserProfileActivity).showOptions(view)
			}
		}
	}

	fun showUnlockPopup(title: String, body: String) {
		if (getActivity() == null) {
			return
		}
		// The analytics event name depends on the body text, compared case-insensitively with the
		// premium popup string.
		if (body.equals(getString(R.string.unlock_albums_popup_premium), ignoreCase = true)) {
			Analytics.logFirebaseSimpleEvent("Lock all Premium popup")
		} else {
			val message = "Received unlock albums Premium popup"
			Analytics.logFirebaseSimpleEvent(message)
		}
		val listener = ActionCallbacks.ChoiceDialogListener { openPremium() }
		DialogUtils.showTwoButtonDialog(getActivity(), listener, title, body)
	}

	protected fun showProgress(progressMessageId: Int) {
		// Stored before anything else, so onViewAttached can rebuild the dialog with the same
		// message.
		this.progressMessageId = progressMessageId
		if (progressDialog != null) {
			// Dismissing a previous dialog may throw once its window is gone, so the error is only
			// printed.
			try {
				progressDialog?.dismiss()
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		if (getResources() != null) {
			// The dialog is indeterminate and not cancelable, so the user cannot close it and
			// dismissProgress removes it.
			progressDialog = ProgressDialog.show(
				getActivity(), null, getResources().getString(
					progressMessageId
				), true, false
			)
		}
	}
// endregion

	private fun openPremium() {
		// Tags the intent with UNLOCKED_ALBUMS as the source that opened the premium screen.
		getActivity().startActivity(
			PremiumActivity.createIntentWithSource(
				getContext(),
				PremiumOpenedEnum.UNLOCKED_ALBUMS
			)
		)
	}
}
