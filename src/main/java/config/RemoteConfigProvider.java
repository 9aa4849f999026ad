/*
 * Lazy process-wide singleton that caches trackers by id in a map. Both from and get are
 * synchronized, so concurrent callers share one provider and one tracker per id.
 */
package config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one tracker per tracking id for the whole process.
 */
public class RemoteConfigProvider {
    private static RemoteConfigProvider instance;
    private final Context context;
    private final Map<String, RemoteConfig> trackers = new HashMap<>();

    private RemoteConfigProvider(Context context) {
        // Only the application context is kept, so the provider never holds an activity. After the
        // first call, the context passed to from is ignored.
        this.context = context.getApplicationContext();
    }

    public static synchronized RemoteConfigProvider from(Context context) {
        if (instance == null) {
            instance = new RemoteConfigProvider(context);
        }
        return instance;
    }

    public synchronized RemoteConfig get(String trackingId) {
        RemoteConfig tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new RemoteConfig(context, trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }
}
