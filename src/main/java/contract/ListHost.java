/*
 * Both methods are defaults. A host that overrides showEmptyState alone still answers
 * showEmptyMessage, and one that overrides neither does nothing.
 */
package contract;

/**
 * A host fragment whose presenter shows a list; the presenter asks it to show the empty text when
 * the list has nothing to show. The hosts implement it as showEmptyMessage or showEmptyState.
 */
public interface ListHost {
    default void showEmptyMessage() {
        showEmptyState();
    }

    default void showEmptyState() {
    }
}
