/*
 * Singleton cache of the signed-in user's visitors, fetched 300 at a time. From its construction
 * on, every visitor event from the user socket reloads the list on the main thread, and refresh
 * triggers the same reload by hand.
 */
package cache;

import app.api.ApiClient;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import realtime.UserSocketManager;
import retrofit2.Call;

/**
 * The visitors tab: the users who viewed the signed-in user's profile, latest first. A visitor
 * announced on the user socket loads the list again.
 */
public class VisitorsEncounterCache extends EncounterCache {
    private static VisitorsEncounterCache instance;

    private VisitorsEncounterCache() {
        super(300);
        // The subscription is made once and its handle is not kept, so nothing here ever ends it.
        // Errors are swallowed, and as with any Rx stream an error ends the subscription.
        UserSocketManager.INSTANCE.getUserVisitorEvents().observeOn(AndroidSchedulers.mainThread()).subscribe(visitor -> reload(), error -> { });
    }

    public static synchronized VisitorsEncounterCache getInstance() {
        if (instance == null) instance = new VisitorsEncounterCache();
        return instance;
    }

    /** Loads the visitors again (a new visitor came in, or the tab was pulled down). */
    public static void refresh() {
        // This creates the cache when none exists yet, so a first refresh both makes it and loads
        // it.
        getInstance().reload();
    }

    @Override
    protected Call<EncounterListEntity> createCall(int offset, int limit) {
        return ApiClient.get().getVisitors(offset, limit);
    }
}
