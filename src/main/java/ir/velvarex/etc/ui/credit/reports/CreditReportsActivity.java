/*
 * Lists credit transactions for a date range and a transaction type, loading them page by page and
 * opening a receipt when a row is tapped. loadReports asks the TransactionListHandler for one
 * page; the view model's transactions LiveData delivers a request and result pair to
 * handleReports, which appends the rows to reports and rebuilds the adapter. The adapter reports
 * taps and end-of-list events back through LiveData, which lead to openReceipt or to
 * loadNextPageIfNeeded for the next page. The filter bottom sheet returns through
 * onFiltersSelected, which updates filterType and restarts loading at page 0, clearing the
 * accumulated list.
 */
package ir.velvarex.etc.ui.credit.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.ApiRequests;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.SelectableServiceItem;
import com.google.sgom2.SetServiceFilterFragment;
import kotlin.text.StringsKt;
import com.google.sgom2.TransactionListHandler;
import com.google.sgom2.TransactionListViewModel;
import com.google.sgom2.TransactionReportAdapter;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.CreditReportReceipt;
import ir.velvarex.etc.model.setPlus.AccountTransactionExposes;
import ir.velvarex.etc.model.setPlus.CtmsTransactionListRequest;
import ir.velvarex.etc.ui.invoice.CreditReceiptActivity;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

public final class CreditReportsActivity extends AppCompatActivity implements SetServiceFilterFragment.OnFiltersSelectedListener {
    /**
     * Maps view ids to views found by _$_findCachedViewById; it stays null until the first lookup
     * creates it.
     */
    public HashMap _$_findViewCache;
    /**
     * Set once in initialize; loadReports throws an uninitialized-property exception if it is
     * still null when a page is requested.
     */
    public TransactionListHandler controller;
    /**
     * Resolved through Koin on the first getViewModel call and shared between this activity and
     * the controller.
     */
    public final Lazy viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(TransactionListViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    /**
     * Holds every row loaded for the current query across pages; page 0 clears it and each later
     * page appends to it.
     */
    public List<AccountTransactionExposes> reports = new ArrayList();
    /**
     * Type sent with every page request and copied into each receipt; it starts as PURCHASE and
     * changes only in updateReports.
     */
    public String filterType = "PURCHASE";
    public static final Companion companion = new Companion(null);

    /**
     * These static bridges let the anonymous observers call the instance handlers.
     */
    public static final void onReportClicked(CreditReportsActivity creditReportsActivity, AccountTransactionExposes accountTransactionExposes) {
        creditReportsActivity.onReportItemClicked(accountTransactionExposes);
    }

    public static final void onEndReached(CreditReportsActivity creditReportsActivity, Pair<Integer, CtmsTransactionListRequest> pair) {
        creditReportsActivity.loadNextPageIfNeeded(pair);
    }

    public static final void onReportsChanged(CreditReportsActivity creditReportsActivity, Pair<CtmsTransactionListRequest, ? extends List<AccountTransactionExposes>> pair) {
        creditReportsActivity.handleReports(pair);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_credit_reports);
        initialize();
    }

    /**
     * Order matters: the controller must exist before loadReports runs, and the observer must be
     * registered before the first load so its result is delivered. Mask 7 makes the first load use
     * the default seven-day range at page 0.
     */
    public final void initialize() {
        try {
            this.controller = new TransactionListHandler(this, getViewModel());
            setupToolbar();
            observeReports();
            RecyclerView rvCreditReports = (RecyclerView) _$_findCachedViewById(R.id.rvCreditReports);
            Intrinsics.checkNotNullExpressionValue(rvCreditReports, "rvCreditReports");
            rvCreditReports.setAdapter(null);
            loadReportsDefault$default(this, null, null, 0, 7, null);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_initialize_Exception), ex, null, 8, null);
        }
    }

    public final void setupToolbar() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_credit_receipt_3);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
            tvPageName.setText(getString(R.string.credit_reports_activity_setup_toolbar_title));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CreditReportsActivity.this.onBackPressed();
                }
            });
            // Binds the wallet balance text; a failure here is logged under the same message as
            // the rest of the toolbar setup.
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_onClick_Exception), ex, null, 8, null);
        }
    }

    public final TransactionListViewModel getViewModel() {
        return (TransactionListViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * The observer stays bound to this activity's lifecycle, so results arrive only while it is
     * active. The null posted afterwards is skipped by handleReports if it reaches it.
     */
    public final void observeReports() {
        try {
            getViewModel().getTransactions().observe(this, new Observer<Pair<CtmsTransactionListRequest, ? extends List<AccountTransactionExposes>>>() {
                @Override
                public final void onChanged(Pair<CtmsTransactionListRequest, ? extends List<AccountTransactionExposes>> it) {
                    CreditReportsActivity.onReportsChanged(CreditReportsActivity.this, it);
                }
            });
            getViewModel().postTransactions(null);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_onChanged2_Exception), ex, null, 8, null);
        }
    }

    /**
     * A null pair is ignored. An empty page adds no rows but still rebuilds the adapter, so the
     * list shows the rows loaded before that page.
     */
    public final void handleReports(Pair<CtmsTransactionListRequest, ? extends List<AccountTransactionExposes>> pair) {
        Pair<CtmsTransactionListRequest, ? extends List<AccountTransactionExposes>> it = pair;
        if (it == null) {
            return;
        }
        try {
            CtmsTransactionListRequest reportRequestData = it.getFirst();
            List<AccountTransactionExposes> transactions = it.getSecond();
            if (!transactions.isEmpty()) {
                this.reports.addAll(transactions);
            }
            // The adapter gets the request that produced this page, so its page and size travel
            // back in later end-of-list events.
            setupAdapter(reportRequestData, this.reports);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_handleReports_Exception), ex, null, 8, null);
        }
    }

    /**
     * Creates a fresh adapter for each page that arrives and shows the whole accumulated list in
     * it, not only the new rows.
     */
    public final void setupAdapter(CtmsTransactionListRequest ctmsTransactionListRequest, List<AccountTransactionExposes> list) {
        try {
            TransactionReportAdapter adapterReports = new TransactionReportAdapter(this, ctmsTransactionListRequest);
            adapterReports.getSelectedTransaction().observe(this, new Observer<AccountTransactionExposes>() {
                @Override
                public final void onChanged(AccountTransactionExposes it) {
                    CreditReportsActivity creditReportsActivity = CreditReportsActivity.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    CreditReportsActivity.onReportClicked(creditReportsActivity, it);
                }
            });
            adapterReports.getPageRequest().observe(this, new Observer<Pair<Integer, CtmsTransactionListRequest>>() {
                @Override
                public final void onChanged(Pair<Integer, CtmsTransactionListRequest> it) {
                    CreditReportsActivity creditReportsActivity = CreditReportsActivity.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    CreditReportsActivity.onEndReached(creditReportsActivity, it);
                }
            });
            adapterReports.updateDataSet(list);
            RecyclerView rvCreditReports = (RecyclerView) _$_findCachedViewById(R.id.rvCreditReports);
            Intrinsics.checkNotNullExpressionValue(rvCreditReports, "rvCreditReports");
            // Observers of the adapter being replaced are removed, so one tap or end-of-list event
            // does not fire once for each adapter built earlier.
            RecyclerView.Adapter oldAdapter = rvCreditReports.getAdapter();
            if (oldAdapter instanceof TransactionReportAdapter) {
                ((TransactionReportAdapter) oldAdapter).getSelectedTransaction().removeObservers(this);
                ((TransactionReportAdapter) oldAdapter).getPageRequest().removeObservers(this);
            }
            RecyclerView.LayoutManager layoutManager = rvCreditReports.getLayoutManager();
            // Scroll position is saved before the adapter is swapped, and only for page 1 onward,
            // so an appended page keeps the user's place while a new page-0 query starts at the
            // top.
            Parcelable scrollState = (layoutManager != null && ctmsTransactionListRequest.getPage() > 0) ? layoutManager.onSaveInstanceState() : null;
            rvCreditReports.setAdapter(adapterReports);
            if (scrollState != null) {
                layoutManager.onRestoreInstanceState(scrollState);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_onChanged_Exception), ex, null, 8, null);
        }
    }

    public final void onReportItemClicked(AccountTransactionExposes accountTransactionExposes) {
        try {
            AppLogger.INSTANCE.debug("observerReportsClickLiveData data = " + accountTransactionExposes);
            // The receipt records the filterType in effect when the row is tapped, so changing the
            // filter later does not alter receipts already opened.
            CreditReportReceipt creditReportReceipt = new CreditReportReceipt(this.filterType, accountTransactionExposes);
            openReceipt(creditReportReceipt);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_onReportItemClicked_Exception), ex, null, 8, null);
        }
    }

    public final void loadNextPageIfNeeded(Pair<Integer, CtmsTransactionListRequest> pair) {
        try {
            AppLogger.INSTANCE.debug("observerReportsEndItemLiveData data = " + pair);
            // With page 1 and size 20, page 2 is requested only when this count is exactly 40; 37
            // rows means the last page was short and loading stops.
            int listSize = pair.getFirst().intValue();
            CtmsTransactionListRequest reportRequestData = pair.getSecond();
            String fromDate = reportRequestData.getFromDate();
            String toDate = reportRequestData.getToDate();
            int page = reportRequestData.getPage();
            int size = reportRequestData.getSize();
            // Only a completely filled last page means another page may follow
            if (listSize == (page + 1) * size) {
                loadReports(fromDate, toDate, page + 1);
            }
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_loadNextPageIfNeeded_Exception), ex, null, 8, null);
        }
    }

    public final void creditReportsClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("CreditReportsActivity creditReportsClicked ...");
            showFilterBottomSheet();
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_creditReportsClicked_Exception), ex, null, 8, null);
        }
    }

    /**
     * The filter data set is passed as JSON together with the caller's name and a true flag;
     * whatever the user picks comes back through onFiltersSelected.
     */
    public final void showFilterBottomSheet() {
        SetServiceFilterFragment.Companion companion2 = SetServiceFilterFragment.Companion;
        String json = new Gson().toJson(Utils.INSTANCE.createAndReturnCreditFilterDataSet());
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(Utils.crea\u2026urnCreditFilterDataSet())");
        SetServiceFilterFragment filter = companion2.newInstance("CreditReportsActivity", json, true);
        filter.show(getSupportFragmentManager(), "SetServiceCreditFilterBottomSheet");
    }

    /**
     * Listener method of the filter fragment; the null checks throw before the try block, so a
     * null argument is not caught by it.
     */
    @Override
    public void onFiltersSelected(List<SelectableServiceItem> clickedItems, String fromDate, String toDate) {
        Intrinsics.checkNotNullParameter(clickedItems, "clickedItems");
        Intrinsics.checkNotNullParameter(fromDate, "fromDate");
        Intrinsics.checkNotNullParameter(toDate, "toDate");
        try {
            updateReports(clickedItems, fromDate, toDate);
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_onFiltersSelected_Exception), ex, null, 8, null);
        }
    }

    public final void updateReports(List<SelectableServiceItem> list, String fromDate, String toDate) {
        Exception e;
        String cliickedString;
        try {
            AppLogger.INSTANCE.debug("CreditReportsActivity updateReports ... ");
            AppLogger.INSTANCE.debug("fromDate = " + fromDate);
            AppLogger.INSTANCE.debug("toDate = " + toDate);
            // Only the first selected item sets the type. A title matching none of the three
            // strings, or an empty list, keeps the current filterType while the dates still apply.
            if (!list.isEmpty()) {
                for (SelectableServiceItem setServiceModel : list) {
                    AppLogger.INSTANCE.debug("serviceModel: " + getString(setServiceModel.getTitleRes()));
                }
                cliickedString = getString(list.get(0).getTitleRes());
                if (Intrinsics.areEqual(cliickedString, getString(R.string.credit_reports_activity_update_reports_type))) {
                    this.filterType = "CHARGE";
                } else if (Intrinsics.areEqual(cliickedString, getString(R.string.credit_reports_activity_update_reports_type_2))) {
                    this.filterType = "SETTLE";
                } else if (Intrinsics.areEqual(cliickedString, getString(R.string.credit_reports_activity_update_reports_type_3))) {
                    this.filterType = "PURCHASE";
                }
            }
            // Mask 4 defaults only the page to 0, so the chosen dates are used and the list
            // restarts from the first page.
            loadReportsDefault$default(this, fromDate, toDate, 0, 4, null);
        } catch (Exception ex) {
            e = ex;
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_updateReports_Exception), e, null, 8, null);
        }
    }

    /**
     * Each set bit in i2 replaces one argument with its default: 1 for fromDate, 2 for toDate, 4
     * for the page. For example, 7 gives ("", "", 0) and 4 keeps both dates but sets the page to
     * 0.
     */
    public static void loadReportsDefault$default(CreditReportsActivity creditReportsActivity, String str, String str2, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            str = "";
        }
        if ((i2 & 2) != 0) {
            str2 = "";
        }
        if ((i2 & 4) != 0) {
            i = 0;
        }
        creditReportsActivity.loadReports(str, str2, i);
    }

    /**
     * Page 0 marks a new query, so the previously accumulated rows are cleared before the request
     * is sent.
     */
    public final void loadReports(String fromDate, String toDate, int i) {
        Exception e;
        if (i == 0) {
            try {
                this.reports.clear();
            } catch (Exception ex) {
                e = ex;
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_loadReports_Exception), e, null, 8, null);
                return;
            }
        }
        try {
            // Without a chosen range, the last seven days up to today are requested
            if (Intrinsics.areEqual(fromDate, "") || Intrinsics.areEqual(toDate, "")) {
                // Takes the part before the first T of each timestamp and adds the start-of-day or
                // end-of-day time, so the range covers whole days from seven days ago through
                // today.
                String fixedFromDate = StringsKt.split(AppUtils.INSTANCE.getIsoDateAfterDays(-7), new String[]{"T"}, false, 0).get(0) + "T00:00:00.000Z";
                String fixedToDate = StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(0) + "T23:59:59.000Z";
                TransactionListHandler transactionListHandler = this.controller;
                if (transactionListHandler != null) {
                    transactionListHandler.loadTransactions(fixedFromDate, fixedToDate, i, this.filterType);
                    return;
                } else {
                    // Throws when the controller was never created; the catch below logs it and no
                    // request is made.
                    Intrinsics.throwUninitializedPropertyAccessException("creditReportsController");
                    throw null;
                }
            }
            TransactionListHandler transactionListHandler2 = this.controller;
            if (transactionListHandler2 != null) {
                transactionListHandler2.loadTransactions(fromDate, toDate, i, this.filterType);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("creditReportsController");
                throw null;
            }
        } catch (Exception ex) {
            e = ex;
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_loadReports_Exception), e, null, 8, null);
        }
    }

    public final void openReceipt(CreditReportReceipt creditReportReceipt) {
        try {
            // Called with an empty string before the receipt screen opens.
            ApiRequests.fetchCtmsBalance(this, "");
            boolean clearActivityStack = false;
            // The receipt is passed as JSON together with a type string from resources, and false
            // is passed so the receipt opens without clearing the back stack.
            startActivity(CreditReceiptActivity.Companion.createIntent(this, clearActivityStack, AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_receipt_by_type_type_2), ActivityHelper.toJson(creditReportReceipt)));
        } catch (Exception ex) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditReportsActivity_openReceipt_Exception), ex, null, 8, null);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Needs a non-null context and adds no extras; filterType always starts as PURCHASE.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, CreditReportsActivity.class);
        }
    }

    /**
     * A missing id caches null, so each later call for that id misses the cache and calls
     * findViewById again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
