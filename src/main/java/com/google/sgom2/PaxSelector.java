/*
 * Treats four TextViews inside a parent as a single-choice selector. The constructor looks them up
 * from the first four ids and marks position 0 as selected. After setClickListeners, each tap
 * marks its own position as the only selected one, publishes the index through selectedPosition
 * and restyles all four views. The constructor applies no styles and attaches no listeners, so
 * callers must call updateStyles and setClickListeners themselves.
 */
package com.google.sgom2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaxSelector {

    public final ViewGroup parent;
    /**
     * Parallel to paxViews: entry i is true when view i is selected. After construction, and after
     * selectPax with a position from 0 to 3, exactly one entry is true.
     */
    public final ArrayList<Boolean> selectedStatus;
    public final ArrayList<TextView> paxViews;
    /**
     * Holds the last tapped index. It stays unset until the first tap, even though position 0
     * starts out selected.
     */
    public final MutableLiveData<Integer> selectedPosition;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {}
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * ids must hold at least four entries, or get throws IndexOutOfBoundsException. Only the first
     * four are used, and an id that is not found under parent adds null.
     */
    public PaxSelector(ViewGroup parent, ArrayList<Integer> ids) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.parent = parent;
        this.selectedStatus = new ArrayList<>();
        this.paxViews = new ArrayList<>();
        this.selectedPosition = new MutableLiveData<>();

        selectedStatus.add(true);
        selectedStatus.add(false);
        selectedStatus.add(false);
        selectedStatus.add(false);

        paxViews.add(parent.findViewById(ids.get(0)));
        paxViews.add(parent.findViewById(ids.get(1)));
        paxViews.add(parent.findViewById(ids.get(2)));
        paxViews.add(parent.findViewById(ids.get(3)));
    }

    public final MutableLiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Loops over the size of paxViews while indexing selectedStatus, so both lists must stay at
     * four entries. Selected views get the _1 background and color; the others get the _2 ones.
     */
    public final void updateStyles() {
        int size = paxViews.size();
        for (int position = 0; position < size; ++position) {
            int index = position;
            Object obj = selectedStatus.get(index);
            Intrinsics.checkNotNullExpressionValue(obj, "paxSelectedStatus[position]");
            if (((Boolean) obj).booleanValue()) {
                paxViews.get(index).setBackgroundResource(R.drawable.bg_pax_selector_1);
                paxViews.get(index).setTextColor(parent.getResources().getColor(R.color.color_pax_selector_1));
            } else {
                paxViews.get(index).setBackgroundResource(R.drawable.bg_pax_selector_2);
                paxViews.get(index).setTextColor(parent.getResources().getColor(R.color.color_pax_selector_2));
            }
        }
    }

    public final void setClickListeners() {
        paxViews.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectPax(0);
                getSelectedPosition().setValue(0);
                updateStyles();
            }
        });
        paxViews.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectPax(1);
                getSelectedPosition().setValue(1);
                updateStyles();
            }
        });
        paxViews.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectPax(2);
                getSelectedPosition().setValue(2);
                updateStyles();
            }
        });
        paxViews.get(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                selectPax(3);
                getSelectedPosition().setValue(3);
                updateStyles();
            }
        });
    }

    /**
     * Sets each slot to whether it equals position. Position 2 gives false, false, true, false,
     * and a value outside 0 to 3 clears all four.
     */
    public final void selectPax(int position) {
        for (int i = 0; i <= 3; ++i) {
            selectedStatus.set(i, position == i);
        }
    }
}
