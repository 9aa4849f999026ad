/*
 * Holds the views of the encounter profile layout as final fields, assigned once in the
 * constructor, and keeps a protected EncounterProfileFragment for a concrete subclass to bind. No
 * binding logic runs here.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selvevan.grizzly.view.PageIndicatorView;

import app.screens.EncounterProfileFragment;

public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView noteEditButton;
    @NonNull
    public final EditText noteInput;
    /**
     * The indicator and the pager are stored independently; nothing in this class links the
     * indicator to the pager's current page.
     */
    @NonNull
    public final PageIndicatorView photoIndicator;
    @NonNull
    public final ViewPager2 photoPager;

    protected EncounterProfileFragment viewModel;

    /**
     * Stores each view exactly as handed in, after the base constructor has run with the given
     * local field count.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomContainer, ConstraintLayout contentLayout, ImageView noteEditButton, EditText noteInput, PageIndicatorView photoIndicator, ViewPager2 photoPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
        this.contentLayout = contentLayout;
        this.noteEditButton = noteEditButton;
        this.noteInput = noteInput;
        this.photoIndicator = photoIndicator;
        this.photoPager = photoPager;
    }
}
