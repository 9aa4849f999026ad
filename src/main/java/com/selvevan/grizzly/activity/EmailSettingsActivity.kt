/*
 * Wires the change-email form to ChangeEmailPresenter. Each field writes into the presenter's
 * emailEntity and revalidates on every edit, and the submit button calls submitEmail.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.binding.ChangeEmailBinding
import app.chat.banner.BaseChatActivity
import app.screens.ChangeEmailPresenter
import com.selvevan.grizzly.R
import config.FragmentConfig

/** Changes the account email (ChangeEmailPresenter): the new address and the password, then submit. */
class EmailSettingsActivity : BaseChatActivity<ChangeEmailBinding, ChangeEmailPresenter>() {

    override fun createConfig() = FragmentConfig(R.layout.activity_email_settings, ChangeEmailPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The entity is read once and captured by both listeners, so they keep writing into this
        // same instance.
        val entity = viewModel.emailEntity
        field(R.id.newEmail) { entity.email = it }
        field(R.id.emailPassword) { entity.password = it }
        findViewById<View>(R.id.submitEmail)!!.setOnClickListener { viewModel.submitEmail() }
    }

    override fun onStart() {
        super.onStart()
        // The title is refreshed in onStart, so it is set again each time the screen becomes
        // visible, not only on creation.
        title = viewModel.title
    }

    private fun field(id: Int, onChange: (String) -> Unit) =
        findViewById<EditText>(id)!!.doAfterTextChanged { onChange(it.toString()); viewModel.validateEmail() }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, EmailSettingsActivity::class.java)
    }
}
