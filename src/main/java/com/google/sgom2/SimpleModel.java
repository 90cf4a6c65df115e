/*
 * Holds a single selection flag, true by default, with equality and hashing based only on that
 * flag.
 */
package com.google.sgom2;

public final class SimpleModel {

    public boolean selected;

    public final boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(boolean value) {
        this.selected = value;
    }

    public SimpleModel(boolean isSelected) {
        this.selected = isSelected;
    }

    /** Starts selected by default. */
    public SimpleModel() {
        this(true);
    }

    public String toString() {
        return "SimpleModel(isSelected=" + this.selected + ")";
    }

    /**
     * Returns 1 when selected and 0 otherwise, so the two possible states hash differently.
     */
    public int hashCode() {
        boolean z = this.selected;
        if (z) {
            return 1;
        }
        return z ? 1 : 0;
    }

    /**
     * Equal to itself or to any other SimpleModel with the same flag. Anything else, including
     * null, is unequal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SimpleModel) {
                SimpleModel simpleModel = (SimpleModel) obj;
                if (this.selected == simpleModel.selected) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
