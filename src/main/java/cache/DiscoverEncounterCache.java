/*
 * Keeps one shared page cache for the discover tab on top of EncounterCache. Each page request is
 * built from the session's current discover filter, and the counters of the first page are kept
 * for the tab. getInstance creates the instance on demand and release disposes it; both are
 * synchronized on the class, so they can't interleave. A getInstance after release starts a fresh
 * cache.
 */
package cache;

import app.api.ApiClient;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import location.AppContainer;
import retrofit2.Call;

/** The discover tab: the users that match the session's discover filter. */
public class DiscoverEncounterCache extends EncounterCache {
    private static DiscoverEncounterCache instance;
    /**
     * Zero until a first page arrives.
     */
    private int newCount;
    private int unreadCount;

    private DiscoverEncounterCache() {
        super(60);
    }

    public static synchronized DiscoverEncounterCache getInstance() {
        // Created lazily on the first call and again after release.
        if (instance == null) instance = new DiscoverEncounterCache();
        return instance;
    }

    public static synchronized void release() {
        // Disposes before clearing, so the old instance is shut down even if a caller still holds
        // it.
        if (instance != null) instance.dispose();
        instance = null;
    }

    @Override
    protected Call<EncounterListEntity> createCall(int offset, int limit) {
        // The filter is read each time a page is requested, so a changed filter applies to the
        // next page without a new instance.
        return ApiClient.get().getDiscoverEncounters(AppContainer.getInstance().getSessionStore().getDiscoverFilter(), offset, limit);
    }

    @Override
    protected void onFirstPage(EncounterListEntity page) {
        // Only the first page updates the counters; later pages leave them as they were.
        newCount = page.getNewCount();
        unreadCount = page.getUnreadCount();
    }

    public void refresh() {
        // Delegates to the base cache's reload.
        reload();
    }

    /** The kept results have been shown; the first page is loaded when none are kept. */
    public void markShown() {
        update();
    }

    public int getNewCount() {
        return newCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
