/*
 * A single instance, made on the first getInstance, maps query strings to found users. invalidate
 * empties the map but keeps the instance, so later searches fill the same map.
 */
package cache;

import com.selvevan.grizzly.entity.encounter.EncounterUserEntity;
import java.util.HashMap;
import java.util.Map;

/** The users found by the user searches while the app runs, by query; forgotten when what the user may see changes. */
public class SearchCache {
    private static SearchCache instance;
    private final Map<String, EncounterUserEntity> results = new HashMap<>();

    public static synchronized SearchCache getInstance() {
        if (instance == null) instance = new SearchCache();
        return instance;
    }

    public void invalidate() {
        results.clear();
    }
}
