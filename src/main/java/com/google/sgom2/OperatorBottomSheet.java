/*
 * Shows a bottom sheet with one row for each of the four operators in OPERATORS, using the generic
 * list sheet layouts. Tapping a row passes that operator's icon drawable id to the host activity,
 * if the activity implements OperatorSelectionListener, and then closes the sheet. The OPERATORS
 * table supplies the row count, the row labels and the ids passed on, so adding a row to the table
 * adds a working choice.
 */
package com.google.sgom2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.velvarex.etc.R;

/**
 * The operator chooser of the internet-package screen (shown for a ported number): one row per
 * operator; a tap hands the operator's icon id to the activity's onOperatorSelected and closes.
 * Built on the generic list sheet layouts.
 */
public final class OperatorBottomSheet extends BottomSheetDialogFragment {

    /** The activity that shows this sheet implements it. */
    public interface OperatorSelectionListener {
        /**
         * Receives the drawable id from the second column of OPERATORS, not the operator's name
         * string id.
         */
        void onOperatorSelected(int operatorResourceID);
    }

    /** Operator name string -> the operator icon id the listener maps. */
    private static final int[][] OPERATORS = {
            {R.string.internet_purchase_activity_on_operator_selected_text, R.drawable.ic_internet_purchase_5},
            {R.string.hamraah_avval_get_name_resource_id_text, R.drawable.ic_internet_purchase_1},
            {R.string.internet_purchase_activity_on_operator_selected_text_2, R.drawable.ic_internet_purchase_6},
            {R.string.internet_purchase_activity_on_operator_selected_text_3, R.drawable.ic_internet_purchase_4},
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the dialog fragment attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_generic_list_bottom_sheet, container, false);
        RecyclerView list = view.findViewById(R.id.rcvBottomSheetItems);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // An anonymous adapter: row i shows the string OPERATORS[i][0] and reports OPERATORS[i][1]
        // when tapped.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet_list, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                // The item layout's root id is read as a TextView, so the view with that id must
                // be a TextView or the assignment throws a ClassCastException.
                TextView name = holder.itemView.findViewById(R.id.rootBottomSheetListItem);
                name.setText(OPERATORS[position][0]);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        // When the host does not implement the listener, or getActivity() is null
                        // because the sheet is detached, instanceof is false and the tap only
                        // closes the sheet.
                        if (getActivity() instanceof OperatorSelectionListener) {
                            ((OperatorSelectionListener) getActivity()).onOperatorSelected(OPERATORS[position][1]);
                        }
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return OPERATORS.length;
            }
        });
        return view;
    }
}
