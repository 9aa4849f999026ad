/*
 * Collects an email. An InputFilter passes each typed or pasted chunk through removeWhitespace,
 * activity results go on to ExistingEmailViewModel, and the toolbar's navigation button closes the
 * screen.
 */
package com.selvevan.grizzly.auth.input_email

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import app.chat.banner.BaseChatActivity
import app.binding.SearchFormBinding
import com.selvevan.grizzly.R
import auth.email.ExistingEmailViewModel
import config.FragmentConfig
import location.removeWhitespace

class InputEmailActivity :
    BaseChatActivity<SearchFormBinding, ExistingEmailViewModel>() {

    override fun createConfig() =
        FragmentConfig(
            R.layout.activity_input_email,
            ExistingEmailViewModel::class.java,
            34 // binding variable id
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onCloseClicked)

        val inputFilter = InputFilter(::sanitizeInput)
        // The += builds a new array with the filter appended and assigns it back, so any filters
        // already set on the field stay in place.
        binding.searchInput.filters += (inputFilter)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.dispatchActivityResult(requestCode, resultCode, data)
    }

    private fun sanitizeInput(
        input: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A non-null return replaces the inserted characters, so whatever removeWhitespace gives
        // for the source becomes the text actually inserted.
        val inputString = input.toString()
        return inputString.removeWhitespace()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    companion object Launcher {
    }
}
