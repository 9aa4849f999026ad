package aboutme

import app.button.ButtonViewModel
import com.selvevan.grizzly.activity.WelcomeActivity

/**
 * The last step of the Google sign-up: its button returns to the welcome screen, which sends the
 * Google connect again with the values the steps collected.
 */
class AboutMeViewModel : ButtonViewModel() {
    override fun onViewAttached() {
        getBinding()?.button?.setOnClickListener {
            startActivity(WelcomeActivity.createGoogleAuthIntent(requireActivity(), true))
        }
    }
}
