/*
 * Runs the own-profile screen that BaseChatActivity builds from the layout and ProfileEditFragment
 * named in createConfig. This activity only wires the two buttons and passes events on to that
 * view model. The photo picker is registered in onCreate. Activity results and permission answers
 * reach the view model after the superclass has handled them.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ProfileEditBinding2
import app.chat.banner.BaseChatActivity
import app.screens.ProfileEditFragment
import com.selvevan.grizzly.R
import config.FragmentConfig

/**
 * My profile at a glance (the push about photo verification opens it): edit the profile or add a
 * photo. Results and permission answers go on to the screen's presenter.
 */
class MyProfileActivity : BaseChatActivity<ProfileEditBinding2, ProfileEditFragment>() {

    override fun createConfig() = FragmentConfig(R.layout.activity_edit_profile, ProfileEditFragment::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per creation, before either button exists for the user to tap.
        viewModel.registerPhotoPicker(this)
        // The !! makes a layout that lacks one of these ids fail at once in onCreate, rather than
        // leave a button that does nothing.
        findViewById<View>(R.id.editProfileButton)!!.setOnClickListener { viewModel.openEditProfile() }
        findViewById<View>(R.id.addPhotoButton)!!.setOnClickListener { viewModel.onAddPhotoClick() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The superclass sees the result first; the view model then checks requestCode itself.
        viewModel.onActivityResultHandled(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        viewModel.onPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, MyProfileActivity::class.java)
    }
}
