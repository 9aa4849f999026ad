/*
 * Builds the fragment with its title and url in the arguments Bundle and configures the base
 * fragment with activity_web_view and WebViewModel.
 */
package app.chat.gallery;

import android.os.Bundle;

import com.selvevan.grizzly.R;

import app.binding.WebViewBinding;
import app.screens.WebViewModel;
import config.FragmentConfig;

/**
 * Host of WebViewModel: shows the web page named by the "url" argument, titled by "title".
 */
public class WebViewFragment extends BaseBindingFragment<WebViewBinding, WebViewModel> {

    public static WebViewFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        // Either value may be null; the Bundle stores it and getString then returns null.
        args.putString("title", title);
        args.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentConfig<WebViewModel> getViewConfig() {
        return new FragmentConfig<>(R.layout.activity_web_view, WebViewModel.class, 34);
    }
}
