package com.selvevan.grizzly.auth.component.activity

import android.app.Activity
import verification.TorsaVikState
import verification.RejectionReasonType

object AuthLauncher {

    fun launchForResult(
        activity: Activity,
        token: String,
        userId: Long,
        verificationStatus: TorsaVikState?,
        rejectionReason: RejectionReasonType?,
    ) {
        // The caller's onActivityResult tells this flow apart by request code 501, so both places
        // must use the same number.
        activity.startActivityForResult(
            AuthActivity.IntentFactory.createIntent(
                context = activity,
                token = token,
                userId = userId,
                verificationStatus = verificationStatus,
                rejectionReason = rejectionReason,
            ),
            501,
        )
    }
}
