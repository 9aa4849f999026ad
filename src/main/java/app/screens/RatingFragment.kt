/*
 * Decides when to ask the user for an app rating and sends the answer to the server. On resume it
 * registers on the default EventBus and fills its observable fields from settings; on pause it
 * unregisters, so events update it only while it is resumed. checkRating chooses between the
 * inline rating prompt and the store review dialog using flags that the submit methods write to
 * settings.
 */
package app.screens

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.api.ApiClient
import app.binding.TabbedPagerBinding
import com.selvevan.grizzly.GrizzlyApplication
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.EditProfileActivity
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.entity.request.ReviewBody
import com.selvevan.grizzly.enums.PremiumOpenedEnum
import errors.ApiError
import app.event.CountEvent as HttpLoggerDetailScreenKt
import events.FilterChangedEvent as PremiumChangedEvent
import location.Analytics
import location.AppContainer
import location.AppLockSettings
import location.DialogUtils
import location.NetworkUtils
import location.ReviewRequester
import callbacks.ApiCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response
import java.util.Locale

open class RatingFragment : BaseFragment<TabbedPagerBinding>() {
    private val ratingVisibleFlag = ObservableBoolean(false)
    private val showRatingFlag = ObservableBoolean(false)
    private val ratingCountText = ObservableField<String>()
    private val ratingDismissedFlag = ObservableBoolean(false)
    private val ratingTitleText = ObservableField<String>()
    /**
     * Captured once when the fragment is constructed. The companion helpers read settings through
     * this field, while other methods fetch settings from AppContainer on each call.
     */
    private val settings: AppLockSettings = AppContainer.getInstance().getSettings()

    fun getRatingTitleText(): ObservableField<String> = ratingTitleText

    fun getRatingCountText(): ObservableField<String> = ratingCountText

    fun getShowRatingFlag(): ObservableBoolean = showRatingFlag

    fun getRatingVisibleFlag(): ObservableBoolean = ratingVisibleFlag

    /**
     * Sends a "no" review, or shows the no-connection dialog and sends nothing. On success the
     * review is marked submitted, which keeps checkRatingPrompt from showing the inline prompt
     * again, and the prompt is hidden. API errors and transport failures both show the generic
     * error dialog on the UI thread.
     */
    open fun submitNegativeReview() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogUtils.showNoConnectionDialog(getActivity())
            return
        }
        val call = ApiClient.getApi().sendReview(ReviewBody("no"))
        callManager.enqueue(call, object : ApiCallback<Void>(callManager) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                AppContainer.getInstance().getSettings().setReviewSubmitted(true)
                getBinding().ratingPrompt.setVisibility(View.GONE)
            }

            override fun onApiError(call: Call<Void>, error: ApiError) {
                runOnUiThread { showFailureDialog(this@RatingFragment) }
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                runOnUiThread { showErrorDialog(this@RatingFragment) }
            }

            private fun showErrorDialog(rating: RatingFragment) {
                DialogUtils.showErrorDialog(rating.getActivity())
            }

            private fun showFailureDialog(rating: RatingFragment) {
                DialogUtils.showErrorDialog(rating.getActivity())
            }
        }, "rate_app_review")
    }

    /**
     * Works the same as submitNegativeReview, but also logs a dislike once the server accepts the
     * review.
     */
    open fun submitNegativeReviewAndLog() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogUtils.showNoConnectionDialog(getActivity())
            return
        }
        val call = ApiClient.getApi().sendReview(ReviewBody("no"))
        callManager.enqueue(call, object : ApiCallback<Void>(callManager) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                AppContainer.getInstance().getSettings().setReviewSubmitted(true)
                Analytics.trackRateAppDislike()
                getBinding().ratingPrompt.setVisibility(View.GONE)
            }

            override fun onApiError(call: Call<Void>, error: ApiError) {
                runOnUiThread { showFailureDialog(this@RatingFragment) }
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                runOnUiThread { showErrorDialog(this@RatingFragment) }
            }

            private fun showErrorDialog(rating: RatingFragment) {
                DialogUtils.showErrorDialog(rating.getActivity())
            }

            private fun showFailureDialog(rating: RatingFragment) {
                DialogUtils.showErrorDialog(rating.getActivity())
            }
        }, "rate_app_review")
    }

    /**
     * Sends a "yes" review. On success it stores three settings: submitted, positive and the
     * current time. checkRatingPrompt needs all three to show the store dialog, and it does so
     * only at least a day after that time.
     */
    open fun submitPositiveReview() {
        if (!NetworkUtils.isConnected(getActivity())) {
            DialogUtils.showNoConnectionDialog(getActivity())
            return
        }
        val call = ApiClient.getApi().sendReview(ReviewBody("yes"))
        callManager.enqueue(call, object : ApiCallback<Void>(callManager) {
            override fun onSuccess(call: Call<Void>, response: Response<Void>) {
                settingsOf(this@RatingFragment).setReviewSubmitted(true)
                settingsOf(this@RatingFragment).setReviewPositive(true)
                Analytics.trackRateAppLike()
                settingsOf(this@RatingFragment).setReviewTime(System.currentTimeMillis())
                getBinding().ratingPrompt.setVisibility(View.GONE)
            }

            override fun onApiError(call: Call<Void>, error: ApiError) {
                runOnUiThread { showFailureDialog(this@RatingFragment) }
            }

            override fun onFailure(call: Call<Void>, throwable: Throwable) {
                runOnUiThread { showErrorDialog(this@RatingFragment) }
            }

            private fun showErrorDialog(rating: RatingFragment) {
                DialogUtils.showErrorDialog(rating.getActivity())
            }

            private fun showFailureDialog(rating: RatingFragment) {
                DialogUtils.showErrorDialog(rating.getActivity())
            }
        }, "rate_app_review")
    }

    fun dismissRatingPrompt() {
        ratingDismissedFlag.set(false)
    }

    fun openPremium() {
        getActivity().startActivity(PremiumActivity.createIntent(getActivity(), PremiumOpenedEnum.GRID))
    }

    fun openEditProfileFromRating() {
        val activity = getActivity()
        activity?.startActivity(EditProfileActivity.newIntent(getActivity()))
    }

    /**
     * Unregisters before the base pause logic, the reverse of the order in onScreenResumed. This
     * keeps register and unregister paired, since EventBus rejects registering the same subscriber
     * twice.
     */
    override fun onScreenPaused() {
        EventBus.getDefault().unregister(this)
        super.onScreenPaused()
    }

    /**
     * Posted to the UI thread because checkRatingPrompt changes view visibility and may start the
     * review flow.
     */
    open fun checkRating() {
        runOnUiThread { checkRatingPrompt(this) }
    }

    override fun onScreenResumed() {
        super.onScreenResumed()
        EventBus.getDefault().register(this)
        ratingVisibleFlag.set(AppContainer.getInstance().getSettings().isPremium())
        ratingCountText.set(AppContainer.getInstance().getSettings().getProfilePhoto())
        showRatingFlag.set(AppContainer.getInstance().getSettings().hasVisitors())
    }

    /**
     * While the screen is resumed, this keeps ratingVisibleFlag in step with premium status.
     * Becoming premium also clears ratingDismissedFlag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PremiumChangedEvent) {
        ratingVisibleFlag.set(AppContainer.getInstance().getSettings().isPremium())
        if (AppContainer.getInstance().getSettings().isPremium()) {
            ratingDismissedFlag.set(false)
        }
    }

    /**
     * The event's contents are not used; the value is re-read from settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhotoPlaceholder) {
        ratingCountText.set(AppContainer.getInstance().getSettings().getProfilePhoto())
    }

    /**
     * The subscription is sticky, so a count posted while the screen was paused is applied when it
     * next registers. The count is rounded to a whole number with US digits before it goes into
     * the title; for example, 12.5 becomes "13".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: HttpLoggerDetailScreenKt) {
        val ratingTitle = GrizzlyApplication.getInstance().resources.getString(
            R.string.rating_prompt_title,
            String.format(Locale.US, "%.0f", event.count)
        )
        ratingTitleText.set(ratingTitle)
        AppContainer.getInstance().getSettings().setRatingTitle(ratingTitleText.get().toString())
        ratingDismissedFlag.set(true)
    }

    /**
     * When ReviewRequester invokes the callback, onRatingLater marks the store review as shown and
     * logs the request.
     */
    open fun showRatingDialog() {
        ReviewRequester(getActivity()).requestReview { onRatingLater(this) }
    }

    companion object {
        /**
         * Companion helpers receive the fragment explicitly so they can reach its private captured
         * settings.
         */
        private fun settingsOf(rating: RatingFragment): AppLockSettings = rating.settings

        /**
         * The inline prompt takes priority: it shows when it is enabled and due and no review has
         * been submitted. Only otherwise is the store dialog considered. Example: a positive
         * review stored 25 hours ago is 90,000,000 ms, which passes the one-day check, so
         * showRatingDialog runs. At 23 hours, nothing happens.
         */
        private fun checkRatingPrompt(rating: RatingFragment) {
            val isRated = rating.settings.isRatingPromptEnabled()
            val isRating = rating.settings.isReviewSubmitted()
            val hadVotePositiveListener = rating.settings.isRatingPromptDue()
            val isRatingEnabled = rating.settings.isReviewPositive()
            if (isRated && !isRating && hadVotePositiveListener) {
                rating.getBinding().ratingPrompt.visibility = View.VISIBLE
            } else {
                val currentTime: Long = System.currentTimeMillis() - rating.settings.getReviewTime()
                // At least one day must have passed since the stored review time.
                if (!rating.settings.isStoreReviewShown() && isRatingEnabled && currentTime >= 86400000L) {
                    rating.showRatingDialog()
                }
            }
        }

        private fun onRatingLater(rating: RatingFragment) {
            // Once this is set, checkRatingPrompt no longer calls showRatingDialog.
            rating.settings.setStoreReviewShown(true)
            Analytics.trackRateAppShownRequest()
        }
    }
}
