/*
 * Arguments travel in the fragment's Bundle under ITEMS_KEY, TITLE_KEY and JSON_KEY. onViewCreated
 * rebuilds the entries list from them each time the view is made, and a non-empty JSON string on
 * its own switches the sheet to multi-select. The inner adapter reads and toggles that same list.
 * Results reach the host only when the host activity implements the matching listener interface;
 * otherwise the sheet just closes.
 */
package com.google.sgom2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.velvarex.etc.R;
import ir.velvarex.etc.model.ListBottomSheetFragmentMultiSelect;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * A bottom sheet list. Given items, a tap on one reports it to the host activity through
 * OnBottomSheetListItemClickListener and closes the sheet. Given the JSON of a
 * ListBottomSheetFragmentMultiSelect, each tap toggles a check and the confirm button reports every
 * entry with its check through OnBottomSheetListItemMultiSelectedListener. The fragment tag given
 * to show() is passed back as fragmentTag.
 */
public final class ListBottomSheetFragment extends MarginBottomSheetDialogFragment {

    /**
     * Shared factory; the static newInstance overloads delegate to it.
     */
    public static final Companion companion = new Companion();

    public interface OnBottomSheetListItemClickListener {
        void onSingleItemClick(String fragmentTag, String clickedItem);
    }

    public interface OnBottomSheetListItemMultiSelectedListener {
        void onMultiItemsConfirmed(String fragmentTag, List<Pair<String, Boolean>> selectedItems);
    }

    public static final class Companion {
        /**
         * Packs everything into the arguments Bundle, which the system keeps when it recreates the
         * fragment; nothing is read until onViewCreated.
         */
        public final ListBottomSheetFragment newInstance(ArrayList<String> items, String title, String json) {
            Bundle args = new Bundle();
            args.putStringArrayList("ITEMS_KEY", items);
            args.putString("TITLE_KEY", title);
            args.putString("JSON_KEY", json);
            ListBottomSheetFragment fragment = new ListBottomSheetFragment();
            fragment.setArguments(args);
            return fragment;
        }

        // Bit 1: items default to none, bit 2: title to "", bit 4: json to "" (a single-pick list).
        public static ListBottomSheetFragment newInstance$default(Companion companion, ArrayList<String> items, String title, String json, int mask, Object unused) {
            if ((mask & 1) != 0) {
                items = new ArrayList<>();
            }
            if ((mask & 2) != 0) {
                title = "";
            }
            if ((mask & 4) != 0) {
                json = "";
            }
            return companion.newInstance(items, title, json);
        }

        /**
         * Same as newInstance$default, under a second name.
         */
        public static ListBottomSheetFragment newInstanceWithDefaults$default(Companion companion, ArrayList<String> items, String title, String json, int mask, Object unused) {
            return newInstance$default(companion, items, title, json, mask, unused);
        }
    }

    /**
     * With no JSON the sheet is a single-pick list.
     */
    public static ListBottomSheetFragment newInstance(ArrayList<String> items, String title) {
        return companion.newInstance(items, title, "");
    }

    public static ListBottomSheetFragment newInstance(ArrayList<String> items, String title, String json) {
        return companion.newInstance(items, title, json);
    }

    /**
     * The rows shown, each a label with its check state; in single-pick mode every check stays
     * false.
     */
    private final List<Pair<String, Boolean>> entries = new ArrayList<>();
    /**
     * True when JSON_KEY held a non-empty string; it decides whether a tap toggles or reports, and
     * whether the confirm button shows.
     */
    private boolean multiSelect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment created without arguments gets an empty Bundle, so the title reads as an
        // empty string and the list is empty.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.tvListBottomSheetTitle)).setText(args.getString("TITLE_KEY", ""));
        String json = args.getString("JSON_KEY", "");
        // Cleared first so a recreated view does not append the entries a second time.
        entries.clear();
        if (json != null && !json.isEmpty()) {
            multiSelect = true;
            ListBottomSheetFragmentMultiSelect model = new Gson().fromJson(json, ListBottomSheetFragmentMultiSelect.class);
            for (Pair<String, Boolean> item : model.getItems()) {
                // A null check in the JSON becomes false, so the later toggle never unboxes null.
                entries.add(new Pair<>(item.getFirst(), Boolean.TRUE.equals(item.getSecond())));
            }
        } else {
            ArrayList<String> items = args.getStringArrayList("ITEMS_KEY");
            // A missing item list leaves the sheet empty.
            if (items != null) {
                for (String item : items) {
                    entries.add(new Pair<>(item, false));
                }
            }
        }
        RecyclerView list = view.findViewById(R.id.rcvListBottomSheetItems);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new ItemsAdapter());
        View confirm = view.findViewById(R.id.btnListBottomSheetConfirm);
        confirm.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy of entries is passed, so the host keeps the state at the moment of
                // confirming. The tag goes through String.valueOf, so a sheet shown without a tag
                // reports "null".
                if (getActivity() instanceof OnBottomSheetListItemMultiSelectedListener) {
                    ((OnBottomSheetListItemMultiSelectedListener) getActivity()).onMultiItemsConfirmed(String.valueOf(getTag()), new ArrayList<>(entries));
                }
                dismiss();
            }
        });
    }

    /**
     * Multi-select: flips the check at position, e.g. ("A", false) becomes ("A", true), and keeps
     * the sheet open; the adapter then redraws that row. Single-pick: reports the label to the
     * host and closes.
     */
    private void onItemClicked(int position) {
        Pair<String, Boolean> item = entries.get(position);
        if (multiSelect) {
            // Pair is immutable, so the entry is replaced rather than changed.
            entries.set(position, new Pair<>(item.getFirst(), !item.getSecond()));
            return;
        }
        if (getActivity() instanceof OnBottomSheetListItemClickListener) {
            ((OnBottomSheetListItemClickListener) getActivity()).onSingleItemClick(String.valueOf(getTag()), item.getFirst());
        }
        dismiss();
    }

    private final class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_list, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Pair<String, Boolean> item = entries.get(position);
            // The row layout's root is cast to TextView, so item_bottom_sheet_list must have a
            // TextView as its root.
            TextView text = (TextView) holder.itemView;
            // a checked entry is marked with a check sign and a tinted background
            text.setText(multiSelect && item.getSecond() ? "\u2713 " + item.getFirst() : item.getFirst());
            text.setBackgroundColor(multiSelect && item.getSecond() ? Color.parseColor("#E3ECFA") : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, since rows
                    // can move after binding; NO_POSITION means the row is leaving, and the tap is
                    // ignored.
                    int at = holder.getAdapterPosition();
                    if (at != RecyclerView.NO_POSITION) {
                        onItemClicked(at);
                        // Redraws the row so its check mark and background follow the new state.
                        notifyItemChanged(at);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
