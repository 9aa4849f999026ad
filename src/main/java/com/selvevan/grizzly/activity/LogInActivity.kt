/*
 * Binds the sign-in form to SignInPresenter. Each field is filled from, and written back to, an
 * ObservableField, and every edit revalidates the form. The buttons start sign-in or open the
 * password reset. The two factory methods put their data under "userdata" or "email".
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ObservableField
import app.binding.ActivityLogInBinding
import app.chat.banner.BaseChatActivity
import app.screens.SignInPresenter
import com.selvevan.grizzly.R
import config.FragmentConfig

/** Signs in with email and password (SignInPresenter) and hands has_photo / is_unverified back to the welcome screen. */
class LogInActivity : BaseChatActivity<ActivityLogInBinding, SignInPresenter>() {

    override fun createConfig() = FragmentConfig(R.layout.activity_log_in, SignInPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindField(R.id.loginEmail, viewModel.email)
        bindField(R.id.loginPassword, viewModel.password)
        // requireViewById throws if the layout lacks the view, instead of returning null.
        ActivityCompat.requireViewById<View>(this, R.id.loginButton).setOnClickListener { viewModel.onSignInClicked() }
        ActivityCompat.requireViewById<View>(this, R.id.forgotPassword).setOnClickListener { viewModel.openPasswordReset() }
    }

    private fun bindField(id: Int, value: ObservableField<String>) = ActivityCompat.requireViewById<EditText>(this, id).apply {
        // The field starts from the presenter's current value. This text is set before the
        // listener is added, so it does not trigger validation.
        setText(value.get())
        // The presenter's value is set before validateForm runs, so validation sees the new text.
        doAfterTextChanged { value.set(it.toString()); viewModel.validateForm() }
    }

    companion object {
        /** userdata: the JSON of a sign-up, which pre-fills the fields. */
        @JvmStatic
        fun newIntent(context: Context, userData: String?) = Intent(context, LogInActivity::class.java).putExtra("userdata", userData)

        @JvmStatic
        fun newIntentWithEmail(context: Context, email: String?) = Intent(context, LogInActivity::class.java).putExtra("email", email)
    }
}
