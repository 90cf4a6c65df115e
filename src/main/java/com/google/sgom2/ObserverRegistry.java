/*
 * Holds listeners without duplicates, in the order first added.
 */
package com.google.sgom2;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ObserverRegistry {
    public final Set<Listener> listeners = new LinkedHashSet<>();
}
