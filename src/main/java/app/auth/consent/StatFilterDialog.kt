/*
 * Shows a bottom sheet listing the values of one profile attribute, chosen by the string passed to
 * newInstance, and reports the chosen value to a DialogDoneListener. Once the view is inflated,
 * onViewCreated builds a ProfileFilterHelper with the dialog as its FilterCallback. A dispatch on
 * the attribute name then fills the shared options container with one AppLockModeOption row per
 * enum value, each checked when the helper says it matches. Tapping a row passes it to the
 * helper's select method and tints its check mark, and Done reads the helper's current value for
 * the same attribute and reports it. The clear button reports an unspecified value straight away,
 * and Done, Cancel and every clear handler close the sheet with dismissAllowingStateLoss.
 */
package app.auth.consent

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import base.BaseBottomSheetDialog
import com.selvevan.grizzly.R
import com.selvevan.grizzly.enums.BodyHairEnum
import com.selvevan.grizzly.enums.BuildEnum
import com.selvevan.grizzly.enums.EthnicityEnum
import com.selvevan.grizzly.enums.HIVStatusEnum
import com.selvevan.grizzly.enums.RelationshipStatusEnum
import com.selvevan.grizzly.enums.SaferSexPracticesEnum
import com.selvevan.grizzly.enums.SexualPositionEnum
import com.selvevan.grizzly.enums.TestingPracticesEnum
import com.selvevan.grizzly.enums.TypeEnum
import com.selvevan.grizzly.enums.UnitsMeasureType
import app.binding.FragmentStatFilterBinding
import callback.DialogDoneListener
import app.screens.ProfileFilterHelper
import location.ViewUtils
import views.AppLockModeOption

class StatFilterDialog : BaseBottomSheetDialog(), ProfileFilterHelper.FilterCallback {
    /**
     * Assigned in onViewCreated with this dialog as its callback. Every populate, row click and
     * Done path reads it, so none of them may run before onViewCreated, or Kotlin throws an
     * uninitialized lateinit error.
     */
    private lateinit var viewModel: ProfileFilterHelper
    /**
     * Read from the fragment arguments on first access. Because it is stored in the arguments
     * Bundle, it is still there after the fragment is recreated. If it is null, or a name not
     * listed in the two dispatch blocks, the sheet gets no rows and Done reports nothing.
     */
    private val statName: String? by lazy { arguments?.getString("statName") }
    /**
     * Set only through setDoneListener and kept nowhere else, so after the fragment is recreated
     * it is null and every report quietly does nothing through the safe calls.
     */
    private var doneListener: DialogDoneListener<Any>? = null

    private lateinit var binding: FragmentStatFilterBinding

    companion object {

        /**
         * Stores the name under the key statName, the same key the lazy property reads. For
         * example, newInstance("build") makes the sheet list the values returned by
         * BuildEnum.getValuesWithoutSpecified.
         */
        @JvmStatic
        fun newInstance(statName: String): StatFilterDialog {
            val dialog = StatFilterDialog()
            val args = Bundle()
            args.putString("statName", statName)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * The listener must be set before Done or a clear button is tapped, or the choice reaches no
     * one. A later call replaces the earlier listener.
     */
    fun setDoneListener(dialogDoneListener: DialogDoneListener<Any>) {
        this.doneListener = dialogDoneListener
    }

    // Reports the current selection; a missing value is reported as cleared.
    private fun applySelection() {
        // The names here must match those in populateOptionsForStat. With no else branch, an
        // unknown name reports nothing. The second argument is true only when the helper's
        // property is null, e.g. Done on a build sheet while viewModel.build is null reports
        // (null, true).
        when (statName) {
            "sexualPosition" -> viewModel.sexualPosition
                .also { doneListener?.onDialogDone(it, it == null) }
            "hivStatus" -> viewModel.hIVStatus.also { doneListener?.onDialogDone(it, it == null) }
            "ethnicity" -> viewModel.ethnicity.also { doneListener?.onDialogDone(it, it == null) }
            "unitsOfMeasure" -> viewModel.unitsMeasure.also { doneListener?.onDialogDone(it, it == null) }
            "saferSexPractices" -> viewModel.saferSexPractices.also { doneListener?.onDialogDone(it, it == null) }
            "testingPractices" -> viewModel.testingPractices.also { doneListener?.onDialogDone(it, it == null) }
            "role" -> viewModel.type.also { doneListener?.onDialogDone(it, it == null) }
            "build" -> viewModel.build.also { doneListener?.onDialogDone(it, it == null) }
            "relationshipStatus" -> viewModel.relationshipStatus.also { doneListener?.onDialogDone(it, it == null) }
            "bodyHair" -> viewModel.bodyHair.also { doneListener?.onDialogDone(it, it == null) }
        }
    }

    private fun setupClickListeners() {
        // Done reports before it dismisses. Cancel dismisses without calling the listener at all.
        binding.doneButton.setOnClickListener { handleDoneClick(it) }
        binding.cancelButton.setOnClickListener { handleCancelClick(it) }
    }

    private fun handleDoneClick(view: View) {
        applySelection()
        dismissAllowingStateLoss()
    }

    private fun handleCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Sets the shared title, points the clear button at the build clear handler, then adds one row
     * per value from getValuesWithoutSpecified, in the order that call returns them. The other
     * populate methods follow the same steps.
     */
    private fun populateBuildOptions() {
        binding.profileStatTitle.text = getString(R.string.settings_profile_build)

        // Every populate method assigns this listener. populateOptionsForStat runs exactly one of
        // them, so that one alone decides what clear reports.
        binding.clearButton.apply {
            setOnClickListener { handleBuildUnspecified(it) }
        }

        BuildEnum.getValuesWithoutSpecified().forEach { build ->
            // Inside apply, binding is the option's own binding.
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                setText(build.displayString)
                // The starting check state comes from the helper's matchesBuild, not from anything
                // stored in this dialog.
                isChecked = viewModel.matchesBuild(build)
                binding.root.setOnClickListener { handleBuildOptionClick(this, build, it) }
            }
            // Rows go straight into optionsContainer, and onSelectionChanged walks that same
            // container to uncheck them.
            binding.optionsContainer.addView(option)
        }
    }

    /**
     * Reports BuildEnum.UNSPECIFIED with false and closes at once. It bypasses Done, so the
     * helper's current value is never read.
     */
    private fun handleBuildUnspecified(view: View) {
        doneListener?.onDialogDone(BuildEnum.UNSPECIFIED, false)
        dismissAllowingStateLoss()
    }

    /**
     * The option is the row itself, passed in as this from the apply block. The helper receives
     * the row's CheckedTextView, and then the check mark is tinted colorPrimary in every state,
     * since ColorStateList.valueOf builds a single-colour list.
     */
    private fun handleBuildOptionClick(option: AppLockModeOption, build: BuildEnum, view: View) {
        viewModel.selectBuild(option.binding.checkedTextView, build)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun populateBodyHairOptions() {
        binding.profileStatTitle.text = getString(R.string.settings_profile_body_hair)

        binding.clearButton.apply {
            setOnClickListener { handleBodyHairUnspecified(it) }
        }

        // Same steps as the build sheet, except that each row's text comes from a string resource
        // id on the BodyHairEnum value.
        BodyHairEnum.getLimitedValues().forEach { bodyHair ->
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                setText(getString(bodyHair.titleResId))
                isChecked = viewModel.matchesBodyHair(bodyHair)
                binding.root.setOnClickListener { handleBodyHairOptionClick(this, bodyHair, it) }
            }
            binding.optionsContainer.addView(option)
        }
    }

    /**
     * Reports BodyHairEnum.UNSPECIFIED with false and closes without reading the helper.
     */
    private fun handleBodyHairUnspecified(view: View) {
        doneListener?.onDialogDone(BodyHairEnum.UNSPECIFIED, false)
        dismissAllowingStateLoss()
    }

    private fun handleBodyHairOptionClick(option: AppLockModeOption, bodyHair: BodyHairEnum, view: View) {
        viewModel.selectBodyHair(option.binding.checkedTextView, bodyHair)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun populateEthnicityOptions() {
        binding.profileStatTitle.text = getString(R.string.settings_profile_ethnicity)

        binding.clearButton.apply {
            setOnClickListener { handleEthnicityUnspecified(it) }
        }

        // Here the value list is a property, valuesWithoutSpecified, and each row's text is the
        // value's display field, used as is.
        EthnicityEnum.valuesWithoutSpecified.forEach { ethnicity ->
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                setText(ethnicity.display)
                isChecked = viewModel.matchesEthnicity(ethnicity)
                binding.root.setOnClickListener { handleEthnicityOptionClick(this, ethnicity, it) }
            }
            binding.optionsContainer.addView(option)
        }
    }

    private fun handleEthnicityUnspecified(view: View) {
        doneListener?.onDialogDone(EthnicityEnum.UNSPECIFIED, false)
        dismissAllowingStateLoss()
    }

    private fun handleEthnicityOptionClick(option: AppLockModeOption, ethnicity: EthnicityEnum, view: View) {
        viewModel.selectEthnicity(option.binding.checkedTextView, ethnicity)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun populateHivStatusOptions() {
        binding.profileStatTitle.text = getString(R.string.settings_profile_hiv_status)

        binding.clearButton.apply {
            setOnClickListener { handleHivStatusUnspecified(it) }
        }

        // Same shape as the other sheets. Its clear handler reports HIVStatusEnum.HIV_UNSPECIFIED
        // rather than a value named UNSPECIFIED.
        HIVStatusEnum.getValuesWithoutSpecified().forEach { status ->
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                setText(status.displayString)
                isChecked = viewModel.matchesHIVStatus(status)
                binding.root.setOnClickListener { handleHivStatusOptionClick(this, status, it) }
            }
            binding.optionsContainer.addView(option)
        }
    }

    private fun handleHivStatusUnspecified(view: View) {
        doneListener?.onDialogDone(HIVStatusEnum.HIV_UNSPECIFIED, false)
        dismissAllowingStateLoss()
    }

    private fun handleHivStatusOptionClick(option: AppLockModeOption, status: HIVStatusEnum, view: View) {
        viewModel.selectHIVStatus(option.binding.checkedTextView, status)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun populateRelationshipOptions() {
        binding.profileStatTitle.text = getString(R.string.relationship_status_title)

        binding.clearButton.apply {
            setOnClickListener { handleRelationshipUnspecified(it) }
        }

        // Lists getFilteredValues, and each row's text is resolved from the value's titleResId.
        RelationshipStatusEnum.getFilteredValues().forEach { status ->
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                setText(getString(status.titleResId))
                isChecked = viewModel.matchesRelationshipStatus(status)
                binding.root.setOnClickListener { handleRelationshipOptionClick(this, status, it) }
            }
            binding.optionsContainer.addView(option)
        }
    }

    private fun handleRelationshipUnspecified(view: View) {
        doneListener?.onDialogDone(RelationshipStatusEnum.UNSPECIFIED, false)
        dismissAllowingStateLoss()
    }

    private fun handleRelationshipOptionClick(
        option: AppLockModeOption,
        status: RelationshipStatusEnum,
        view: View,
    ) {
        viewModel.selectRelationshipStatus(option.binding.checkedTextView, status)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun populateSaferSexOptions() {
        binding.profileStatTitle.text = getString(R.string.settings_profile_safe_sex_practices_title)

        binding.clearButton.apply {
            setOnClickListener { handleSaferSexUnspecified(it) }
        }

        // Lists getValuesWithoutUnspecified, and each row's text is resolved from the value's
        // titleResId.
        SaferSexPracticesEnum.getValuesWithoutUnspecified().forEach { practice ->
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                setText(getString(practice.titleResId))
                isChecked = viewModel.matchesSaferSexPractices(practice)
                binding.root.setOnClickListener { handleSaferSexOptionClick(this, practice, it) }
            }
            binding.optionsContainer.addView(option)
        }
    }

    private fun handleSaferSexUnspecified(view: View) {
        doneListener?.onDialogDone(SaferSexPracticesEnum.UNSPECIFIED, false)
        dismissAllowingStateLoss()
    }

    private fun handleSaferSexOptionClick(option: AppLockModeOption, practice: SaferSexPracticesEnum, view: View) {
        viewModel.selectSaferSexPractices(option.binding.checkedTextView, practice)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun populateTestingOptions() {
        binding.profileStatTitle.text = getString(R.string.settings_profile_test_practices_header)

        binding.clearButton.apply {
            setOnClickListener { handleTestingUnspecified(it) }
        }

        // Lists the values in the order of TestingPracticesEnum.sorted.
        TestingPracticesEnum.sorted.forEach { practice ->
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                // displayString can be null, and such rows fall back to the generic unspecified
                // string, so a row never gets null text.
                setText(practice.displayString ?: getString(R.string.unspecified))
                isChecked = viewModel.matchesTestingPractices(practice)
                binding.root.setOnClickListener { handleTestingOptionClick(this, practice, it) }
            }
            binding.optionsContainer.addView(option)
        }
    }

    private fun handleTestingUnspecified(view: View) {
        doneListener?.onDialogDone(TestingPracticesEnum.UNSPECIFIED, false)
        dismissAllowingStateLoss()
    }

    private fun handleTestingOptionClick(option: AppLockModeOption, practice: TestingPracticesEnum, view: View) {
        viewModel.selectTestingPractices(option.binding.checkedTextView, practice)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    private fun populateRoleOptions() {
        binding.profileStatTitle.text = getString(R.string.settings_profile_role)

        // Only the role sheet makes the description line visible and fills it.
        binding.profileStatDescription.apply {
            ViewUtils.show(this)
            text = getString(R.string.settings_cascade)
        }

        // Roles cannot be cleared.
        binding.clearButton.apply {
            ViewUtils.hide(this)
        }

        // All TypeEnum entries are listed with none filtered out. Each row uses the extended title
        // and description setters instead of setText.
        TypeEnum.entries.forEach { type ->
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                setExtendTitle(getString(type.titleResId))
                isChecked = viewModel.matchesType(type)
                setExtendDescription(getString(type.descriptionResId))
                binding.root.setOnClickListener { handleRoleOptionClick(this, type, it) }
            }
            binding.optionsContainer.addView(option)
        }
    }

    private fun handleRoleOptionClick(option: AppLockModeOption, type: TypeEnum, view: View) {
        viewModel.selectType(option.binding.checkedTextView, type)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }


    /**
     * The only sheet that adds an icon to its rows.
     */
    private fun populateSexualPositionOptions() {
        binding.profileStatTitle.text = getString(R.string.settings_profile_sexual_position)
        binding.clearButton.apply {
            setOnClickListener { handleSexualPositionUnspecified(it) }
        }

        // Each row's icon view is made visible and loaded from the position's drawable resource.
        SexualPositionEnum.getActualSexualPositions().forEach { position ->
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                setText(position.displayString)
                // The check state comes from matchesPrioritySexualPosition, while taps go to
                // selectSexualPosition.
                isChecked = viewModel.matchesPrioritySexualPosition(position)
                binding.iconView.apply {
                    ViewUtils.show(this)
                    setImageResource(position.drawableResId)
                }
                binding.root.setOnClickListener { handleSexualPositionOptionClick(this, position, it) }
            }
            binding.optionsContainer.addView(option)
        }
    }

    /**
     * Unlike the other clear handlers, this one reports null with false. The listener can tell it
     * apart from Done while the helper's position is null, which reports null with true.
     */
    private fun handleSexualPositionUnspecified(view: View) {
        doneListener?.onDialogDone(null, false)
        dismissAllowingStateLoss()
    }

    private fun handleSexualPositionOptionClick(option: AppLockModeOption, position: SexualPositionEnum, view: View) {
        viewModel.selectSexualPosition(option.binding.checkedTextView, position)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    /**
     * Runs exactly one populate method. Every name here has a matching branch in applySelection,
     * and the two must stay in step or Done reports nothing for that sheet.
     */
    private fun populateOptionsForStat() {
        when (statName) {
            "sexualPosition" -> populateSexualPositionOptions()
            "relationshipStatus" -> populateRelationshipOptions()
            "role" -> populateRoleOptions()
            "testingPractices" -> populateTestingOptions()
            "saferSexPractices" -> populateSaferSexOptions()
            "hivStatus" -> populateHivStatusOptions()
            "ethnicity" -> populateEthnicityOptions()
            "bodyHair" -> populateBodyHairOptions()
            "build" -> populateBuildOptions()
            "unitsOfMeasure" -> populateUnitsOptions()
        }
    }

    private fun populateUnitsOptions() {
        binding.profileStatTitle.text = getString(R.string.settings_units)

        // Units of measure cannot be cleared.
        binding.clearButton.apply {
            ViewUtils.hide(this)
        }

        // All UnitsMeasureType entries are listed, with each row's text taken from the entry's
        // display resource.
        UnitsMeasureType.entries.forEach { unit ->
            val option = AppLockModeOption(requireContext(), null, 0).apply {
                setText(getString(unit.displayResId))
                isChecked = viewModel.matchesUnitsMeasure(unit)
                binding.root.setOnClickListener { handleUnitsOptionClick(this, unit, it) }
            }
            binding.optionsContainer.addView(option)
        }
    }

    /**
     * Same as the other row handlers: the helper gets the row's CheckedTextView, then the check
     * mark is tinted colorPrimary.
     */
    private fun handleUnitsOptionClick(option: AppLockModeOption, unit: UnitsMeasureType, view: View) {
        viewModel.selectUnitsMeasure(option.binding.checkedTextView, unit)
        option.binding.checkedTextView.checkMarkTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
    }

    /**
     * FilterCallback hook. It only unchecks rows and does not check or tint any row itself.
     */
    override fun onSelectionChanged() {
        for (i in 0 until binding.optionsContainer.childCount) {
            val view = binding.optionsContainer.getChildAt(i)
            // Children that are not AppLockModeOption rows are skipped, so other views in the
            // container are left alone.
            if (view is AppLockModeOption) {
                view.isChecked = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentStatFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before populateOptionsForStat, because the rows call the helper's match
        // methods while they are built.
        viewModel = ProfileFilterHelper(this)
        populateOptionsForStat()
        setupClickListeners()
    }
}
