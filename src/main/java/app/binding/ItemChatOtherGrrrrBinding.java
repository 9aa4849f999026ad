/*
 * Binds a reaction row: avatar, container, name and age views are found by id and passed to
 * ReactionItemBinding. Two variables, an encounter user and a presenter, can be set. Each setter
 * records its own dirty bit, announces the change and requests a rebind. executeBindings clears
 * all bits without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;

import reaction.ReactionPresenter;

public class ItemChatOtherGrrrrBinding extends ReactionItemBinding {
    /**
     * Avatar, container, name and age occupy slots 1 to 4; slot 0 holds the view whose tag is
     * cleared.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.ageText, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemChatOtherGrrrrBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 5 is one more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemChatOtherGrrrrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x4 for the full rebind because 0x1 and 0x2 belong to the two variables, so a
            // full invalidation stays distinct from either setter.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 stores the encounter user and id 18 the presenter; any other id returns false
        // before the flags are touched. A value of the wrong type throws ClassCastException here.
        if (6 == variableId) {
            this.encounterUser = (EncounterUserEntity) variable;
        } else if (18 == variableId) {
            this.presenter = (ReactionPresenter) variable;
        } else {
            return false;
        }
        synchronized (this) {
            // Example: after construction the flags are 0x4. Setting the presenter ORs in 0x2,
            // giving 0x6, and a later encounter user adds 0x1 for 0x7, until executeBindings
            // resets them to 0.
            mDirtyFlags |= 6 == variableId ? 0x1L : 0x2L;
        }
        // Notifies property listeners of the changed id before the rebind is scheduled.
        notifyPropertyChanged(variableId);
        super.requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
