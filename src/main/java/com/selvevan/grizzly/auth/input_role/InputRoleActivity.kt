/*
 * Shows the role screen, with its layout bound to TypePickerViewModel through createConfig. The
 * activity itself only wires the toolbar's navigation button to close the screen, and
 * Launcher.createIntent builds the plain intent that opens it.
 */
package com.selvevan.grizzly.auth.input_role

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.chat.banner.BaseChatActivity
import app.binding.RoleBinding
import com.selvevan.grizzly.R
import profile.typepicker.TypePickerViewModel
import config.FragmentConfig

class InputRoleActivity :
    BaseChatActivity<RoleBinding, TypePickerViewModel>() {

    /**
     * Names the layout and the view model class that the base activity builds for this screen.
     */
    override fun createConfig() = FragmentConfig(
        R.layout.activity_input_role,
        TypePickerViewModel::class.java,
        34 // binding variable id
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(v: View) {
        finish()
    }

    companion object Launcher {
        fun createIntent(context: Context) = Intent(context, InputRoleActivity::class.java)

    }
}
