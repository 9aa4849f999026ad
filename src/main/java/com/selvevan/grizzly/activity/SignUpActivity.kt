/*
 * Wires the sign-up form to the SignUpFragment view model. Each text field starts from signUpData
 * and writes back into it. The type radio group and the two buttons call the view model. The
 * observable step decides which part of the form is visible. Email and the about text are
 * validated on every change, while the first name and password only update the data.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.Observable
import app.binding.SignUpBinding
import app.chat.banner.BaseChatActivity
import app.screens.SignUpFragment
import com.selvevan.grizzly.R
import config.FragmentConfig

/**
 * The three-step sign-up form of SignUpFragment: name, password, email and birthday, then the type,
 * then the about text. Only the current step's views show.
 */
class SignUpActivity : BaseChatActivity<SignUpBinding, SignUpFragment>() {

    override fun createConfig() = FragmentConfig(R.layout.activity_sign_up, SignUpFragment::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = viewModel.signUpData
        field(R.id.firstInput, data.firstName) { data.firstName = it }
        field(R.id.passwordInput, data.password) { data.password = it }
        field(R.id.emailInput, data.email) { data.email = it; viewModel.validateEmail() }
        field(R.id.aboutInput, data.about) { data.about = it; viewModel.validateAbout() }
        // onTypeChanged receives the group and the checked id, as RadioGroup's listener passes
        // them.
        binding.typeRadioGroup.setOnCheckedChangeListener(viewModel::onTypeChanged)
        ActivityCompat.requireViewById<View>(this, R.id.birthdayText).setOnClickListener { viewModel.openBirthdayPicker() }
        ActivityCompat.requireViewById<View>(this, R.id.nextButton).setOnClickListener { viewModel.onNextClicked() }
        // Every change of step runs showStep. The direct call below sets the first state, because
        // the callback fires only on later changes.
        viewModel.step.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showStep()
        })
        showStep()
    }

    /**
     * The text is set before the listener is attached, so filling in a stored value neither writes
     * it back nor triggers validation.
     */
    private fun field(id: Int, text: String?, onChange: (String) -> Unit) = ActivityCompat.requireViewById<EditText>(this, id).apply {
        setText(text)
        doAfterTextChanged { onChange(it.toString()) }
    }

    private fun showStep() {
        // Steps 0, 1 and 2 each show exactly one part. Any other value hides all three.
        val step = viewModel.step.get()
        ActivityCompat.requireViewById<View>(this, R.id.detailsStep).visibility = if (step == 0) View.VISIBLE else View.GONE
        binding.typeRadioGroup.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.aboutInput.visibility = if (step == 2) View.VISIBLE else View.GONE
    }

    companion object {
        /** userdata: the JSON of an earlier attempt, which pre-fills the first step. */
        @JvmStatic
        fun newIntent(context: Context, userData: String?) = Intent(context, SignUpActivity::class.java).putExtra("userdata", userData)
    }
}
