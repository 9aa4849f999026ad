/*
 * Edits a stored position. The view model loads it when the screen is created, and the buttons
 * forward to it: both the save button and butcom call saveLocation, and cancel calls cancelUpdate.
 */
package com.selvevan.grizzly.activity.update_position

import app.binding.ActivityUpdatePositionBinding
import app.chat.banner.BaseChatActivity
import updatepositionviewmodel.UpdatePositionViewModel
import android.os.Bundle
import android.view.View
import com.selvevan.grizzly.R
import config.FragmentConfig as ViewModelInfo

class UpdatePositionActivity :
    BaseChatActivity<ActivityUpdatePositionBinding, UpdatePositionViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loadLocation()

        binding.saveButton.setOnClickListener { onSaveClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
        binding.butcom.setOnClickListener { onUseLocationClicked(it) }
    }

    private fun onSaveClicked(view: View?) {
        viewModel.saveLocation()
    }

    private fun onCancelClicked(view: View?) {
        viewModel.cancelUpdate()
    }

    private fun onUseLocationClicked(view: View?) {
        viewModel.saveLocation()
    }


    /**
     * A back press also cancels the update, after the default handling has started finishing the
     * screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.cancelUpdate()
    }

    override fun createConfig() =
        ViewModelInfo(
            R.layout.activity_update_position, UpdatePositionViewModel::class.java, 34
        )

}
