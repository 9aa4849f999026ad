/*
 * Starts AuthActivity for a result with request code 501. launchForResult does this directly,
 * while launchIfRequired does it only after the age-verification call says a check is needed. That
 * call runs in the activity's lifecycleScope, so it stops with the activity, and it takes the
 * token and user id from the shared session store.
 */
package com.selvevan.grizzly.auth.component.activity

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.auth.bodyOf
import di.AuthDIComponent
import kotlinx.coroutines.launch
import location.AppContainer
import torsavik.TorsaVikArgs
import verification.TorsaVikState
import verification.RejectionReasonType

object AuthLauncher {

    /** Asks the server whether the signed-in user's age must be checked, and opens the check if so. */
    @JvmStatic
    fun launchIfRequired(activity: ComponentActivity) {
        val session = AppContainer.getInstance().sessionStore
        // Without an access token, nothing is requested or launched.
        val token = session.accessToken() ?: return
        activity.lifecycleScope.launch {
            // These args carry a no-op exit callback and no status, since only their api is used
            // here. A null result from bodyOf counts as not required.
            val status = bodyOf { AuthDIComponent(TorsaVikArgs({}, token, session.userId, null, null)).api.getAgeVerification() }
            if (status?.requiresVerification == true) {
                // The raw status and the optional reason are mapped to their enum types before the
                // launch.
                launchForResult(activity, token, session.userId, TorsaVikState.of(status.status), status.reason?.let(RejectionReasonType::of))
            }
        }
    }

    fun launchForResult(
        activity: Activity,
        token: String,
        userId: Long,
        verificationStatus: TorsaVikState?,
        rejectionReason: RejectionReasonType?,
    ) {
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
