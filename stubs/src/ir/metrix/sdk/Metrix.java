// Stand-in for the Metrix analytics SDK (ir.metrix.sdk, old 0.x API as this app calls it).
// A plain stand-in: analytics is an outside service, so it only keeps what it is given.
package ir.metrix.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK entry point. onCreate keeps the config; events and user attributes are kept in memory
 * (nothing is sent anywhere) and can be read back, e.g. by tests.
 */
public class Metrix {
    private static final Metrix INSTANCE = new Metrix();

    private MetrixConfig config;
    private final List<Event> events = new ArrayList<>();
    private final Map<String, String> userAttributes = new LinkedHashMap<>();

    /** One event as given to newEvent. */
    public static final class Event {
        public final String slug;
        public final Map<String, String> attributes;
        public final Map<String, Double> metrics;

        Event(String slug, Map<String, String> attributes, Map<String, Double> metrics) {
            this.slug = slug;
            this.attributes = attributes == null ? Collections.<String, String>emptyMap() : new HashMap<>(attributes);
            this.metrics = metrics == null ? Collections.<String, Double>emptyMap() : new HashMap<>(metrics);
        }
    }

    public static synchronized void onCreate(MetrixConfig metrixConfig) {
        INSTANCE.config = metrixConfig;
    }

    public static Metrix getInstance() {
        return INSTANCE;
    }

    public synchronized void newEvent(String slug) {
        events.add(new Event(slug, null, null));
    }

    public synchronized void newEvent(String slug, Map<String, String> attributes, Map<String, Double> metrics) {
        events.add(new Event(slug, attributes, metrics));
    }

    public synchronized void addUserAttributes(Map<String, String> attributes) {
        if (attributes != null) userAttributes.putAll(attributes);
    }

    public synchronized MetrixConfig getConfig() { return config; }

    public synchronized List<Event> getEvents() { return new ArrayList<>(events); }

    public synchronized Map<String, String> getUserAttributes() { return new LinkedHashMap<>(userAttributes); }

    /** Forgets everything kept so far. */
    public synchronized void reset() {
        config = null;
        events.clear();
        userAttributes.clear();
    }
}
