package torsavik

import verification.RejectionReasonType
import verification.TorsaVikState

/** What the age check starts from: how it ends (verified or not), the session and the server's status. */
class TorsaVikArgs(
    val exit: (Boolean) -> Unit,
    val token: String,
    val userId: Long,
    val verificationStatus: TorsaVikState?,
    val rejectionReason: RejectionReasonType?,
)
