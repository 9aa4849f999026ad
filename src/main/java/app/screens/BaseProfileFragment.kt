/*
 * Base for profile screens. It copies stored settings into observable fields a layout can bind to,
 * and refreshes them each time the screen resumes. Subclasses get the host activity as a
 * MainNavigationHandler and a way to open EditProfileActivity.
 */
package app.screens

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.selvevan.grizzly.activity.EditProfileActivity
import handler.MainNavigationHandler
import location.AppContainer

abstract class BaseProfileFragment<T : ViewDataBinding> : BaseFragment<T>() {
    private val queryText = ObservableField<String>()
    private val visitorsFlag = ObservableBoolean(false)

    fun getVisitorsFlag(): ObservableBoolean = visitorsFlag

    fun getQueryText(): ObservableField<String> = queryText

    /**
     * Fails fast with a message naming the host activity's class when that activity does not
     * implement MainNavigationHandler.
     */
    protected fun getMainNavigation(): MainNavigationHandler {
        return try {
            getActivity() as MainNavigationHandler
        } catch (error: ClassCastException) {
            val target = getActivity()
            throw ClassCastException("${target?.javaClass} must implement ${MainNavigationHandler::class.java}")
        }
    }

    fun openEditProfile() {
        val activity = getActivity()
        // Does nothing when the fragment has no activity.
        activity?.startActivity(EditProfileActivity.newIntent(getActivity()))
    }

    /**
     * Values are re-read on every resume, so settings changed while the user was away show up on
     * return.
     */
    override fun onScreenResumed() {
        super.onScreenResumed()
        queryText.set(AppContainer.getInstance().getSettings().getProfilePhoto())
        premiumFlag.set(AppContainer.getInstance().getSettings().isPremium())
        visitorsFlag.set(AppContainer.getInstance().getSettings().hasVisitors())
    }
}
