/*
 * Immutable generic pair of two values with component-wise equality, a hash that combines both
 * values, a "(first, second)" string form and copy helpers that build a new pair.
 */
package com.google.sgom2;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class Pair2<A,B> implements Serializable {

    public final A getFirst() {
        return this.first;
    }

    public final B getSecond() {
        return this.second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ')';
    }

    // Bit 1 of mask keeps the current first value, bit 2 the current second value.
    public static Pair2 copy$default(Pair2 pair, Object first, Object second, int mask, Object unused) {
        if ((mask & 1) != 0) {
            first = pair.first;
        }

        if ((mask & 2) != 0) {
            second = pair.second;
        }

        // A clear bit means the passed argument is used; e.g. mask 1 keeps the current first and
        // takes the given second, and mask 3 returns an equal copy.
        return pair.copyValues(first, second);
    }


    public final A first;

    public final A component1() {
        return this.first;
    }

    public final B second;

    public final B component2() {
        return this.second;
    }

    public final Pair2<A, B> copyValues(A first, B second) {
        return new Pair2<A, B>(first, second);
    }

    public Pair2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is always equal; otherwise both components must match under
        // Intrinsics.areEqual, where null equals only null.
        if (this != obj) {
            if (obj instanceof Pair2) {
                Pair2 other = (Pair2) obj;
                if (Intrinsics.areEqual(this.first, other.first) && Intrinsics.areEqual(this.second, other.second)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object value = this.first;
        // Null components count as 0; e.g. hashes 2 and 5 give 2 * 31 + 5 = 67.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.second;
        return result + (value != null ? value.hashCode() : 0);
    }
}
