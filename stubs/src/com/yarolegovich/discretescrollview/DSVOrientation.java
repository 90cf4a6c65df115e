// Stand-in for com.yarolegovich.discretescrollview.DSVOrientation (the DiscreteScrollView library,
// not served by any registry). A stand-in, not the library's code.
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

/** The scroll direction of a DiscreteScrollView. */
public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL),
    VERTICAL(RecyclerView.VERTICAL);

    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
