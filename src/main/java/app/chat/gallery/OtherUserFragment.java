/*
 * Binds the private photos chat layout to PrivatePhotosSelectFragment as view model and passes the
 * other user's id through the arguments.
 */
package app.chat.gallery;

import app.binding.OtherUserBinding;

import android.os.Bundle;

import com.selvevan.grizzly.R;

import app.screens.PrivatePhotosSelectFragment;

import config.FragmentConfig;

public class OtherUserFragment extends BaseBindingFragment<OtherUserBinding, PrivatePhotosSelectFragment> {

    /**
     * The id is stored under other_user_id. A null userId throws NullPointerException on unboxing.
     */
    public static OtherUserFragment newInstance(Long userId) {
        OtherUserFragment fragment = new OtherUserFragment();
        Bundle args = new Bundle();
        args.putLong("other_user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig<PrivatePhotosSelectFragment> getViewConfig() {
        return new FragmentConfig<>(R.layout.private_photos_chat_fragment, PrivatePhotosSelectFragment.class, 34);
    }
}
