/*
 * Lists stored transactions and opens the detail screen for a tapped one. Pages are requested five
 * at a time from the user repository, and the results go to a TransactionLoadCallback that
 * receives this activity and a progress dialog. An observer is registered with the key pair action
 * observable in onCreate and removed in onDestroy through the same stored reference.
 */
package org.elvatro.mss.msau.sdk.android.ui.activity;

import sdk.android.ui.base.BaseActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.helper.KeyPairServiceActionObservable;
import com.google.helper.ProgressDialogFactory;
import org.elvatro.mss.msau.sdk.android.ui.activity.TransactionLoadCallback;

import java.util.ArrayList;
import java.util.List;

import org.elvatro.mss.msau.dto.common.Transaction;
import org.elvatro.mss.msau.sdk.android.R;
import org.elvatro.mss.msau.sdk.model.keyStore.KeyPairServiceActionObserver;
import org.elvatro.mss.msau.sdk.user.UserManager;

public class TransactionListActivity extends BaseActivity {

    /**
     * keep loaded transactions
     */
    public List<Transaction> transactions = new ArrayList<>();

    /**
     * Incremented before each request, so the first loadMore asks for page 1 and the next for page
     * 2.
     */
    public int page=0;

    /**
     * Kept so onDestroy can remove the exact instance added in onCreate.
     */
    public KeyPairServiceActionObserver observer;

    public void loadMore(View v) {
        page++;
        final TransactionListActivity activity = this;
        final ProgressDialog progress = ProgressDialogFactory.createProgressDialog(this);

        // 5 is the page size. activity and this are the same object, passed in two parameter
        // slots.
        UserManager.getInstance().getUserRepo().listTransactions(page, 5, new TransactionLoadCallback(activity, progress, this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_list);

        final TransactionListActivity activity = this;
        ListView listView = findViewById(R.id.transaction_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The clicked position is used directly as an index, so transactions must hold
                // items in the same order the list view shows its rows.
                Transaction transaction = transactions.get(position);
                Intent i = new Intent(activity, TransactionDetailActivity.class);
                // The detail screen reads this extra back with getSerializable under the same key
                // and casts it to Transaction.
                i.putExtra("TRANSACTION_JSON_EXTRA", transaction);
                startActivity(i);
            }
        });

        transactions.clear();

        // The observer ignores every action. Its registration is paired with the removal in
        // onDestroy.
        KeyPairServiceActionObservable.getInstance().addObserver(observer = new KeyPairServiceActionObserver(){
            @Override
            public void execute(Context context, String key, Object msg) {
                // nothing to do on key pair service actions here
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removed before super so the singleton observable keeps no reference to this activity's
        // observer.
        KeyPairServiceActionObservable.getInstance().removeObserver(observer);
        super.onDestroy();
    }
}
