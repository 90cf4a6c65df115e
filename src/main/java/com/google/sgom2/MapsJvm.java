/*
 * Map helpers that build a one-entry immutable map from a Kotlin pair or from a map's first entry,
 * plus a capacity estimate for hashing a given number of elements.
 */
package com.google.sgom2;

import java.util.Collections;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

public class MapsJvm extends EmptyPlaceholder {
    public static final <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V> pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map<K, V> singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "java.util.Collections.si\u2026(pair.first, pair.second)");
        return singletonMap;
    }

    public static final <K, V> Map<K, V> toSingletonMap(Map<? extends K, ? extends V> map) {
        Intrinsics.checkNotNullParameter(map, "$this$toSingletonMap");
        // Only the first entry the iterator yields is kept; an empty map makes next() throw
        // NoSuchElementException.
        Map.Entry<? extends K, ? extends V> entry = map.entrySet().iterator().next();
        Map<K, V> singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    public static final int mapCapacity(int i) {
        if (i < 0) {
            return i;
        }
        if (i < 3) {
            return i + 1;
        }
        if (i < 1073741824) {
            // Sized for a 0.75 load factor: 10 gives 10 / 0.75 + 1 = 14.33, which truncates to 14.
            return (int) ((((float) i) / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
