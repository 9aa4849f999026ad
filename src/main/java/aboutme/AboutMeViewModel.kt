/*
 * Each text change overwrites CrashLogger.about with the trimmed text, so "  Hi " is kept as "Hi".
 * Once the view is attached, the button starts the intent that
 * WelcomeActivity.createGoogleAuthIntent builds.
 */
package aboutme

import app.button.ButtonViewModel
import com.selvevan.grizzly.activity.WelcomeActivity
import logging.CrashLogger

/**
 * The last step of the Google sign-up: the typed about-me text waits in CrashLogger, and its button
 * returns to the welcome screen, which sends the Google connect again with the values the steps
 * collected.
 */
class AboutMeViewModel : ButtonViewModel() {
    override fun onTextChanged(text: String) {
        CrashLogger.about = text.trim()
    }

    override fun onViewAttached() {
        getBinding()?.button?.setOnClickListener {
            startActivity(WelcomeActivity.createGoogleAuthIntent(requireActivity(), true))
        }
    }
}
