/*
 * Abstract binding for the profile editor that only holds view references: a subclass passes every
 * view of the layout, in a fixed order, to the constructor, which keeps the named ones as public
 * final fields for callers to read and change. Rows, texts and icons are separate fields, so
 * changing one view never touches another. The exception is the two editable fields, each reached
 * under both a TextView and an EditText name. The fragment field has no setter here and nothing in
 * this class reads it.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import app.screens.EditProfileFragment;

/** The profile editor (layout fragment_edit_personal_info) of EditProfileFragment; the text fields have two names, the editor's and the form's. */
public abstract class EditProfileBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout profileProgressLayout;
    /**
     * Same object as aboutInput; text set through either name shows in the one view.
     */
    @NonNull
    public final TextView aboutText;
    /**
     * Same object as nameInput.
     */
    @NonNull
    public final TextView nameText;
    /**
     * Typed IncludedHeaderBinding rather than View, so the included header's views are reached
     * through this object, not as fields here.
     */
    @NonNull
    public final IncludedHeaderBinding header;
    @NonNull
    public final ImageView progressInfoIcon;
    @NonNull
    public final ImageView smartPhotosInfoIcon;
    @NonNull
    public final TextView codeLabel;
    /**
     * The nine TextViews from locationMissingText to relationshipMissingText sit inside a longer
     * run of TextView constructor parameters, so argument order alone decides which view each
     * field gets.
     */
    @NonNull
    public final TextView locationMissingText;
    @NonNull
    public final TextView lookingForMissingText;
    @NonNull
    public final TextView photoHelpText;
    @NonNull
    public final TextView nameMissingText;
    @NonNull
    public final TextView aboutStatusText;
    @NonNull
    public final TextView birthdayMissingText;
    @NonNull
    public final TextView ethnicityMissingText;
    @NonNull
    public final TextView sexualPositionsMissingText;
    @NonNull
    public final TextView relationshipMissingText;
    @NonNull
    public final ConstraintLayout verifyRow;
    /**
     * Declared as AppCompatImageView, so the subclass must pass that type, unlike the plain
     * ImageView icons.
     */
    @NonNull
    public final AppCompatImageView verificationStatusIcon;
    @NonNull
    public final TextView verificationStatusText;
    @NonNull
    public final TextView linksText;
    /**
     * A plain View, not a TextView, so it carries no text; only view properties such as visibility
     * or background apply.
     */
    @NonNull
    public final View locationMissingIndicator;
    /**
     * The ConstraintLayout fields from here to heightRow are kept only as references; adding one
     * means a new constructor parameter in the right position plus an assignment.
     */
    @NonNull
    public final ConstraintLayout aboutMeRow;
    @NonNull
    public final ConstraintLayout birthdayRow;
    @NonNull
    public final ConstraintLayout bodyHairRow;
    @NonNull
    public final ConstraintLayout buildRow;
    @NonNull
    public final ConstraintLayout codeRow;
    @NonNull
    public final ConstraintLayout ethnicityRow;
    @NonNull
    public final ConstraintLayout facebookRow;
    @NonNull
    public final ConstraintLayout requestFeaturingRow;
    @NonNull
    public final ConstraintLayout weightRow;
    @NonNull
    public final ConstraintLayout hivStatusRow;
    @NonNull
    public final ConstraintLayout instagramRow;
    @NonNull
    public final ConstraintLayout saferSexPracticesRow;
    @NonNull
    public final ConstraintLayout locationRow;
    @NonNull
    public final ConstraintLayout lookingForRow;
    @NonNull
    public final ConstraintLayout preferredAgeRangeRow;
    @NonNull
    public final ConstraintLayout photosRow;
    @NonNull
    public final ConstraintLayout relationshipStatusRow;
    @NonNull
    public final ConstraintLayout lastTestedRow;
    @NonNull
    public final ConstraintLayout sexualPositionsRow;
    @NonNull
    public final ConstraintLayout roleRow;
    @NonNull
    public final ConstraintLayout stigmaFreeRow;
    @NonNull
    public final ConstraintLayout testingPracticesRow;
    @NonNull
    public final ConstraintLayout nameRow;
    @NonNull
    public final ConstraintLayout heightRow;
    @NonNull
    public final ProgressBar profileProgressBar;
    /**
     * These eighteen TextViews, birthdayText through heightText, are the constructor's final run
     * of TextView parameters in this same order, so their argument order alone decides which field
     * gets which view.
     */
    @NonNull
    public final TextView birthdayText;
    @NonNull
    public final TextView bodyHairText;
    @NonNull
    public final TextView buildText;
    @NonNull
    public final TextView codeIndicator;
    @NonNull
    public final TextView ethnicityText;
    @NonNull
    public final TextView weightText;
    @NonNull
    public final TextView hivStatusText;
    @NonNull
    public final TextView saferSexPracticesText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView lookingForText;
    @NonNull
    public final TextView preferredAgeRangeText;
    @NonNull
    public final TextView profileProgressText;
    @NonNull
    public final TextView relationshipStatusText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView lastTestedText;
    @NonNull
    public final TextView stigmaFreeIndicator;
    @NonNull
    public final TextView testingPracticesText;
    @NonNull
    public final TextView heightText;
    /**
     * Set in the constructor by casting aboutText, not passed in as its own parameter.
     */
    @NonNull
    public final EditText aboutInput;
    /**
     * Cast from nameText in the same way.
     */
    @NonNull
    public final EditText nameInput;

    /**
     * Protected and never read in this class; with no setter here, code in subclasses or this
     * package assigns it.
     */
    protected EditProfileFragment fragment;

    /**
     * Arguments are positional and neighbours often share a type (runs of View, ImageView,
     * TextView, ConstraintLayout, FrameLayout), so a call with two swapped still compiles and
     * wires the wrong view to a field. The list must change in step with the subclass call, since
     * every position is fixed. _localFieldCount goes to ViewDataBinding as the number of
     * observable slots a subclass may register; EditRecentMediaActivityBinding, for example,
     * passes 4 for its ids 0 to 3.
     */
    protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout profileProgressLayout, View unused1, View unused2,
            View unused3, View unused4, View unused5, View unused6,
            View unused7, View unused8, View unused9, View unused10,
            View unused11, View unused12, View unused13, View unused14,
            View unused15, View unused16, View unused17, View unused18,
            TextView aboutText, TextView nameText, LinearLayout unused21, LinearLayout unused22,
            IncludedHeaderBinding header, ImageView unused24, ImageView unused25, ImageView unused26,
            ImageView unused27, ImageView unused28, ImageView unused29, ImageView unused30,
            ImageView unused31, ImageView progressInfoIcon, ImageView unused33, ImageView unused34,
            ImageView unused35, ImageView unused36, ImageView smartPhotosInfoIcon, TextView unused38,
            TextView unused39, TextView unused40, TextView unused41, TextView codeLabel,
            TextView unused43, TextView unused44, TextView unused45, TextView unused46,
            TextView unused47, TextView unused48, TextView unused49, TextView unused50,
            TextView unused51, TextView unused52, TextView unused53, TextView unused54,
            TextView unused55, TextView unused56, TextView unused57, TextView unused58,
            TextView locationMissingText, TextView lookingForMissingText, TextView photoHelpText, TextView nameMissingText,
            TextView aboutStatusText, TextView birthdayMissingText, TextView ethnicityMissingText, TextView sexualPositionsMissingText,
            TextView relationshipMissingText, TextView unused68, TextView unused69, TextView unused70,
            TextView unused71, TextView unused72, TextView unused73, TextView unused74,
            TextView unused75, TextView unused76, ConstraintLayout verifyRow, AppCompatImageView verificationStatusIcon,
            TextView verificationStatusText, FrameLayout unused80, TextView linksText, View locationMissingIndicator,
            ConstraintLayout aboutMeRow, ConstraintLayout birthdayRow, ConstraintLayout bodyHairRow, ConstraintLayout buildRow,
            LinearLayout unused87, ConstraintLayout codeRow, ConstraintLayout ethnicityRow, ConstraintLayout facebookRow,
            ConstraintLayout requestFeaturingRow, ConstraintLayout weightRow, ConstraintLayout hivStatusRow, ConstraintLayout instagramRow,
            ConstraintLayout saferSexPracticesRow, ConstraintLayout locationRow, ConstraintLayout lookingForRow, GridLayout unused98,
            ConstraintLayout preferredAgeRangeRow, ConstraintLayout photosRow, ConstraintLayout unused101, ConstraintLayout relationshipStatusRow,
            ConstraintLayout unused103, ConstraintLayout lastTestedRow, LinearLayout unused105, ConstraintLayout sexualPositionsRow,
            ConstraintLayout roleRow, ConstraintLayout stigmaFreeRow, ConstraintLayout testingPracticesRow, ConstraintLayout nameRow,
            ConstraintLayout heightRow, ProgressBar profileProgressBar, FrameLayout unused113, FrameLayout unused114,
            FrameLayout unused115, FrameLayout unused116, FrameLayout unused117, FrameLayout unused118,
            LinearLayout unused119, LinearLayout unused120, TextView birthdayText, TextView bodyHairText,
            TextView buildText, TextView codeIndicator, TextView ethnicityText, TextView weightText,
            TextView hivStatusText, TextView saferSexPracticesText, TextView locationText, TextView lookingForText,
            TextView preferredAgeRangeText, TextView profileProgressText, TextView relationshipStatusText, TextView typeText,
            TextView lastTestedText, TextView stigmaFreeIndicator, TextView testingPracticesText, TextView heightText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once here; being final, none can be pointed at another view
        // later.
        this.profileProgressLayout = profileProgressLayout;
        this.aboutText = aboutText;
        this.nameText = nameText;
        this.header = header;
        this.progressInfoIcon = progressInfoIcon;
        this.smartPhotosInfoIcon = smartPhotosInfoIcon;
        this.codeLabel = codeLabel;
        this.locationMissingText = locationMissingText;
        this.lookingForMissingText = lookingForMissingText;
        this.photoHelpText = photoHelpText;
        this.nameMissingText = nameMissingText;
        this.aboutStatusText = aboutStatusText;
        this.birthdayMissingText = birthdayMissingText;
        this.ethnicityMissingText = ethnicityMissingText;
        this.sexualPositionsMissingText = sexualPositionsMissingText;
        this.relationshipMissingText = relationshipMissingText;
        this.verifyRow = verifyRow;
        this.verificationStatusIcon = verificationStatusIcon;
        this.verificationStatusText = verificationStatusText;
        this.linksText = linksText;
        this.locationMissingIndicator = locationMissingIndicator;
        this.aboutMeRow = aboutMeRow;
        this.birthdayRow = birthdayRow;
        this.bodyHairRow = bodyHairRow;
        this.buildRow = buildRow;
        this.codeRow = codeRow;
        this.ethnicityRow = ethnicityRow;
        this.facebookRow = facebookRow;
        this.requestFeaturingRow = requestFeaturingRow;
        this.weightRow = weightRow;
        this.hivStatusRow = hivStatusRow;
        this.instagramRow = instagramRow;
        this.saferSexPracticesRow = saferSexPracticesRow;
        this.locationRow = locationRow;
        this.lookingForRow = lookingForRow;
        this.preferredAgeRangeRow = preferredAgeRangeRow;
        this.photosRow = photosRow;
        this.relationshipStatusRow = relationshipStatusRow;
        this.lastTestedRow = lastTestedRow;
        this.sexualPositionsRow = sexualPositionsRow;
        this.roleRow = roleRow;
        this.stigmaFreeRow = stigmaFreeRow;
        this.testingPracticesRow = testingPracticesRow;
        this.nameRow = nameRow;
        this.heightRow = heightRow;
        this.profileProgressBar = profileProgressBar;
        this.birthdayText = birthdayText;
        this.bodyHairText = bodyHairText;
        this.buildText = buildText;
        this.codeIndicator = codeIndicator;
        this.ethnicityText = ethnicityText;
        this.weightText = weightText;
        this.hivStatusText = hivStatusText;
        this.saferSexPracticesText = saferSexPracticesText;
        this.locationText = locationText;
        this.lookingForText = lookingForText;
        this.preferredAgeRangeText = preferredAgeRangeText;
        this.profileProgressText = profileProgressText;
        this.relationshipStatusText = relationshipStatusText;
        this.typeText = typeText;
        this.lastTestedText = lastTestedText;
        this.stigmaFreeIndicator = stigmaFreeIndicator;
        this.testingPracticesText = testingPracticesText;
        this.heightText = heightText;
        // The cast needs aboutText to be an EditText at runtime. Any other TextView makes
        // construction fail with ClassCastException, while null passes and leaves both fields
        // null.
        this.aboutInput = (EditText) aboutText;
        // Same rule for nameText: it must be an EditText or null.
        this.nameInput = (EditText) nameText;
    }
}
