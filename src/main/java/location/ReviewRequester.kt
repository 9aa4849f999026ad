package location

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Wraps the Play In-App Review API into a simple interface.
 */
class ReviewRequester(private val activity: Activity) {
  private val reviewManager = ReviewManagerFactory.create(activity)

  /**
   * Executes the whole flow for displaying an In-App Review dialog.
   */
  fun requestReview(callback: () -> Unit) {
    // The callback marks only the end of the flow. It says nothing about whether a review was
    // shown.
    val reviewInfoTask = reviewManager.requestReviewFlow()
    reviewInfoTask.addOnCompleteListener { onReviewInfoReady(callback, it) }
  }

  private fun onReviewInfoReady(callback: () -> Unit, task: Task<ReviewInfo>) {
    // If review info cannot be obtained, the callback is never invoked.
    if (task.isSuccessful) {
      val reviewFlowTask = reviewManager.launchReviewFlow(activity, task.result)
      reviewFlowTask.addOnCompleteListener { onReviewFlowComplete(callback, it) }
    }
  }

  private fun onReviewFlowComplete(callback: () -> Unit, task: Task<Void>) {
    // Runs on any completion of the review flow, whether it succeeded or failed.
    callback()
  }
}
