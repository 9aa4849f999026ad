/*
 * Binds one visitor grid cell to an EncounterUserViewModel: photo, online, offline and favorite
 * icons, name, new-user badge, and age and distance texts, with the whole cell clickable.
 * setViewModel registers the view model itself in slot 0, so a whole-object change reported by it
 * sets the view-model bit, and invalidateAll sets the full bit. executeBindings takes and clears
 * both bits under the lock, reads the view model and its entity, and pushes the values through
 * BindingAdapters. A click on the root calls onClick on the current view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import callback.ClickHandler;
import app.encounter.EncounterUserViewModel;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import com.selvevan.grizzly.view.SquareFrameLayout;

public class ItemVisitorsFirstEncounterBinding extends ItemVisitorsBaseBinding implements ClickHandler.ClickListener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ImageView photo;
    @NonNull
    private final ImageView onlineIcon;
    @NonNull
    private final ImageView offlineIcon;
    @NonNull
    private final ImageView favoriteIcon;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final LinearLayout newUserBadge;
    @NonNull
    private final TextView ageText;
    @NonNull
    private final TextView distanceText;
    /**
     * The single listener, attached to the root layout; it uses source id 1, and onClick ignores
     * the id.
     */
    private final android.view.View.OnClickListener clickListener;
    // bit 0: view model changed, bit 1: full rebind including the click listener
    private long dirtyFlags = -1;

    public ItemVisitorsFirstEncounterBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 views: index 0 is the square root frame, and 1 to 8 follow in the order the private
        // constructor casts them.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemVisitorsFirstEncounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the view model, which is the observable here
        // rather than a list.
        super(bindingComponent, root, 1
                , (SquareFrameLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        this.photo = (ImageView) bindings[1];
        this.photo.setTag(null);
        this.onlineIcon = (ImageView) bindings[2];
        this.onlineIcon.setTag(null);
        this.offlineIcon = (ImageView) bindings[3];
        this.offlineIcon.setTag(null);
        this.favoriteIcon = (ImageView) bindings[4];
        this.favoriteIcon.setTag(null);
        this.nameText = (TextView) bindings[5];
        this.nameText.setTag(null);
        this.newUserBadge = (LinearLayout) bindings[6];
        this.newUserBadge.setTag(null);
        this.ageText = (TextView) bindings[7];
        this.ageText.setTag(null);
        this.distanceText = (TextView) bindings[8];
        this.distanceText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Leaves only the full bit 0x2, so the first pass both fills the views and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from onFieldChange for slot 0. Only fieldId 0 sets bit 0x1; other ids return false.
     */
    private boolean onChangeViewModel(EncounterUserViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EncounterUserViewModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(EncounterUserViewModel viewModel) {
        // Registering before storing means a later change notification from the new view model
        // sets bit 0x1; passing null stops observing the previous one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 14 is accepted, the same id setViewModel passes to notifyPropertyChanged; any
        // other id returns false.
        if (14 == variableId) {
            setViewModel((EncounterUserViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelAge = null;
        EncounterUserEntity viewModelEntity = null;
        java.lang.String viewModelPhotoUrl = null;
        EncounterUserViewModel viewModel = this.viewModel;
        boolean viewModelEntityOnline = false;
        java.lang.String viewModelEntityDisplayName = null;
        boolean viewModelAgeJavaLangObjectNull = false;
        boolean viewModelEntityOnlineViewModelEntityOnlineJavaLangBooleanFalse = false;
        boolean viewModelEntityNewUser = false;
        boolean viewModelEntityFavorite = false;

        // Example: with no view model every read keeps its default. The photo then gets a null
        // URL, online is false so the offline icon shows, and the favorite icon, badge and
        // distance text are hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.age
                viewModelAge = viewModel.getAge();
                // read viewModel.entity
                viewModelEntity = viewModel.getEntity();
                // read viewModel.photoUrl
                viewModelPhotoUrl = viewModel.getPhotoUrl();
            }


            // read viewModel.age != null
            viewModelAgeJavaLangObjectNull = (viewModelAge) != (null);


            // A null entity leaves the name null and new user, favorite and online false.
            if (viewModelEntity != null) {
                // read viewModel.entity.displayName
                viewModelEntityDisplayName = viewModelEntity.getDisplayName();
                // read viewModel.entity.isNewUser()
                viewModelEntityNewUser = viewModelEntity.isNewUser();
                // read viewModel.entity.isFavorite()
                viewModelEntityFavorite = viewModelEntity.isFavorite();
                // read viewModel.entity.isOnline()
                viewModelEntityOnline = viewModelEntity.isOnline();
            }


                // read viewModel.entity.isOnline() ? false : true
                viewModelEntityOnlineViewModelEntityOnlineJavaLangBooleanFalse = ((viewModelEntityOnline) ? (false) : (true));
        }
        // The listener is fixed for the life of the binding, so it is set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit. Example: a change from the view model sets 0x1, so all views
            // refresh but the listener is not reattached.
            app.binding2.BindingAdapters.setProfileImage(this.photo, viewModelPhotoUrl, true);
            app.binding2.BindingAdapters.setVisible(this.onlineIcon, viewModelEntityOnline);
            // The offline icon takes the inverse of online, so exactly one of the two icons is
            // visible, even when no entity is present.
            app.binding2.BindingAdapters.setVisible(this.offlineIcon, viewModelEntityOnlineViewModelEntityOnlineJavaLangBooleanFalse);
            app.binding2.BindingAdapters.setVisible(this.favoriteIcon, viewModelEntityFavorite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelEntityDisplayName);
            app.binding2.BindingAdapters.setVisible(this.newUserBadge, viewModelEntityNewUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, viewModelAge);
            // Shown only when age is non-null; a null age also leaves the age text empty.
            app.binding2.BindingAdapters.setVisible(this.distanceText, viewModelAgeJavaLangObjectNull);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        EncounterUserViewModel viewModel = this.viewModel;



        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model set is ignored.
        if (viewModelJavaLangObjectNull) {



            viewModel.onClick();
        }
    }
}
