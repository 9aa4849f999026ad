package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A helper class that implements expandable logic that can be used to build custom components.
 */
public final class ExpandableHelper {

    private boolean expanded = false;
    /**
     * Zero until set or restored; a bundle without the hint also restores zero.
     */
    private int expandedComponentId = 0;
    @NonNull
    private final View view;

    /**
     * Create a new Expandable helper for the given View.
     *
     * @param expandable The view that requires expandable functions.
     */
    public ExpandableHelper(Expandable expandable) {
        // The expandable must itself be a View, or this cast throws ClassCastException.
        this.view = (View) expandable;
    }

    /**
     * Notify parent CoordinatorLayout that the dependencies for this View have changed and it should re-evaluate
     * the visibility or positioning of this view.
     */
    private void notifyParentLayout() {
        final ViewParent parent = view.getParent();
        // Parents other than CoordinatorLayout are left alone.
        if ((parent instanceof CoordinatorLayout)) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    /**
     * Get id of the view that you to align with for expanding behavior to work.
     *
     * @return id of expanding view.
     */
    public int getExpandedComponentId() {
        return expandedComponentId;
    }

    /**
     * Get whether this view is in an expanded state.
     *
     * @return true if the view is expanded
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Handle restoring the state for this view. This method restores the expanded state and the expanded
     * view id hint.
     */
    public void onRestoreInstanceState(@NonNull Bundle in) {
        // These keys must match those written in onSaveInstanceState; missing keys restore a
        // collapsed state with a hint of zero.
        expanded = in.getBoolean("expanded", false);
        expandedComponentId = in.getInt("expandedComponentIdHint", 0);

        // Only an expanded restore notifies the parent; a collapsed one leaves the layout
        // untouched.
        if (expanded) {
            notifyParentLayout();
        }
    }

    /**
     * Handle saving the state for this view. This method saves the expanded state and the expanded
     * view id hint.
     */
    @NonNull
    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentId);
        return bundle;
    }

    /**
     * Set the expanding component hint for this view. It is used in case view ids changes
     * after reopening layout
     *
     * @param expandedComponentId id given component
     */
    public void setExpandedComponentId(int expandedComponentId) {
        this.expandedComponentId = expandedComponentId;
    }

}
