/*
 * Stores up to ten int values with three bitmasks indexed by slot: presentMask marks slots that
 * have been set, and valueBits and flagBits keep bits 0 and 1 of each slot's flag argument.
 * setSlot writes them; getSlotFlags, hasSlot and resolveSlot read them back.
 */
package com.google.sgom2;

public final class SlotBits {
    public int presentMask;
    public int valueBits;
    public int flagBits;
    public final int[] slots = new int[10];

    /**
     * Rebuilds the two flag bits, e.g. after setSlot(3, 3, 42) it returns 3; a slot never set
     * returns 0.
     */
    public int getSlotFlags(int id) {
        int bitFlag = 0;
        if ((flagBits & (1 << id)) != 0) bitFlag |= 2;
        if ((valueBits & (1 << id)) != 0) bitFlag |= 1;
        return bitFlag;
    }

    public SlotBits setSlot(int index, int bitFlag, int value) {
        // Indexes 10 and up are ignored and leave every mask unchanged.
        if (index >= slots.length) {
            return this;
        }

        int bit = 1 << index;
        presentMask |= bit;

        if ((bitFlag & 1) != 0) {
            valueBits |= bit;
        } else {
            valueBits &= ~bit;
        }

        if ((bitFlag & 2) != 0) {
            flagBits |= bit;
        } else {
            flagBits &= ~bit;
        }

        slots[index] = value;
        return this;
    }

    // Returns the value of slot 7 when it is present, otherwise the given fallback.
    public int resolveSlot(int index) {
        return (presentMask & 0x80) != 0
                ? slots[7]
                : index;
    }

    public boolean hasSlot(int index) {
        return (presentMask & (1 << index)) != 0;
    }
}
