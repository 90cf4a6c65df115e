/*
 * Handles a loaded page of transactions: it closes the progress dialog, appends the page to
 * listActivity's transactions list, and refreshes the list view. The first page creates an
 * ArrayAdapter over that same list. Later pages only notify the existing adapter. The view is
 * looked up through activity and the data comes from listActivity, so both are expected to be the
 * same screen.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import android.app.ProgressDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import org.elvatro.mss.msau.dto.common.Transaction;
import org.elvatro.mss.msau.sdk.android.R;
import org.elvatro.mss.msau.sdk.user.UserRepo;

/**
 * Appends a loaded page of transactions to TransactionListActivity's list and shows it.
 */
public final class TransactionLoadCallback implements UserRepo.TransactionListObserver {
    public final TransactionListActivity activity;
    public final ProgressDialog progress;
    public final TransactionListActivity listActivity;

    public TransactionLoadCallback(TransactionListActivity activity, ProgressDialog progress, TransactionListActivity listActivity) {
        this.activity = activity;
        this.progress = progress;
        this.listActivity = listActivity;
    }

    @Override
    public void transactionsLoaded(List<Transaction> transactions) {
        progress.dismiss();
        listActivity.transactions.addAll(transactions);
        ListView listView = activity.findViewById(R.id.transaction_list_view);
        // This branch applies only when an ArrayAdapter is already set; any other adapter, or
        // none, is replaced with a new one.
        if (listView.getAdapter() instanceof ArrayAdapter) {
            ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
        } else {
            // ArrayAdapter works on the list it is given, so a later addAll to
            // listActivity.transactions appears once notifyDataSetChanged is called.
            listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, listActivity.transactions));
        }
    }
}
