/*
 * Serializable base for list items: each item has an abstract title and a mutable type string.
 */
package ir.velvarex.etc.ui.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class GenericListBottomSheet implements Serializable {
    /**
     * Default type; the PelakAlphabet constructor replaces it with the class's simple name.
     */
    public String type = "GenericListBottomSheet";

    public abstract String getTitle();

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        // A null type throws here, so a set never leaves type null.
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
