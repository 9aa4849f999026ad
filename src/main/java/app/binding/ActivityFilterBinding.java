/*
 * Wires the filter screen to a FilterViewModel in both directions. executeBindings registers the
 * model's five texts under local ids 0 to 4, its five booleans under 5 to 9 and the name
 * observable under 10, then copies their values to text views, toggles, range bars and the chip
 * group. onFieldChange turns a change of field n into bit 1 << n, so the next rebind refreshes
 * only that entry. User input flows back through onRangeChanged for slides and onClick for taps,
 * and both do nothing until a model is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding2.BindingAdapters;
import app.filter.FilterViewModel;
import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.selvevan.grizzly.R;
import com.selvevan.grizzly.view.RangeSeekBar;

/**
 * Bits: 0x1 age text, 0x2 height text, 0x4 weight text, 0x8 distance heading, 0x10 location, 0x20
 * online, 0x40 new, 0x80 with photos, 0x100 preferred age, 0x200 premium, 0x400 name, 0x800 view
 * model, 0x1000 full rebind. A range's bar takes the model's values once its text is set; a slide
 * by the user sets the range, and a tap on a text, toggle or button calls the member it names.
 */
public class ActivityFilterBinding extends FilterFragmentBinding implements ClickHandler.ClickListener {
    /**
     * Gives the eight named views slots 1 to 8 of the 29-slot array. Slots 9 to 28 hold the views
     * that the constructor loop tags and wires.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cancelButton, 1);
        sViewsWithIds.put(R.id.applyButton, 2);
        sViewsWithIds.put(R.id.chipGroup, 3);
        sViewsWithIds.put(R.id.ageRange, 4);
        sViewsWithIds.put(R.id.heightRange, 5);
        sViewsWithIds.put(R.id.weightRange, 6);
        sViewsWithIds.put(R.id.distanceRange, 7);
        sViewsWithIds.put(R.id.resetButton, 8);
    }

    private long mDirtyFlags = -1L;
    /**
     * Listener for the reset button, with source id 1. It is attached in executeBindings on a full
     * rebind, not here in the constructor.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Holds slots 9 to 13 in order, so index i lines up with texts[i] in executeBindings: age,
     * height, weight, heading, location.
     */
    private final TextView[] mboundTexts = new TextView[5];
    /**
     * Holds slots 16 to 19, matched by index to the first four booleans. Premium, the fifth
     * boolean, has no toggle.
     */
    private final CheckedTextView[] mboundChecks = new CheckedTextView[4];

    public ActivityFilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private ActivityFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of observed local fields, ids 0 to 10 as executeBindings registers them.
        super(bindingComponent, root, 11
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (FilterChipGroup) bindings[3]
            , (RangeSeekBar) bindings[4]
            , (RangeSeekBar) bindings[5]
            , (RangeSeekBar) bindings[6]
            , (RangeSeekBar) bindings[7]
            , (AppCompatButton) bindings[8]);
        root.setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        // binding_9 to binding_13 show texts, binding_16 to binding_19 the toggles; 10, 11 and 13 to 28 take taps
        for (int i = 9; i < 29; i++) {
            View view = (View) bindings[i];
            view.setTag(null);
            if (i < 14) mboundTexts[i - 9] = (TextView) view;
            if (i > 15 && i < 20) mboundChecks[i - 16] = (CheckedTextView) view;
            // The slot number doubles as the source id that onClick switches on, so moving a view
            // to another slot changes which model method its tap calls.
            if (i != 9 && i != 12) view.setOnClickListener(new ClickHandler(this, i));
        }
        // One listener serves all four bars. onRangeChanged tells them apart by identity and
        // ignores changes the user did not make, such as the setValues calls in executeBindings.
        RangeSlider.OnChangeListener onSlide = (slider, value, fromUser) -> onRangeChanged(slider, fromUser);
        ageRange.addOnChangeListener(onSlide);
        heightRange.addOnChangeListener(onSlide);
        weightRange.addOnChangeListener(onSlide);
        distanceRange.addOnChangeListener(onSlide);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 on its own still refreshes every entry below, because each mask in
            // executeBindings includes it.
            mDirtyFlags = 0x1000L;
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
        boolean variableSet = true;
        if (34 == variableId) {
            setViewModel((FilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications with field id 0 count; any other returns false and marks nothing. For
        // example, premium is registered at local id 9, so a change to it sets 1 << 9 = 0x200, and
        // that bit re-runs the enabling of the height and weight bars.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            this.resetButton.setOnClickListener(mCallback1);
        }
        FilterViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        ObservableField<?>[] texts = {vm.getAgeText(), vm.getHeightText(), vm.getWeightText(), vm.getHeading(), vm.getLocation()};
        for (int i = 0; i < texts.length; i++) {
            // Entry i rebinds when its own bit 1 << i, the model bit 0x800 or the full bit 0x1000
            // is set. For example, a heading change sets 0x8, so only i = 3 passes.
            if ((dirtyFlags & (0x1800L | 1L << i)) != 0) {
                updateRegistration(i, texts[i]);
                CharSequence text = (CharSequence) texts[i].get();
                this.mboundTexts[i].setText(text);
                // A bar is set only once its matching text is non-null, so a model whose texts are
                // still null leaves the bars at their layout values.
                if (text != null && i == 0) this.ageRange.setValues((float) vm.getMinAge(), (float) vm.getMaxAge());
                if (text != null && i == 1) setRange(this.heightRange, vm.getDefaultHeightMin(), vm.getDefaultHeightMax(), vm.getHeightMin(), vm.getHeightMax());
                if (text != null && i == 2) setRange(this.weightRange, vm.getDefaultWeightMin(), vm.getDefaultWeightMax(), vm.getWeightMin(), vm.getWeightMax());
                if (text != null && i == 3) {
                    this.distanceRange.setValueTo(vm.getDistance());
                    this.distanceRange.setValues((float) vm.getMode());
                }
            }
        }
        ObservableBoolean[] checks = {vm.getShowOnlyActive(), vm.getShowOnlyNew(), vm.getShowOnlyUsersWithPublicPhotos(), vm.getPreferredAgeRange(), vm.getPremium()};
        for (int i = 0; i < checks.length; i++) {
            // Booleans use bits 0x20 << i (0x20 to 0x200) and local ids 5 to 9, so they never
            // share a bit with the texts.
            if ((dirtyFlags & (0x1800L | 0x20L << i)) != 0) {
                updateRegistration(5 + i, checks[i]);
                if (i < 4) this.mboundChecks[i].setChecked(checks[i].get());
            }
        }
        // 0x1a00 is premium's bit 0x200 plus the model and full bits, so the height and weight
        // bars follow premium. While premium is off, taps on their texts (ids 10 and 11) open the
        // premium prompts instead.
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.heightRange.setEnabled(vm.getPremium().get());
            this.weightRange.setEnabled(vm.getPremium().get());
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            updateRegistration(10, vm.getNameObservable());
            BindingAdapters.populatePopularTagList(this.chipGroup, vm.getNameObservable());
        }
    }

    /**
     * Sets the bounds before the values. from and to come from the model's defaults, while min and
     * max come from its current choice.
     */
    private static void setRange(RangeSlider range, int from, int to, int min, int max) {
        range.setValueFrom(from);
        range.setValueTo(to);
        range.setValues((float) min, (float) max);
    }

    /** Only the user's slides reach the model; the values set above don't. */
    private void onRangeChanged(RangeSlider slider, boolean fromUser) {
        FilterViewModel vm = this.viewModel;
        if (!fromUser || vm == null) {
            return;
        }
        // Values are rounded to whole numbers and the last value is taken as the maximum, so a
        // single-thumb bar gives min equal to max.
        int min = Math.round(slider.getValues().get(0));
        int max = Math.round(slider.getValues().get(slider.getValues().size() - 1));
        if (slider == this.ageRange) {
            vm.setAgeRange(min, max);
        } else if (slider == this.heightRange) {
            vm.setHeightRange(min, max);
        } else if (slider == this.weightRange) {
            vm.setWeightRange(min, max);
        } else {
            // Any bar other than the first three is treated as the distance bar, and only its
            // first value is used.
            vm.applyDistance(min);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        FilterViewModel vm = this.viewModel;
        if (vm == null) {
            return;
        }
        switch (sourceId) {
            case 1: vm.resetFilters(); break;
            // Height and weight taps open the premium prompt only while premium is off; with
            // premium on, the tap does nothing.
            case 10: if (!vm.getPremium().get()) vm.openHeightPremium(); break;
            case 11: if (!vm.getPremium().get()) vm.openWeightPremium(); break;
            case 13: vm.refreshResults(); break;
            case 14: vm.clearLocation(); break;
            case 15: vm.openLocationPicker(); break;
            case 16: vm.toggleShowOnlyActive(); break;
            case 17: vm.toggleShowOnlyNew(); break;
            case 18: vm.toggleShowOnlyUsersWithPublicPhotos(); break;
            case 19: vm.togglePreferredAgeRange(); break;
            case 20: vm.showTypeDialog(); break;
            case 21: vm.showLookingForDialog(); break;
            case 22: vm.showBodyHairDialog(); break;
            case 23: vm.showBuildDialog(); break;
            case 24: vm.showEthnicityDialog(); break;
            case 25: vm.showSaferSexDialog(); break;
            case 26: vm.showSexualPositionDialog(); break;
            case 27: vm.openSavedFilters(); break;
            case 28: vm.showSavedFilterNameDialog(); break;
        }
    }
}
