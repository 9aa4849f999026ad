package app.screens

import android.view.View
import android.widget.CheckedTextView

import com.selvevan.grizzly.entity.myprofile.MyProfile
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

import location.AppContainer
import profile.ProfileCache

/**
 * Keeps one chosen value per profile category and offers two kinds of query. The select* methods
 * notify the callback, tick the tapped view and then store the value. The matches* methods compare
 * a candidate value against the user's own cached profile, so a screen can decide which option to
 * show as already chosen.
 */
class ProfileFilterHelper(private val mCommandCallback: FilterCallback) {
    /**
     * Read once when the helper is built, so later changes to the cache are not seen here. If it
     * is null, every matches* method except matchesUnitsMeasure returns false.
     */
    private val myProfile: MyProfile? = ProfileCache.myProfile()

    /**
     * Each selection is null until its select* method runs, and no method here resets it. The
     * getters below expose these values read-only.
     */
    private var selectedBodyHair: BodyHairEnum? = null
    private var selectedBuild: BuildEnum? = null
    private var selectedEthnicity: EthnicityEnum? = null
    private var selectedHivStatus: HIVStatusEnum? = null
    private var selectedRelationshipStatus: RelationshipStatusEnum? = null
    private var selectedType: TypeEnum? = null
    private var selectedSaferSexPractices: SaferSexPracticesEnum? = null
    private var selectedSexualPosition: SexualPositionEnum? = null
    private var selectedTestingPractices: TestingPracticesEnum? = null
    private var selectedUnitsMeasure: UnitsMeasureType? = null

    /**
     * The setters are private, so the select* methods are the only way to change a selection from
     * outside.
     */
    private fun setBodyHair(bodyHair: BodyHairEnum) {
        this.selectedBodyHair = bodyHair
    }

    private fun setBuild(build: BuildEnum) {
        this.selectedBuild = build
    }

    private fun setEthnicity(ethnicity: EthnicityEnum) {
        this.selectedEthnicity = ethnicity
    }

    private fun setHIVStatus(hivStatus: HIVStatusEnum) {
        this.selectedHivStatus = hivStatus
    }

    private fun setRelationshipStatus(relationshipStatus: RelationshipStatusEnum) {
        this.selectedRelationshipStatus = relationshipStatus
    }

    private fun setType(type: TypeEnum) {
        this.selectedType = type
    }

    private fun setSaferSexPractices(saferSexPractices: SaferSexPracticesEnum) {
        this.selectedSaferSexPractices = saferSexPractices
    }

    private fun setSexualPosition(sexualPosition: SexualPositionEnum) {
        this.selectedSexualPosition = sexualPosition
    }

    private fun setTestingPractices(testingPractices: TestingPracticesEnum) {
        this.selectedTestingPractices = testingPractices
    }

    private fun setUnitsMeasure(unitsMeasure: UnitsMeasureType) {
        this.selectedUnitsMeasure = unitsMeasure
    }

    val bodyHair: BodyHairEnum?
        get() = selectedBodyHair

    val build: BuildEnum?
        get() = selectedBuild

    val ethnicity: EthnicityEnum?
        get() = selectedEthnicity

    val hIVStatus: HIVStatusEnum?
        get() = selectedHivStatus

    val relationshipStatus: RelationshipStatusEnum?
        get() = selectedRelationshipStatus

    val type: TypeEnum?
        get() = selectedType

    val saferSexPractices: SaferSexPracticesEnum?
        get() = selectedSaferSexPractices

    val sexualPosition: SexualPositionEnum?
        get() = selectedSexualPosition

    val testingPractices: TestingPracticesEnum?
        get() = selectedTestingPractices

    val unitsMeasure: UnitsMeasureType?
        get() = selectedUnitsMeasure

    /**
     * UNSPECIFIED matches a profile whose body hair is null or UNSPECIFIED. Any other value needs
     * exact equality, so a null profile value matches only UNSPECIFIED.
     */
    fun matchesBodyHair(type: BodyHairEnum): Boolean {
        return myProfile?.run {
            if ((type == BodyHairEnum.UNSPECIFIED) && (this.bodyHair == null || this.bodyHair == BodyHairEnum.UNSPECIFIED)) {
                true
            } else this.bodyHair == type
        } ?: false
    }

    /**
     * UNSPECIFIED matches a null build through the first branch and a stored UNSPECIFIED through
     * the equality branch. Any other value matches only an equal, non-null build. The ethnicity,
     * HIV status, safer sex and testing checks below follow the same pattern.
     */
    fun matchesBuild(type: BuildEnum): Boolean {
        return myProfile?.run {
            if ((type == BuildEnum.UNSPECIFIED) && (this.build == null)) {
                true
            } else this.build != null && this.build == type
        } ?: false
    }

    fun matchesEthnicity(type: EthnicityEnum): Boolean {
        return myProfile?.run {
            if ((type == EthnicityEnum.UNSPECIFIED) && (this.ethnicity == null)) {
                true
            } else this.ethnicity != null && this.ethnicity == type
        } ?: false
    }

    fun matchesHIVStatus(type: HIVStatusEnum): Boolean {
        return myProfile?.run {
            if ((type == HIVStatusEnum.HIV_UNSPECIFIED) && (this.hivStatus == null)) {
                true
            } else this.hivStatus != null && this.hivStatus == type
        } ?: false
    }

    /**
     * Plain equality with no UNSPECIFIED case. Because the argument is non-null, a profile with no
     * relationship status matches no option.
     */
    fun matchesRelationshipStatus(type: RelationshipStatusEnum): Boolean {
        return myProfile?.run {
            this.relationshipStatus == type
        } ?: false
    }

    /**
     * Same plain equality as relationship status, so a null profile type matches nothing.
     */
    fun matchesType(type: TypeEnum): Boolean {
        return myProfile?.run {
            this.type == type
        } ?: false
    }

    fun matchesSaferSexPractices(type: SaferSexPracticesEnum): Boolean {
        return myProfile?.run {
            if ((type == SaferSexPracticesEnum.UNSPECIFIED) && (this.saferSexPractices == null)) {
                true
            } else this.saferSexPractices != null && this.saferSexPractices == type
        } ?: false
    }

    // Only the highest-priority position of the profile counts as a match.
    fun matchesPrioritySexualPosition(type: SexualPositionEnum): Boolean {
        // An empty position list matches nothing. Otherwise the value must be in the list and also
        // equal the single value returned by getPrioritySexualPositions for that list. For
        // example, if the list holds two positions, the one that is not chosen as the priority
        // returns false even though the list contains it.
        return myProfile?.run {
            if (this.sexualPositions.isNotEmpty()) {
                this.sexualPositions?.contains(type) ?: false && type == SexualPositionEnum.getPrioritySexualPositions(this.sexualPositions)
            } else false
        } ?: false
    }

    fun matchesTestingPractices(type: TestingPracticesEnum): Boolean {
        return myProfile?.run {
            if ((type == TestingPracticesEnum.UNSPECIFIED) && (this.testingPractices == null)) {
                true
            } else this.testingPractices != null && this.testingPractices == type
        } ?: false
    }

    /**
     * Ignores the profile and reads the app-wide metric preference instead. true maps to Metric
     * and false to Imperial, so this works even when myProfile is null.
     */
    fun matchesUnitsMeasure(it: UnitsMeasureType): Boolean {
        val actualType = if (AppContainer.getInstance().preferences.isMetric) UnitsMeasureType.Metric else UnitsMeasureType.Imperial
        return actualType == it
    }

    /**
     * The callback fires before the value is stored, so a listener that reads bodyHair during
     * onSelectionChanged still sees the previous selection. The view must be a CheckedTextView or
     * the cast throws. Only this view gets checked here, and other options are not unchecked. The
     * other select* methods below repeat this same order.
     */
    fun selectBodyHair(view: View, type: BodyHairEnum) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        setBodyHair(type)
    }

    fun selectBuild(view: View, type: BuildEnum) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        setBuild(type)
    }

    fun selectEthnicity(view: View, type: EthnicityEnum) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        setEthnicity(type)
    }

    fun selectHIVStatus(view: View, type: HIVStatusEnum) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        setHIVStatus(type)
    }

    fun selectRelationshipStatus(view: View, type: RelationshipStatusEnum) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        setRelationshipStatus(type)
    }

    fun selectType(view: View, type: TypeEnum) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        setType(type)
    }

    fun selectSaferSexPractices(view: View, type: SaferSexPracticesEnum) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        setSaferSexPractices(type)
    }

    fun selectSexualPosition(view: View, type: SexualPositionEnum) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        setSexualPosition(type)
    }

    fun selectTestingPractices(view: View, type: TestingPracticesEnum) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        setTestingPractices(type)
    }

    fun selectUnitsMeasure(view: View, type: UnitsMeasureType) {
        mCommandCallback.onSelectionChanged()
        (view as CheckedTextView).isChecked = true
        // Stores the unit choice only; it does not write the app's metric preference that
        // matchesUnitsMeasure reads.
        setUnitsMeasure(type)
    }

    /**
     * Carries no arguments, so a listener learns only that some category changed, not which one or
     * to what value.
     */
    interface FilterCallback {
        fun onSelectionChanged()
    }
}
