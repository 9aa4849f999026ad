/*
 * Keeps one cache per GridType in a map, created on first request and dropped and disposed by
 * removeInstance. Each cache is fetched 300 users at a time, and its type picks the server call in
 * createCall.
 */
package cache;

import app.api.ApiClient;
import com.selvevan.grizzly.entity.encounter.EncounterListEntity;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import retrofit2.Call;

/** The users of one grid (new, global, hot, featured, favorites, visitors), loaded whole; the grid pages them itself. */
public class GridCache extends EncounterCache {
    /**
     * Accessed only inside the static synchronized methods, so the class lock guards it.
     */
    private static final Map<GridType, GridCache> INSTANCES = new EnumMap<>(GridType.class);
    private final GridType type;

    private GridCache(GridType type) {
        super(300);
        this.type = type;
    }

    public static synchronized GridCache getInstance(GridType type) {
        GridCache cache = INSTANCES.get(type);
        if (cache == null) INSTANCES.put(type, cache = new GridCache(type));
        return cache;
    }

    public static synchronized void removeInstance(GridType type) {
        GridCache cache = INSTANCES.remove(type);
        // The disposed cache cancels its calls and leaves the registry; a later getInstance for
        // that type starts empty.
        if (cache != null) cache.dispose();
    }

    @Override
    protected Call<EncounterListEntity> createCall(int offset, int limit) {
        if (type == GridType.FAVORITE) return ApiClient.get().getFavorites(offset, limit);
        if (type == GridType.VISITOR) return ApiClient.get().getVisitors(offset, limit);
        // Every other type becomes a lower-case grid name, for example HUNTED gives "hunted".
        // Locale.US keeps the name from changing under locale rules such as the Turkish dotless i.
        return ApiClient.get().getGridEncounters(type.name().toLowerCase(Locale.US), offset, limit);
    }
}
