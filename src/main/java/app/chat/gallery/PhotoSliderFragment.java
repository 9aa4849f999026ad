/*
 * Shows a vertical pager of photos built from a list of URLs in the arguments. Its ToggleFragment
 * view model gets a switch value derived from whether the profile is the viewer's own. When the
 * view is created, the pager gets an adapter built from the URLs, its swipe sensitivity is lowered
 * through reflection, and the top-bar icon is set. The adapter receives closeFragment as a
 * callback, which acts as a back press while the fragment is added.
 */
package app.chat.gallery;

import app.binding.ToggleBinding;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.selvevan.grizzly.R;
import com.selvevan.grizzly.adapter.VerticalSliderUserPhotosAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

import location.InsetUtils;

import app.screens.ToggleFragment;

import config.FragmentConfig;

public class PhotoSliderFragment extends BaseBindingFragment<ToggleBinding, ToggleFragment> {

    public static final String tag = "l0";

    private ArrayList<String> getSnapUrls() {
        ArrayList<String> urls = new ArrayList<>();
        // Throws NullPointerException when there are no arguments at all. A missing snap_url key
        // yields an empty list.
        if (Objects.requireNonNull(getArguments()).containsKey("snap_url")) {
            urls.addAll(getArguments().getStringArrayList("snap_url"));
        }
        return urls;
    }

    private void setupPhotoAdapter() {
        ArrayList<String> urls = getSnapUrls();
        // The adapter gets a new list filled from the arguments, so later changes to the argument
        // list do not reach it.
        VerticalSliderUserPhotosAdapter adapter = new VerticalSliderUserPhotosAdapter(requireContext(), this::closeFragment, urls);
        getBinding().pager.setAdapter(adapter);
    }

    private void closeFragment() {
        // Guards against the callback firing after the fragment has been removed, when
        // requireActivity would throw.
        if (isAdded())
            requireActivity().onBackPressed();
    }

    public static PhotoSliderFragment newInstance(ArrayList<String> preloadUrls, boolean isOwner) {
        Bundle args = new Bundle();
        args.putStringArrayList("snap_url", preloadUrls);
        args.putBoolean("is_my_profile", isOwner);

        PhotoSliderFragment fragment = new PhotoSliderFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public FragmentConfig<ToggleFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_snap_photo, ToggleFragment.class, 34);
    }

    /**
     * Triples the touch slop of the pager's inner RecyclerView, so a swipe needs a longer drag.
     */
    @SuppressWarnings("JavaReflectionMemberAccess")
    private void tuneScrollSensitivity() {
        try {
            // Both fields are looked up by name. If either is absent, or access fails, the
            // exception is printed and the pager keeps its default sensitivity.
            @SuppressLint("SoonBlockedPrivateApi") Field RecyclerViewInViewPager2 = ViewPager2.class.getDeclaredField("z");
            RecyclerViewInViewPager2.setAccessible(true);
            RecyclerView mRecyclerView = (RecyclerView) RecyclerViewInViewPager2.get(getBinding().pager);

            @SuppressLint("SoonBlockedPrivateApi") Field mTouchSlop = RecyclerView.class.getDeclaredField("p0");
            mTouchSlop.setAccessible(true);
            Object value = mTouchSlop.get(mRecyclerView);
            // Example: a slop of 8 becomes 24.
            if (value != null) {
                int slop = (int) value;
                mTouchSlop.set(mRecyclerView, slop * 3);
            }

        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Failure here is not fatal; the pager still works with its unchanged threshold.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InsetUtils.applyInsetPadding(getBinding().container, true, false, false, false, false, false);

        setupPhotoAdapter();
        tuneScrollSensitivity();

        // Without arguments, the switch keeps the view model's value. Otherwise it is set to the
        // inverse of is_my_profile, which defaults to true, so a missing flag gives false.
        if (getArguments() != null)
            getViewModel().setSwitchValue(!getArguments().getBoolean("is_my_profile", true));

        getBinding().topBar.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icons_chat_dowload));
    }
}
