/*
 * Shows the email verification screen and also handles deep links. When the session store has a
 * current user, the link is handed to MainActivity; otherwise reset-password links go to
 * PasswordResetLinkHandler, and either way the activity finishes. The email extra set by
 * Launcher.createIntent is displayed, given to CrashLogger and passed to VerifyEmailViewModel.
 */
package com.selvevan.grizzly.auth.verify_email

import android.app.ComponentCaller
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.chat.banner.BaseChatActivity
import app.binding.VerifyEmailBinding
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.MainActivity
import deeplink.PasswordResetLinkHandler
import logging.CrashLogger
import config.FragmentConfig
import location.AppContainer
import verifyemail.VerifyEmailViewModel

class VerifyEmailActivity :
    BaseChatActivity<VerifyEmailBinding, VerifyEmailViewModel>() {

    override fun createConfig() = FragmentConfig(
        R.layout.activity_verify_email,
        VerifyEmailViewModel::class.java,
        34 // binding variable id
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The finish() inside handleDeepLink does not stop this method, so the email and toolbar
        // setup below still run.
        intent?.data?.let { handleDeepLink(it) }

        val extras = extrasBundle()
        val tag = extras?.getString(VERIFY_ACTIVITY_KEY_EMAIL)
        if (tag != null) {
            CrashLogger.setUserEmail(tag)
            binding.emailText.text = tag
            viewModel.setEmail(tag)
        }

        binding.toolbar.setNavigationOnClickListener(::onCloseClicked)
    }

    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        // New intents skip handleDeepLink; their data, which may be null, goes straight to the
        // view model.
        viewModel.onNewIntentData(intent.data)
    }

    private fun handleDeepLink(uri: Uri) {
        val container = AppContainer.instance.sessionStore
        val user = container.currentUser()
        if (user != null) {
            val intent = MainActivity.newIntent(context, uri.toString())

            // Clearing the task leaves MainActivity as the only activity, so back cannot return
            // here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            val pathStr = uri.path
            // A null path gives null, which is not true, so such links are ignored, as are
            // signed-out links whose path lacks reset-password.
            if (pathStr?.contains("reset-password") == true) {
                PasswordResetLinkHandler.handle(context, uri)
            }
        }
        finish()
    }

    private fun onCloseClicked(v: View) {
        finish()
    }


    companion object Launcher {
        private const val VERIFY_ACTIVITY_KEY_EMAIL = "verify_activity_key_email"
        fun createIntent(context: Context, email: String) =
            Intent(context, VerifyEmailActivity::class.java)
                .apply {
                    putExtra(
                        VERIFY_ACTIVITY_KEY_EMAIL, email
                    )
                }
    }
}
