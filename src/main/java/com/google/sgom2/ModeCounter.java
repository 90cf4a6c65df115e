/*
 * Tallies how often each integer is seen and returns every integer that shares the highest tally.
 */
package com.google.sgom2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Counts occurrences of a value.
 */
public final class ModeCounter {

    public final Map<Integer, Integer> counts;

    public ModeCounter() {
        counts = new HashMap<>();
    }

    public void increment(int key) {
        Integer count = counts.get(key);
        if (count == null) {
            count = 0;
        }
        count++;
        counts.put(key, count);
    }

    /**
     * All keys tied at the top are returned, in map iteration order; for example, 3,3,5,5,7 gives
     * 3 and 5. With no counts the result is empty.
     */
    public int[] getModes() {
        Collection<Integer> modes = new ArrayList<>();
        // Starting below any real count makes the first entry become the mode.
        int maxCount = -1;
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            int key = entry.getKey();
            int value = entry.getValue();
            if (value > maxCount) {
                maxCount = value;
                modes.clear();
                modes.add(key);
            } else if (value == maxCount) {
                modes.add(key);
            }
        }
        return com.google.zxing.pdf417.PDF417Common.toIntArray(modes);
    }

}
