/*
 * The hosting screen implements these three calls, which the presenter makes with no arguments and
 * no result.
 */
package host;

/** The screen that hosts a filter presenter; the presenter tells it when all filters were reset. */
public interface FilterHost {
    void reset();

    void refreshSearch();

    void notifyFiltersChanged();
}
