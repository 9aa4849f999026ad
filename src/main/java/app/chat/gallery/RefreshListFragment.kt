/*
 * Hosts a swipe-to-refresh list and leaves loading to its view model. Lifecycle calls go to the
 * view model: photo picker registration in onCreate, location update once the activity exists,
 * results and permissions as they arrive, and requestRefresh on every stop. refresh scrolls to the
 * top and reloads, and applyScheme styles the refresh layout and the list.
 */
package app.chat.gallery

import contract.ContentStyleable
import contract.ListRefreshable
import app.binding.RefreshListBinding
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import theme.Location2
import app.screens.DiscoverFragment
import config.FragmentConfig

/**
 * Refreshable list screen whose view model is DiscoverFragment, as set in getViewConfig.
 */
class RefreshListFragment : BaseBindingFragment<RefreshListBinding, DiscoverFragment>(), ContentStyleable, ListRefreshable {

    override fun getViewConfig(): FragmentConfig<DiscoverFragment> {
        return FragmentConfig(2131624140, DiscoverFragment::class.java, 34)
    }

    private fun applyRefreshColors() {
        // Returns when detached, since getColor needs a context.
        val activity: FragmentActivity = activity ?: return
        (binding()as RefreshListBinding).swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, 2131099837))
    }

    override fun refresh() {
        (binding()as RefreshListBinding).recyclerView.scrollToPosition(0)
        viewModel().showEncounterResults(true)
    }

    override fun applyScheme(scheme: Location2?) {
        // A null scheme leaves the current styling untouched.
        if (scheme == null) return
        scheme.applyTo((binding()as RefreshListBinding).swipeRefresh)
        scheme.applyTo((binding()as RefreshListBinding).recyclerView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setDisplayUseLogoEnabled(false)
            setDisplayShowHomeEnabled(false)
        }
        viewModel().updateLocation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment contribute items to the host's options menu.
        setHasOptionsMenu(true)
        // Registered in onCreate, as pickers must be before the fragment is started.
        viewModel().registerPhotoPicker(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel().dispatchActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code reaches the view model; the permission names and grant results are
        // dropped here.
        viewModel().handlePermissionResult(requestCode)
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on each resume, since the colour lookup needs the attached activity.
        applyRefreshColors()
    }

    override fun onStop() {
        super.onStop()
        viewModel().requestRefresh()
    }
}
