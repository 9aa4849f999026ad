/*
 * Lets the user pick one of the MivoViaType launcher icons in a centred, zooming horizontal list.
 * Selection state lives in MivoViaViewModel; each tap updates it, reloads the adapter and
 * recentres the tapped item. The change button is enabled only while viewModel.isIconChanged is
 * true. Confirming in DiscreetAppIconBottomSheet saves the choice, then switches launcher aliases
 * so only the chosen one stays enabled.
 */
package com.selvevan.grizzly.activity.discreet_app_icon

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.binding.DiscreetAppIconBinding
import app.chat.banner.BaseChatActivity
import config.FragmentConfig
import app.mivovia.MivoViaAdapter
import app.mivovia.MivoViaItem
import app.mivovia.MivoViaType
import app.mivovia.MivoViaViewModel
import com.selvevan.grizzly.BR
import com.selvevan.grizzly.R

class DiscreetAppIconActivity : BaseChatActivity<DiscreetAppIconBinding, MivoViaViewModel>() {

    /**
     * Created in setupIconList, which onCreate runs before submitIconList, so the list is not
     * dropped.
     */
    private var iconAdapter: MivoViaAdapter? = null

    override fun createConfig() = FragmentConfig(
        R.layout.activity_discreet_app_icon,
        MivoViaViewModel::class.java,
        BR.viewModel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.toolbarLayout.toolbar)
        setupIconList()
        submitIconList()
    }

    override fun setupToolbar(toolbar: Toolbar?) {
        super.setupToolbar(toolbar)
        supportActionBar?.title = getString(R.string.title_app_icon)
    }

    private fun submitIconList() {
        // Loads the view model's current items into the adapter.
        iconAdapter?.updateItems(viewModel.items)
    }

    private fun setupIconList() {
        val layoutManager = CenterZoomLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerIcons.layoutManager = layoutManager
        iconAdapter = MivoViaAdapter(onItemClick = { item, index ->
            onIconSelected(item, index)
        })
        binding.buttonChangeIcon.setOnClickListener {
            onChangeIconClicked(it)
        }
        // The button state is set once here and refreshed on every selection.
        binding.buttonChangeIcon.isEnabled = viewModel.isIconChanged
        binding.recyclerIcons.adapter = iconAdapter
        // Opens with the first item marked as selected moved to the centre.
        binding.recyclerIcons.smoothScrollToPosition(viewModel.items.indexOfFirst { it.isSelected })
    }

    private fun onIconSelected(selectedItem: MivoViaItem, position: Int) {
        // The view model is updated first so that the items and isIconChanged read next reflect
        // the tap.
        viewModel.selectIcon(selectedItem.mivoViaType)
        iconAdapter?.updateItems(viewModel.items)
        binding.buttonChangeIcon.isEnabled = viewModel.isIconChanged
        binding.recyclerIcons.smoothScrollToPosition(position)
    }

    private fun onChangeIconClicked(view: View) {
        // The sheet gets the selected icon to show as the new one; its confirm action runs
        // onIconChangeConfirmed.
        DiscreetAppIconBottomSheet
            .newInstance(viewModel.selectedIcon) {
                onIconChangeConfirmed()
            }
            .show(supportFragmentManager, "DiscreetAppIconBottomSheet")
    }

    private fun onIconChangeConfirmed() {
        // The choice is saved before the aliases are switched.
        viewModel.saveIcon()
        applyAppIcon(viewModel.selectedIcon)
    }

    // Disables every launcher alias, then enables the one for the chosen icon
    private fun applyAppIcon(type: MivoViaType) {
        // Disables every type, including the chosen one, so exactly one alias is left enabled
        // after the next step. DONT_KILL_APP keeps the process running through the change.
        MivoViaType.values().forEach { iconType ->
            disableAlias(iconType.className)
        }
        val name = ComponentName(context, type.className)
        context.packageManager.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    }

    private fun disableAlias(name: String) {
        val component = ComponentName(context, name)
        packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
    }

    companion object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, DiscreetAppIconActivity::class.java)
    }
}
