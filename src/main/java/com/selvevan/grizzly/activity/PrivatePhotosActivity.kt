/*
 * Hosts one PhotosFragment in a container built in code, and passes permission answers on to that
 * fragment's view model.
 */
package com.selvevan.grizzly.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.selvevan.grizzly.R
import com.selvevan.grizzly.fragment.PhotosFragment

/** The user's private photos, to add or remove; opened from the chat's private photos tab. */
class PrivatePhotosActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A FrameLayout with the fragment_container id replaces an XML layout. The id lets the
        // fragment be found again after a recreation.
        setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        // Added only on first creation, because the fragment manager restores the existing
        // PhotosFragment after a recreation. commitNow makes it present before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, PhotosFragment()).commitNow()
        }
    }

    /** The camera and photos permission asked for the first photo: granted, the photo choice opens. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? PhotosFragment)
            ?.viewModel?.handlePermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PrivatePhotosActivity::class.java)
    }
}
