/*
 * Holds the URL and title a web screen shows, read from navigation arguments when the screen
 * starts.
 */
package app.screens;

import app.binding.WebViewBinding;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

public class WebViewModel extends BaseFragment<WebViewBinding> {

    /**
     * Both stay null until onStart finds them in the navigation bundle; absent keys keep their
     * earlier values.
     */
    private String url;
    private String title;
    /**
     * Starts true and is not changed anywhere in this class.
     */
    private ObservableBoolean visible = new ObservableBoolean(true);

    private void readArguments(Bundle data) {
        if (data.containsKey("url")) {
            url = (String) data.get("url");
        }
        if (data.containsKey("title")) {
            title = (String) data.get("title");
        }
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getNavArgs().getBundle() != null) {
            readArguments(getNavArgs().getBundle());
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

}
