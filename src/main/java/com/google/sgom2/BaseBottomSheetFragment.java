package com.google.sgom2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the app's bottom sheets (amount input, rules, vehicle choice, NFC): a rounded sheet with
 * side margins, as MarginBottomSheetDialogFragment draws it.
 */
public class BaseBottomSheetFragment extends MarginBottomSheetDialogFragment {
    public BaseBottomSheetFragment() {
        this(true);
    }

    public BaseBottomSheetFragment(boolean withMargin) {
        super(withMargin);
    }

    /** Default-argument form: bit 1 of mask keeps the default (with margins). */
    public BaseBottomSheetFragment(boolean withMargin, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 || withMargin);
    }

    /** The view cache of the Kotlin extensions; Java subclasses keep their own and clear it here. */
    public void _$_clearFindViewByIdCache() {
    }
}
