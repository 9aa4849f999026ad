/*
 * Tracks the type the user picks on a profile screen and can tell whether a given type equals the
 * one stored on the cached profile. selectType first lets the callback reset earlier choices, then
 * marks the picked view as checked and records the type. The profile is read once, when the
 * selector is built.
 */
package app.screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.selvevan.grizzly.entity.myprofile.MyProfile;
import com.selvevan.grizzly.enums.TypeEnum;

import profile.ProfileCache;

public class TypeSelector {

    private final SelectionCallback callback;
    private final MyProfile myProfile;

    private TypeEnum selectedType;


    public TypeSelector(SelectionCallback callback) {
        this.callback = callback;
        // This is a snapshot, so later profile changes are not seen by matchesType.
        this.myProfile = ProfileCache.instance.getProfile();
    }

    private void setSelectedType(TypeEnum selectedType) {
        this.selectedType = selectedType;
    }

    public TypeEnum getSelectedType() {
        return selectedType;
    }

    /**
     * Returns false when there is no cached profile or the profile has no type.
     */
    public boolean matchesType(TypeEnum typeEnum) {
        if (myProfile == null) {
            return false;
        }
        TypeEnum currentTypeEnum = myProfile.getType();
        if (currentTypeEnum == null) {
            return false;
        }
        return currentTypeEnum.equals(typeEnum);
    }

    /**
     * The reset runs first. Only direct CheckedTextView children of a RelativeLayout are checked;
     * for any other view, the type is just recorded.
     */
    public void selectType(View view, TypeEnum type) {
        callback.onReset();
        if (view instanceof RelativeLayout) {
            ViewGroup parentView = (RelativeLayout) view;
            for (int i = 0; i < parentView.getChildCount(); i++) {
                View candidateView = parentView.getChildAt(i);
                if (candidateView instanceof CheckedTextView) {
                    ((CheckedTextView) candidateView).setChecked(true);
                }
            }
        }
        setSelectedType(type);
    }

    public interface SelectionCallback {

        void onReset();

    }

}
