/*
 * Lets the user pick a date of birth, starting at 1 January 1990, and passes each changed date to
 * DateOfBirthViewModel as a Date. The toolbar's navigation button closes the screen.
 */
package com.selvevan.grizzly.auth.input_date_of_birth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import app.chat.banner.BaseChatActivity
import app.binding.DateOfBirthBinding
import com.selvevan.grizzly.R
import dateofbirth.DateOfBirthViewModel
import config.FragmentConfig
import java.util.Calendar

class InputDateOfBirthActivity :
    BaseChatActivity<DateOfBirthBinding, DateOfBirthViewModel>() {

    override fun createConfig() = FragmentConfig(
        R.layout.activity_input_date_of_birth,
        DateOfBirthViewModel::class.java,
        34 // binding variable id
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Months are zero-based, so 0 is January.
        binding.datePicker.init(1990, 0, 1, ::onDateSet)

        binding.toolbar.setNavigationOnClickListener(::onCloseClicked)
    }

    private fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        // Only the date fields change, so the Date keeps the current time of day: picking 1990, 0,
        // 1 at 14:30 yields 1 January 1990 14:30 local time.
        calendar.set(year, month, day)
        viewModel.setDateOfBirth(calendar.time)
    }

    private fun onCloseClicked(v: View) {
        finish()
    }

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, InputDateOfBirthActivity::class.java)
    }

}
