/*
 * Hosts FingerprintFragment and implements FingerprintHost, which gives the fragment a message
 * line, a subtitle and a progress view to drive. The credential and cancel buttons call into the
 * fragment, and activity and permission results are forwarded to it. The unlocked flag, set
 * through setUnlocked, decides whether back only closes this screen.
 */
package com.selvevan.grizzly.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.FingerprintBinding
import app.chat.banner.BaseChatActivity
import app.screens.FingerprintFragment
import com.selvevan.grizzly.R
import config.FragmentConfig
import host.FingerprintHost
import location.ViewUtils

/**
 * The fingerprint lock (FingerprintFragment): waits for a fingerprint, or the device screen lock,
 * and closes once unlocked. Leaving it without unlocking closes the whole app.
 */
class FingerprintActivity : BaseChatActivity<FingerprintBinding, FingerprintFragment>(), FingerprintHost {
    /**
     * Stays false until setUnlocked(true) is called. While it is false, back calls finishAffinity.
     */
    private var unlocked = false
    /**
     * These views are looked up on first use. A host method called before the layout is set would
     * fail the non-null assertion.
     */
    private val message by lazy { findViewById<TextView>(R.id.fingerprintMessage)!! }
    private val subtitle by lazy { findViewById<TextView>(R.id.fingerprintSubtitle)!! }
    private val progress by lazy { findViewById<View>(R.id.fingerprintProgress)!! }

    override fun createConfig() = FragmentConfig(R.layout.activity_fingerprint, FingerprintFragment::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.fingerprintCredential)!!.setOnClickListener { viewModel.launchCredentialPrompt() }
        findViewById<View>(R.id.fingerprintCancel)!!.setOnClickListener { viewModel.dismissAuth() }
    }

    fun setUnlocked(unlocked: Boolean) {
        this.unlocked = unlocked
    }

    override fun onBackPressed() {
        // finishAffinity finishes this activity and the ones below it in the same task.
        if (unlocked) super.onBackPressed() else finishAffinity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        viewModel.onPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Returns the screen to its waiting state: the standard description, an empty subtitle and no
     * progress.
     */
    override fun resetHost() {
        message.text = getString(R.string.fingerprint_unlock_description)
        subtitle.text = ""
        setLoading(false)
    }

    override fun setLoading(loading: Boolean) = if (loading) ViewUtils.show(progress) else ViewUtils.hide(progress)

    override fun showMessage(message: String) {
        this.message.text = message
    }

    override fun setSubtitle(subtitle: String) {
        this.subtitle.text = subtitle
    }

    /**
     * The progress is hidden before the success text is shown.
     */
    override fun showSuccessState() {
        setLoading(false)
        message.setText(R.string.biometric_authentication)
    }
}
