/*
 * Shares observable flags so pages can bind straight to the host's state and update when the host
 * sets them. It also gives pages methods to report events back.
 */
package navigation;

import androidx.databinding.ObservableBoolean;

/**
 * Implemented by the profile screen's activity: the state that its pager and its pages share, and
 * what they tell it.
 */
public interface ObservableHolder {
    /** Whether the screen's header shows; hidden while the options are open. */
    ObservableBoolean getHostFlag();

    ObservableBoolean getMenuVisible();

    void setToolbarVisible(boolean visible);

    void showPremiumPrompt();

    void onEmoticonSent();

    void onFavoriteChanged();
}
