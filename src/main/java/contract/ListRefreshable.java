/*
 * Defaults only: overriding scrollToTop alone also serves refresh, and a page that overrides
 * neither ignores tab selection.
 */
package contract;

/**
 * A page of the grid pager that reloads its list when its tab is selected (TabSelectionListener).
 * The pages implement it as refresh or scrollToTop; refresh passes on to scrollToTop.
 */
public interface ListRefreshable {
    default void refresh() {
        scrollToTop();
    }

    default void scrollToTop() {
    }
}
