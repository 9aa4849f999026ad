/*
 * Singleton cache of favorites, fetched 300 at a time. updateFavorite patches the kept list
 * locally from a change made on a profile, with no server call, and then tells the listeners.
 */
package cache;

import app.api.ApiClient;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import retrofit2.Call;

/** The favorites tab: the users the signed-in user marked as favorite. */
public class FavoriteEncounterCache extends EncounterCache {
    private static FavoriteEncounterCache instance;

    private FavoriteEncounterCache() {
        super(300);
    }

    public static synchronized FavoriteEncounterCache getInstance() {
        if (instance == null) instance = new FavoriteEncounterCache();
        return instance;
    }

    @Override
    protected Call<EncounterListEntity> createCall(int offset, int limit) {
        return ApiClient.get().getFavorites(offset, limit);
    }

    /** A user marked or unmarked on his profile joins or leaves the list. */
    public void updateFavorite(EncounterUserEntity encounter) {
        int index = indexOf(encounter);
        // A newly marked user who is not kept goes to the front, and an unmarked user who is kept
        // is removed. Anything else goes to updateEncounter, which ignores a user who is neither
        // kept nor a favorite. totalCount is left unchanged in every case.
        if (encounter.isFavorite() && index < 0) users.add(0, encounter);
        else if (!encounter.isFavorite() && index >= 0) users.remove(index);
        else updateEncounter(encounter);
        // Listeners are told even when nothing changed.
        notifyRefreshed();
    }
}
