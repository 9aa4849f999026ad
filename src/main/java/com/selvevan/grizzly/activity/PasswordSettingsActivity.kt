/*
 * Binds the three password fields of the layout to the presenter's passwordEntity, and the submit
 * button to submitPassword. Every edit writes the new text into the entity and then runs
 * validatePasswords again. The check therefore always sees the latest value of all three fields.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.binding.ChangePasswordBinding
import app.chat.banner.BaseChatActivity
import app.screens.ChangePasswordPresenter
import com.selvevan.grizzly.R
import config.FragmentConfig

/** Changes the account password (ChangePasswordPresenter): the current one, the new one twice, then submit. */
class PasswordSettingsActivity : BaseChatActivity<ChangePasswordBinding, ChangePasswordPresenter>() {

    override fun createConfig() = FragmentConfig(R.layout.activity_password_settings, ChangePasswordPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // One entity, read once here, is captured by all three listeners. They keep writing into
        // that same object.
        val entity = viewModel.passwordEntity
        field(R.id.oldPassword) { entity.oldPassword = it }
        field(R.id.newPassword) { entity.newPassword = it }
        field(R.id.verifyPassword) { entity.verifyPassword = it }
        findViewById<View>(R.id.submitPassword)!!.setOnClickListener { viewModel.submitPassword() }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart rather than onCreate, so the title is applied again each time the screen
        // comes back to the front.
        title = viewModel.title
    }

    /**
     * The entity is updated before validatePasswords runs. In the other order the check would
     * still see the previous text of the edited field.
     */
    private fun field(id: Int, onChange: (String) -> Unit) =
        findViewById<EditText>(id)!!.doAfterTextChanged { onChange(it.toString()); viewModel.validatePasswords() }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, PasswordSettingsActivity::class.java)
    }
}
