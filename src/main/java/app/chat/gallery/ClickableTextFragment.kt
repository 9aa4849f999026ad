/*
 * Photo-grid screen whose view model is PhotoGridFragment, as set in getViewConfig. It registers
 * the view model's activity-result launchers, forwards permission and activity results to the view
 * model, and makes the bound link text respond to taps on its links.
 */
package app.chat.gallery

import app.binding.PhotoGridBinding
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import app.screens.PhotoGridFragment
import config.FragmentConfig

class ClickableTextFragment : BaseBindingFragment<PhotoGridBinding, PhotoGridFragment>() {
    companion object {
        fun newInstance() = ClickableTextFragment()
    }


    override fun getViewConfig(): FragmentConfig<PhotoGridFragment> {
        return FragmentConfig(2131624154, PhotoGridFragment::class.java, 34)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate: AndroidX requires result launchers to be registered before
        // the fragment is started.
        viewModel().registerActivityResultLaunchers(this)

    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding exists only once the view is made.
        (binding()as PhotoGridBinding).linkText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result on unchanged, so the view model can match it against the request codes
        // it issued.
        viewModel().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result after super, so the view model sees every result this fragment
        // receives.
        viewModel().onActivityResult(requestCode, resultCode, data)
    }

}
