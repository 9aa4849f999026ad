/*
 * Configures the base fragment with fragment_web_app and UrlPresenter, using the FragmentConfig
 * constructor that takes no third argument.
 */
package app.chat.gallery;

import android.os.Bundle;

import com.selvevan.grizzly.R;

import app.binding.OpenUrlBinding;
import config.FragmentConfig;
import weblinks.UrlPresenter;

/** The web app section of the profile settings: its button opens the web version. */
public class WebAppFragment extends BaseBindingFragment<OpenUrlBinding, UrlPresenter> {

    public static WebAppFragment newInstance() {
        WebAppFragment fragment = new WebAppFragment();
        // An empty Bundle rather than none, so getBundle returns a non-null value.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public FragmentConfig<UrlPresenter> getViewConfig() {
        return new FragmentConfig<>(R.layout.fragment_web_app, UrlPresenter.class);
    }
}
