/*
 * Abstract binding that exposes a save button, four guidelines, an included header binding, three
 * images, five labels and the settings containers, plus a SettingsViewModel reference for
 * subclasses. The long positional constructor assigns each argument to its same-named field once.
 * Because many arguments share a type, the caller's argument order alone keeps each field pointing
 * at the right view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.screens.SettingsViewModel;

/** The settings screen (layout fragment_edit_account), bound to its SettingsViewModel. */
public abstract class NavigatorHostBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final Guideline guideline, guideline2, guideline3, guideline4;
    /**
     * This is a nested binding rather than a View, so the header's views are reached through its
     * own fields.
     */
    @NonNull
    public final IncludedHeaderBinding header;
    @NonNull
    public final ImageView settingsIcon, headerImage, backImage;
    @NonNull
    public final TextView label05, label06, labelValue09, labelValue11, labelValue12;
    @NonNull
    public final ConstraintLayout layoutSettings;
    @NonNull
    public final LinearLayout layoutSettingsEmail, layoutSettingsPassword, svContent;
    /**
     * Unlike the view fields it has no annotation, and it stays null until a subclass assigns it.
     */
    protected SettingsViewModel viewModel;

    /**
     * Parameter order follows the field declarations, so adding a view means adding it in both
     * places at matching positions.
     */
    protected NavigatorHostBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton saveButton,
            Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, IncludedHeaderBinding header,
            ImageView settingsIcon, ImageView headerImage, ImageView backImage, TextView label05, TextView label06,
            TextView labelValue09, TextView labelValue11, TextView labelValue12, ConstraintLayout layoutSettings,
            LinearLayout layoutSettingsEmail, LinearLayout layoutSettingsPassword, LinearLayout svContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.header = header;
        this.settingsIcon = settingsIcon;
        this.headerImage = headerImage;
        this.backImage = backImage;
        this.label05 = label05;
        this.label06 = label06;
        this.labelValue09 = labelValue09;
        this.labelValue11 = labelValue11;
        this.labelValue12 = labelValue12;
        this.layoutSettings = layoutSettings;
        this.layoutSettingsEmail = layoutSettingsEmail;
        this.layoutSettingsPassword = layoutSettingsPassword;
        this.svContent = svContent;
    }
}
