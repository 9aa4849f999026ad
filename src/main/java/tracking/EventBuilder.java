/*
 * Collects tracker hit parameters in a map through chained setters that each return the builder.
 */
package tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds one event hit for the tracker: category, action and label.
 */
public class EventBuilder {
    private final Map<String, String> hit = new HashMap<>();

    public EventBuilder() {
        hit.put("&t", "event");
    }

    public EventBuilder setCategory(String category) {
        hit.put("&ec", category);
        return this;
    }

    public EventBuilder setAction(String action) {
        hit.put("&ea", action);
        return this;
    }

    public EventBuilder setLabel(String label) {
        hit.put("&el", label);
        return this;
    }

    public Map<String, String> build() {
        // Returns a copy, so setters called after build never change maps already handed out.
        return new HashMap<>(hit);
    }
}
