/*
 * Keeps a map of global parameters, seeded with the tracking id and the package name. set adds or
 * replaces entries, and every hit is merged over them. set and send are synchronized, so the
 * parameters and the last-hit time change together.
 */
package config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * The app's event tracker. Values given to set (such as "&uid") go with every hit; a hit after more
 * than the timeout of quiet opens a new session. No collector is in the build, so hits go to the log.
 */
public class RemoteConfig {
    private final Map<String, String> params = new HashMap<>();
    private boolean debugEnabled;
    private boolean loggingEnabled;
    private long timeoutSeconds;
    private long lastHitMillis;

    /**
     * Package-private: trackers are obtained through RemoteConfigProvider, one per id.
     */
    RemoteConfig(Context context, String trackingId) {
        params.put("&tid", trackingId);
        params.put("&aid", context.getPackageName());
    }

    public void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public void setTimeout(long seconds) {
        timeoutSeconds = seconds;
    }

    public void setName(String name) {
        set("&an", name);
    }

    public synchronized void set(String key, String value) {
        params.put(key, value);
        if (debugEnabled) {
            Timber.d("tracker: %s = %s", key, value);
        }
    }

    public synchronized void send(Map<String, String> hit) {
        // The hit is laid over a copy of params, so its keys win for this hit only and never
        // change the globals.
        Map<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        long now = System.currentTimeMillis();
        // lastHitMillis starts at 0, so the first hit always opens a session. With a 300 s
        // timeout, a hit sent 301 s after the previous one gets "&sc"="start".
        if (now - lastHitMillis > timeoutSeconds * 1000) {
            sent.put("&sc", "start");
        }
        lastHitMillis = now;
        if (loggingEnabled) {
            Timber.i("tracker hit: %s", sent);
        }
    }
}
