/*
 * Shows a vertical list whose adapter and data come from the view model. The list styling and
 * error surfaces live here, and the view model supplies the contents. Empty state and error
 * snackbar are supplied through the ConversationHandler and ListHost methods.
 */
package app.chat.gallery

import contract.ConversationHandler
import contract.ListHost
import app.binding.ConversationsBinding
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import viewmodel.ConversationsViewModel as ConversationListFragment
import config.FragmentConfig

/**
 * Conversation list screen; ConversationListFragment is the type viewModel() returns here, as set
 * in getViewConfig.
 */
class ItemListFragment : BaseBindingFragment2<ConversationsBinding, ConversationListFragment>(), ConversationHandler, ListHost {

    companion object {
        fun newInstance(): ItemListFragment = ItemListFragment()
    }

    override fun showEmptyState() {
        (binding()as ConversationsBinding).emptyText.setText(2132018707)
    }

    override fun createErrorSnackbar(): Snackbar {
        // Anchored on contentLayout so the bar appears inside this screen; it is returned unshown,
        // leaving the caller to show it.
        val snackbar = Snackbar.make((binding()as ConversationsBinding).contentLayout, getString(2132017444), Snackbar.LENGTH_LONG)
        return snackbar
    }

    override fun getViewConfig(): FragmentConfig<ConversationListFragment> {
        return FragmentConfig(2131624139, ConversationListFragment::class.java, 34)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding()as ConversationsBinding).recyclerView.apply {
            this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            // The view model owns and fills the adapter; this only attaches it to the view.
            adapter = viewModel().adapter
            // With no item animator, adapter updates redraw at once instead of animating changed
            // rows.
            itemAnimator = null
        }
    }
}
