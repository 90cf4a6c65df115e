/*
 * Two-way lookup between PriorityLevel constants and integers, filled once in a static block.
 * Three levels map to 0, 1 and 2, and the reverse table is built from the forward one, so the two
 * stay consistent. Lookups of unmapped levels or values throw instead of returning null.
 */
package com.google.sgom2;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.EnumMap;

/**
 * Maps priorities to their integer values and back.
 */
public final class PriorityMapping
{

    public static EnumMap<PriorityLevel, Integer> priorityToValue;
    public static SparseArray<PriorityLevel> valueToPriority;

    static
    {

        valueToPriority = new SparseArray<>();
        priorityToValue = new EnumMap<>(PriorityLevel.class);

        priorityToValue.put(PriorityLevel.DEFAULT, 0);
        priorityToValue.put(PriorityLevel.VERY_LOW, 1);
        priorityToValue.put(PriorityLevel.HIGHEST, 2);

        for (PriorityLevel p : priorityToValue.keySet())
        {
            // Each value must belong to one level; a duplicate value would leave only the later
            // level in the reverse table.
            valueToPriority.append(priorityToValue.get(p), p);
        }
    }

    @NonNull
    public static PriorityLevel fromValue(int value)
    {
        // SparseArray.get returns null for a missing key, so fromValue(3) throws
        // IllegalArgumentException.
        PriorityLevel priority = valueToPriority.get(value);
        if (priority == null)
        {
            throw new IllegalArgumentException(
                    "Unknown Priority for value " + value);
        }

        return priority;
    }

    public static int toValue(@NonNull PriorityLevel priority)
    {
        Integer value = priorityToValue.get(priority);
        if (value == null)
        {
            // Only reachable for a level that the static block does not put in the forward map.
            throw new IllegalStateException(
                    "PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }
}
