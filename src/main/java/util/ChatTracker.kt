/*
 * Forwards a saved-phrase pick in chat to the shared analytics.
 */
package util

import location.Analytics

/** Analytics of the chat screen. */
object ChatTracker {
    @JvmStatic
    fun trackPhraseSelected() = Analytics.trackSavedPhraseSent()
}
