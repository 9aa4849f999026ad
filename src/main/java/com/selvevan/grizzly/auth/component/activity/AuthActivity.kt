/*
 * A portrait-only, edge-to-edge Compose screen. It reads a token, user id, verification status and
 * rejection reason from its intent extras, packs them with exitThisApp() into TorsaVikArgs, and
 * renders showTorsaVik inside MaterialTheme with the app colour scheme. IntentFactory writes the
 * same four extra keys that onCreate reads, so the key strings in the two places must match
 * exactly.
 */
package com.selvevan.grizzly.auth.component.activity

import androidx.compose.material3.MaterialTheme
import torsavik.TorsaVikArgs
import torsavik.showTorsaVik
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.ui.theme.AppColors
import util.exitThisApp
import verification.TorsaVikState
import verification.RejectionReasonType

class AuthActivity : ComponentActivity() {

    private fun lockPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortrait()
        enableEdgeToEdge()
        // A missing token or user id fails fast with IllegalArgumentException. Because -1 is the
        // default for an absent id, a real user id of -1 is rejected too.
        val token = intent.getStringExtra("auth_bundle_key_token") ?: throw IllegalArgumentException("Invalid token")
        val userId = intent.getLongExtra("auth_bundle_key_user_id", -1L).takeIf { it != -1L } ?: throw IllegalArgumentException("Invalid userId")
        // as? turns a missing or wrongly typed extra into null, so status and reason are both
        // optional.
        val verificationStatus = intent.getSerializableExtra("auth_bundle_key_verification_status") as? TorsaVikState
        val rejectionReason = intent.getSerializableExtra("auth_bundle_key_rejection_reason") as? RejectionReasonType
        val args = TorsaVikArgs(
            exitThisApp(),
            token,
            userId,
            verificationStatus,
            rejectionReason,
        )

        setContent {
            MaterialTheme(AppColors.colorScheme()) {
                showTorsaVik(args)
            }
        }
    }

    /**
     * This only delegates to the default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    companion object IntentFactory {
        fun createIntent(
            context: Context,
            token: String,
            userId: Long,
            verificationStatus: TorsaVikState?,
            rejectionReason: RejectionReasonType?,
        ): Intent {
            return Intent(context, AuthActivity::class.java).apply {
                putExtra("auth_bundle_key_token", token)
                putExtra("auth_bundle_key_user_id", userId)
                putExtra("auth_bundle_key_verification_status", verificationStatus)
                putExtra("auth_bundle_key_rejection_reason", rejectionReason)
            }
        }
    }
}
