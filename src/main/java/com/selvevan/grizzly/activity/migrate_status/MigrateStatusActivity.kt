/*
 * Shows the progress of a chat migration that the view model drives through a state flow. On
 * creation the status passed in the launching intent goes to the view model. While the screen is
 * started, each state switches the layout between chat loading, message-count progress, media
 * loading, retry or error, and an option picker, and the Finish state closes the screen with
 * RESULT_OK. In the picker, options sorted by value fill up to three fixed slots. The chosen
 * option opens PremiumActivity when labeled PREMIUM; otherwise a confirmation dialog starts the
 * migration with its value.
 */
package com.selvevan.grizzly.activity.migrate_status

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.chat.banner.BaseChatActivity
import app.binding.MigrateStatusBinding
import com.selvevan.grizzly.R
import com.selvevan.grizzly.activity.PremiumActivity
import com.selvevan.grizzly.messages.chat.api.models.MigrationOptions
import com.selvevan.grizzly.messages.chat.api.models.OptionLabel
import com.selvevan.grizzly.messages.chat.api.models.Options
import config.FragmentConfig
import app.dialog.ConfirmDialogFragment
import kotlinx.coroutines.launch
import location.hide
import location.show
import chat.model.MigrationStatusApiModel
import java.util.Comparator

class MigrateStatusActivity : BaseChatActivity<MigrateStatusBinding, MigrateStatusViewModel>() {

    /**
     * Read lazily, so the intent is first touched in onCreate through migrationStatusValue; the
     * cast throws if the extra is absent or of another type.
     */
    private val migrationStatus by lazy {
        intent.getSerializableExtra(ARG_MIGRATE_STATUS) as MigrationStatusApiModel
    }

    /**
     * Option the action button acts on: set to the smallest-valued option when options are
     * rendered and replaced on each slot tap; while null, showConfirmDialog returns without
     * showing anything.
     */
    private var selectedOption: Options? = null

    override fun createConfig() = FragmentConfig(
        layoutId = R.layout.activity_migrate_status,
        bindingClass = MigrateStatusViewModel::class.java,
        brId = 34
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Raised before the view model is touched so isMigrationActive reports true for this
        // instance's whole lifetime; it is one static flag, cleared again in onDestroy.
        active = true
        viewModel()?.applyStatus(migrationStatusValue)
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and is cancelled when it
            // stops, so views are never updated in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each state maps to one render method, and every render method sets the
                // visibility of each section so nothing from the previous state stays on screen;
                // LoadingMedia is rendered by showCompletedState.
                viewModel().state.collect { state ->
                    when (state) {
                        is MigrateState.LoadingChats -> showUploadingState()
                        is MigrateState.LoadingMessages -> showProgressState(state.current, state.total)
                        is MigrateState.LoadingMedia -> showCompletedState()
                        is MigrateState.ErrorRetry -> showRetryState()
                        is MigrateState.GeneralError -> showErrorState()
                        is MigrateState.ChatMigration -> showMigrationOptions(state.migrationOptions)
                        is MigrateState.Finish -> finishWithResult()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        active = false
        super.onDestroy()
    }

    /**
     * Maps a sorted index onto one of three fixed layout slots; any index above 2 returns before
     * binding, so only the first three options after sorting are shown.
     */
    private fun bindOptionView(binding: MigrateStatusBinding, position: Int, option: Options) {
        val layout: LinearLayout
        val valueTextView: TextView
        val backgroundView: AppCompatImageView
        when (position) {
            0 -> {
                layout = binding.firstOptionContainer
                valueTextView = binding.firstOptionValue
                backgroundView = binding.firstOptionIcon
            }
            1 -> {
                layout = binding.secondOptionContainer
                valueTextView = binding.secondOptionValue
                backgroundView = binding.secondOptionIcon
            }
            2 -> {
                layout = binding.thirdOptionContainer
                valueTextView = binding.thirdOptionValue
                backgroundView = binding.thirdOptionIcon
            }
            else -> return
        }

        if (selectedOption == null) {
            highlightSelectedOption(binding, 0)
        }

        // A tap stores this option and moves the red border to this slot, while the other two
        // slots get the grey background.
        layout.setOnClickListener {
            selectedOption = option
            highlightSelectedOption(binding, position)
        }

        valueTextView.text = option.value.toString()
        // FREE options get one icon drawable, and every other label gets the other.
        backgroundView.setBackgroundResource(if (option.label == OptionLabel.FREE) R.drawable.proud_peacock else R.drawable.fire_yellow)
    }

    private fun highlightSelectedOption(binding: MigrateStatusBinding, position: Int) {
        binding.firstOptionContainer.setBackgroundResource(if (position == 0) R.drawable.border_red else R.drawable.background_grey)
        binding.secondOptionContainer.setBackgroundResource(if (position == 1) R.drawable.border_red else R.drawable.background_grey)
        binding.thirdOptionContainer.setBackgroundResource(if (position == 2) R.drawable.border_red else R.drawable.background_grey)
    }

    /**
     * The action button is reused here with the retry label but a different handler, which
     * replaces any retry listener set by an earlier error state.
     */
    private fun showMigrationOptions(options: MigrationOptions) = with(binding()) {
        headline.text = getString(R.string.migrate_screen_title)
        descriptionFailed.hide()
        subhead.text = getString(R.string.migrate_screen_label_total_chat_count, options.totalChatsCount)
        subhead.show()
        subheadFailed.hide()
        migrationState.hide()
        migrationLoader.hide()
        migrationProgressContainer.hide()
        btnAction.show()
        containerChatMigration.show()

        // Sorted ascending by value, so slot 0 holds the smallest; values 500, 100, 250 fill the
        // slots as 100, 250, 500, and 100 becomes the preselected option.
        options.options.sortedWith(OptionComparator())
            .forEachIndexed { index, option ->
                if (index == 0) selectedOption = option
                bindOptionView(this, index, option)
            }

        btnAction.text = getString(R.string.migrate_screen_cta_retry)
        btnAction.setOnClickListener {
            if (selectedOption?.label == OptionLabel.PREMIUM) {
                startActivity(PremiumActivity.createIntent(this@MigrateStatusActivity, null))
            } else {
                showConfirmDialog()
            }
        }
    }

    /**
     * compareValues orders by value only; sortedWith is stable, so options with equal values keep
     * their incoming order.
     */
    private class OptionComparator : Comparator<Options> {
        override fun compare(option1: Options, option2: Options): Int =
            compareValues(option1.value, option2.value)
    }

    /**
     * Snapshots the option so the dialog text and the migration request use the same value, even
     * if selectedOption changes while the dialog is open.
     */
    private fun showConfirmDialog() {
        selectedOption?.value ?: return
        val selectedValue = selectedOption

        ConfirmDialogFragment.newInstance(
            title = getString(R.string.migrate_alert_header, selectedValue?.value),
            description = getString(R.string.migrate_alert_body, selectedValue?.value),
            positiveButton = getString(R.string.migrate_alert_confirm),
            negativeButton = getString(R.string.migrate_alert_dismiss),
        ).apply {
            setListener(
                object : ConfirmDialogFragment.ConfirmDialogListener {
                    override fun onPositive() {
                        // The migration's progress comes back through the collected state flow,
                        // not through this callback; a null value makes the callback do nothing.
                        viewModel()?.startMigration(selectedValue?.value ?: return)
                    }

                    override fun onNegative() {
                        dismiss()
                    }
                },
            )
            // The tag is the dialog class's simple name.
            show(supportFragmentManager, ConfirmDialogFragment::class.java.simpleName)
        }
    }

    /**
     * Differs from showErrorState only in the body text; both point the action button at the view
     * model's retry.
     */
    private fun showRetryState() = with(binding()) {
        headline.text = getString(R.string.migrate_screen_error_title)
        descriptionFailed.show()
        subhead.hide()
        subhead.text = getString(R.string.migrate_screen_label_loading_chats)
        subheadFailed.text = getString(R.string.migrate_screen_error_body)
        subheadFailed.show()
        migrationState.hide()
        migrationLoader.hide()
        migrationProgressContainer.hide()
        btnAction.show()
        containerChatMigration.hide()
        btnAction.text = getString(R.string.global_retry_button)
        btnAction.setOnClickListener { viewModel()?.retry() }
    }

    private fun showErrorState() = with(binding()) {
        headline.text = getString(R.string.migrate_screen_error_title)
        descriptionFailed.show()
        subhead.hide()
        subhead.text = getString(R.string.migrate_screen_label_loading_chats)
        subheadFailed.text = getString(R.string.migrate_screen_general_error_body)
        subheadFailed.show()
        migrationState.hide()
        migrationLoader.hide()
        migrationProgressContainer.hide()
        btnAction.show()
        containerChatMigration.hide()
        btnAction.text = getString(R.string.global_retry_button)
        btnAction.setOnClickListener { viewModel()?.retry() }
    }

    /**
     * Rendered for LoadingChats: a spinner with the loading text and no action button, so the user
     * cannot act while chats load.
     */
    private fun showUploadingState() = with(binding()) {
        headline.text = getString(R.string.migrate_screen_error_title)
        descriptionFailed.hide()
        subhead.show()
        subhead.text = getString(R.string.migrate_screen_label_loading_chats)
        subheadFailed.hide()
        migrationState.show()
        migrationState.text = getString(R.string.migrate_screen_body_loading)
        migrationLoader.show()
        migrationProgressContainer.hide()
        btnAction.hide()
        containerChatMigration.hide()
    }

    /**
     * Rendered for LoadingMedia: the same layout as the chat-loading view but with the
     * media-loading message.
     */
    private fun showCompletedState() = with(binding()) {
        headline.text = getString(R.string.migrate_screen_error_title)
        descriptionFailed.hide()
        subhead.show()
        subhead.text = getString(R.string.migrate_screen_label_loading_chats)
        subheadFailed.hide()
        migrationState.show()
        migrationState.text = getString(R.string.migrate_screen_body_loading_media)
        migrationLoader.show()
        migrationProgressContainer.hide()
        btnAction.hide()
        containerChatMigration.hide()
    }

    /**
     * The bar spans 0 to total; for current 40 and total 120 the text reads "40  /  120" and the
     * bar sits at one third.
     */
    private fun showProgressState(current: Int, total: Int) = with(binding()) {
        headline.text = getString(R.string.migrate_screen_error_title)
        descriptionFailed.hide()
        subhead.show()
        subhead.text = getString(R.string.migrate_screen_label_loading_chats)
        subheadFailed.hide()
        migrationState.show()
        migrationState.text = getString(R.string.migrate_screen_label_loading_messages)
        migrationLoader.hide()
        migrationProgressContainer.show()
        migrationProgressText.text = "$current  /  $total"
        migrationProgressBar.min = 0
        migrationProgressBar.max = total
        migrationProgressBar.progress = current
        btnAction.hide()
        containerChatMigration.hide()
    }

    /**
     * An empty RESULT_OK intent tells the caller the migration ended; it is reached only from the
     * Finish state.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Back presses are swallowed, so the screen closes itself through finishWithResult rather than
     * by back navigation.
     */
    override fun onBackPressed() {}

    /**
     * Forwards to the lazy property, so the intent is still read at most once.
     */
    private val migrationStatusValue: MigrationStatusApiModel
        get() = migrationStatus

    companion object {
        private const val ARG_MIGRATE_STATUS = "argument_migrate_status"

        /**
         * Static for the whole process, not per instance: true from onCreate until onDestroy.
         */
        private var active = false

        @JvmStatic
        fun isMigrationActive() = active

        /**
         * The model is stored under ARG_MIGRATE_STATUS and read back through getSerializableExtra
         * in migrationStatus, so both sides must use this key.
         */
        fun createIntent(context: Context, migrateStatus: MigrationStatusApiModel) = Intent(context, MigrateStatusActivity::class.java).apply {
            putExtra(ARG_MIGRATE_STATUS, migrateStatus)
        }
    }
}
