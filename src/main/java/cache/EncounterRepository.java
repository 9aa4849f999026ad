/*
 * Serves the nearby grid as a singleton that getInstance creates on first use and release drops.
 * Pages of 60 users are requested with the session's default filter, which is read afresh for each
 * page. Its first page also carries three counts, which onFirstPage keeps for the grid's header.
 */
package cache;

import app.api.ApiClient;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import location.AppContainer;
import retrofit2.Call;

/** The nearby grid: the users that match the session's default filter, nearest first. */
public class EncounterRepository extends EncounterCache {
    private static EncounterRepository instance;
    private int totalUsers;
    private int primaryStat;
    private int secondaryStat;

    private EncounterRepository() {
        // Sixty users a page, so any page under 60 ends loading.
        super(60);
    }

    public static synchronized EncounterRepository getInstance() {
        if (instance == null) instance = new EncounterRepository();
        return instance;
    }

    /** Drops the kept grid when its screen is gone. */
    public static synchronized void release() {
        if (instance != null) instance.dispose();
        // The released cache leaves the registry and its calls are cancelled; the next getInstance
        // builds a fresh, empty cache.
        instance = null;
    }

    @Override
    protected Call<EncounterListEntity> createCall(int offset, int limit) {
        // Because the filter is read for each call, a reload after a filter change uses the new
        // filter.
        return ApiClient.get().getNearbyEncounters(AppContainer.getInstance().getSessionStore().getDefaultFilter(), offset, limit);
    }

    @Override
    protected void onFirstPage(EncounterListEntity page) {
        // These values stay until the next first page arrives; clear does not reset them.
        totalUsers = page.getTotalUsers();
        primaryStat = page.getNewCount();
        secondaryStat = page.getUnreadCount();
    }

    public int getTotalUsers() {
        return totalUsers;
    }

    /** The signed-in user's new visitors, shown on his own cell. */
    public int getPrimaryStat() {
        return primaryStat;
    }

    /** The signed-in user's unread messages, shown on his own cell. */
    public int getSecondaryStat() {
        return secondaryStat;
    }
}
