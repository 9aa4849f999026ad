/*
 * Hosts the support flow. onCreate registers the activity as the view model's listener, then asks
 * it to load support content. Screens arrive through showFragment, which swaps them into
 * layout_shared and pushes each one onto the back stack. Back from the first screen closes the
 * activity rather than popping to an empty container.
 */
package com.selvevan.grizzly.activity.contact_support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.binding.ContactSupportBinding
import app.chat.banner.BaseChatActivity
import config.FragmentConfig
import app.dialog.OptionDialog
import navigation.ImageViewer
import app.support.ContactSupportViewModel
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R
import location.DialogUtils

class ContactSupportActivity : BaseChatActivity<ContactSupportBinding, ContactSupportViewModel>(),
    ImageViewer, OptionDialog.OptionDialogListener {

    /**
     * Replaces the current screen with a fade and records it on the back stack under the given
     * tag.
     */
    override fun showFragment(fragment: Fragment, tag: String?, index: Int) {
        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.layout_shared, fragment)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Shows the option dialog with this activity as its listener, so its dismiss callback finishes
     * the activity.
     */
    fun showSupportDialog() {
        DialogUtils.showSecondOptionDialog(activityContext(), this)
    }

    override fun dismiss() {
        finish()
    }

    override fun createConfig() = FragmentConfig(
        R.layout.activity_contact_support,
        ContactSupportViewModel::class.java,
        BR.viewModel
    )

    override fun onBackPressed() {
        // Popping the only entry would leave layout_shared blank, so the activity finishes
        // instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        // The listener is set before loadSupport so that screens loaded right away can reach
        // showFragment.
        viewModel.setListener(this)
        viewModel.loadSupport()
    }

    companion object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, ContactSupportActivity::class.java)
    }
}
