/*
 * Thin host: BaseBindingFragment builds the fragment_private_photos layout and an
 * app.screens.PrivatePhotosFragment presenter, bound to the default BR.viewModel variable.
 */
package com.selvevan.grizzly.fragment;

import android.os.Bundle;

import com.selvevan.grizzly.R;

import app.binding.PrivatePhotosBinding;
import app.chat.gallery.BaseBindingFragment;
import config.FragmentConfig;

/** My private photos, shown from the edit profile screen: select some and delete them. */
public class PrivatePhotosFragment extends BaseBindingFragment<PrivatePhotosBinding, app.screens.PrivatePhotosFragment> {

    public static PrivatePhotosFragment newInstance() {
        PrivatePhotosFragment fragment = new PrivatePhotosFragment();
        // An empty Bundle makes getArguments non-null for any code that reads it later, even
        // though there are no arguments to pass.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public FragmentConfig<app.screens.PrivatePhotosFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_private_photos, app.screens.PrivatePhotosFragment.class);
    }
}
