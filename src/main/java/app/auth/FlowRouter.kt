/*
 * Lets the age-check view models move between steps without holding screens. Each call names the
 * next step and carries what it needs, such as the selfie upload address, photo id and guide
 * image, or a captured photo's file path.
 */
package app.auth

import app.auth.domain.enums.ReviewInProgressTypes
import verification.RejectionReasonType

/** The age check's navigation, as its screens ask for it. */
interface FlowRouter {
    fun showVerified()
    fun showReviewInProgress(reviewInProgressType: ReviewInProgressTypes)
    fun showSelfieRejected()
    fun showIdRejected(rejectionReason: RejectionReasonType?)
    fun showSelfieCamera(sasUrl: String, photoId: Int, userGuidePhotoUrl: String)
    fun showSelfieConfirm(sasUrl: String, photoId: Int, userGuidePhotoUrl: String, mySelfieAbsolutePath: String)
    fun showOnboarding()
    fun showGuide()
    fun showGestureGuide()
    fun showDocumentCamera()
    fun showDocumentCameraReview(myIdAbsolutePath: String)
    fun showDocumentGuide()
    fun goBack()
    fun resetConfigs()
}
