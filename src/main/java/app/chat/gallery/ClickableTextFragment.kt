package app.chat.gallery

import app.binding.ClickableTextBinding
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import app.screens.PhotoGridFragment
import config.FragmentConfig

class ClickableTextFragment : BaseBindingFragment<ClickableTextBinding, PhotoGridFragment>() {
    companion object {
        fun newInstance() = ClickableTextFragment()
    }


    override fun getViewConfig(): FragmentConfig<PhotoGridFragment> {
        return FragmentConfig(2131624154, PhotoGridFragment::class.java, 34)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding()as ClickableTextBinding).linkText.setMovementMethod(LinkMovementMethod.getInstance())
        // Registered in onCreate, before the fragment is started, as activity result registration
        // requires.
        viewModel().registerActivityResultLaunchers(this)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Unlike the list and grid screens, all three permission arguments reach the view model.
        viewModel().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arrive here as well as through any registered launchers, so both paths reach the
        // view model.
        viewModel().onActivityResult(requestCode, resultCode, data)
    }

}
