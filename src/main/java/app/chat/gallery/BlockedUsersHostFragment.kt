/*
 * Hosts the blocked-users screen: the base class binds fragment_blocked_users to
 * BlockedUsersViewModel, onAttach takes the hosting activity as a FragmentNavigatorHandler, and
 * onCreate passes it to the view model. The order relies on the fragment lifecycle, because
 * onAttach always runs before onCreate, so navigatorHandler is set before setNavigator reads it.
 * The options menu's unblock-all item is forwarded to the view model, which asks for confirmation
 * before making any call.
 */
package app.chat.gallery

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import config.FragmentConfig
import app.binding.BlockedUsersBinding
import com.selvevan.grizzly.BR
import app.navigation.FragmentNavigatorHandler

class BlockedUsersHostFragment : BaseBindingFragment<BlockedUsersBinding, BlockedUsersViewModel>() {
    /**
     * Assigned only when onAttach receives an Activity; if it was never assigned, reading it in
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var navigatorHandler: FragmentNavigatorHandler

    override fun getViewConfig(): FragmentConfig<BlockedUsersViewModel> {
        return FragmentConfig<BlockedUsersViewModel>(R.layout.fragment_blocked_users, BlockedUsersViewModel::class.java, BR.viewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            try {
                // The cast throws ClassCastException when the activity does not implement the
                // interface, and it is rethrown with a message that names the context.
                navigatorHandler = context as FragmentNavigatorHandler
            } catch (e: ClassCastException) {
                throw ClassCastException(context.toString() + " must implement FragmentNavigatorHandler interface")
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)

        viewModel.setNavigator(navigatorHandler)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.blocked_users_item, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_unblock_all_users -> {
                viewModel.confirmUnblockAll()
                return true
            }
        }
        // Any item other than unblock-all goes to the default handling.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun newInstance(): BlockedUsersHostFragment {
            return BlockedUsersHostFragment()
        }
    }

}
