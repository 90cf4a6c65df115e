/*
 * Shows one of two paged transaction lists in a single RecyclerView, chosen through a swiper: item
 * 1 shows card transactions and item 2 shows general transactions. Selecting an item, a horizontal
 * fling or a filter result leads to a fetch method that asks the reports view model for a date
 * range and page. Results come back through LiveData observers on the main view model, are
 * appended to the matching list field, and rebuild that list's adapter. Each adapter reports taps,
 * which open a receipt screen, and end-of-list events, which ask for the next page when the last
 * one came back full. currentItem ties these steps together: results for the item not shown are
 * dropped, so it must be set before a fetch is issued.
 */
package com.google.sgom2;


import kotlin.Pair;
import kotlin.text.StringsKt;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.data.DataKt;
import ir.velvarex.etc.data.ListenersKt;
import ir.velvarex.etc.model.CardTransactionReportRequestData;
import ir.velvarex.etc.model.ReportRequestData;
import ir.velvarex.etc.model.setPlus.BctsCardTransactionReportData;
import ir.velvarex.etc.model.setPlus.TransactionsDetailsData;
import ir.velvarex.etc.ui.invoice.ReceiptActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;
import ir.velvarex.etc.utlility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own gesture listener for flings on the list and its own swiper selection
 * listener, so both paths end in onSetSimpleSwipperItemSelected.
 */
public final class ReportsFragment extends Fragment
    implements GestureDetector.OnGestureListener, SetSimpleSwipper.OnItemSelectedListener {
    public static final Companion Companion = new Companion();
    /**
     * Built in setupGestureDetector; the list's touch listener checks it for null, so touches that
     * arrive before it exists are ignored.
     */
    public GestureDetectorCompat gestureDetector;
    /**
     * Maps view ids to views found under the fragment's root view; created on first lookup and
     * cleared in onDestroyView so a recreated view tree never gets views from the old one.
     */
    public HashMap _$_findViewCache;
    /**
     * Holds every page of general transactions loaded for the current query; a fetch for page 1
     * clears it and onReportsLoaded appends to it, so it outlives any single adapter.
     */
    public List<TransactionsDetailsData> transactions = new ArrayList<>();
    /**
     * Card-transaction counterpart of transactions, cleared on a page-1 fetch and appended to by
     * onCardReportsLoaded.
     */
    public List<BctsCardTransactionReportData> cardTransactions = new ArrayList<>();
    /**
     * Replaced on every loaded page; kept only so the old adapter's LiveData observers can be
     * removed before a new adapter is built.
     */
    private TransactionsAdapter reportAdapter;
    private CardTransactionAdapter cardReportAdapter;
    /**
     * -1 means no item has been chosen yet, 1 is the card list and 2 the general list; any other
     * value selects no fetch and no result handling.
     */
    public int currentItem = -1;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ActivityHelper.setupActivity(getActivity());
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_reports, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must run here and not in onCreateView, because every view lookup goes through getView(),
        // which is only set once onCreateView has returned.
        initViews();
        ((SetButton) _$_findCachedViewById(R.id.setButtonFilter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openFilterSheet();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        AppLogger.INSTANCE.debug("ReportsFragment onHiddenChanged hidden = " + z);
        if (!z) {
            // When the fragment is shown again the swiper is moved back to the remembered item, or
            // to item 2 if nothing was chosen yet.
            if (this.currentItem == -1) {
                ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipperReport)).swipItem(2);
            } else {
                ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipperReport)).swipItem(this.currentItem);
            }
        }
    }

    /**
     * The order matters: setupSwiper already selects item 2 and starts its first fetch, and
     * observeViewModels then attaches the observers that receive that result. Each step catches
     * its own exceptions, so one failing step does not stop the later ones.
     */
    public final void initViews() {
        try {
            setupGestureDetector();
            setupSwiper();
            observeViewModels();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_reportInitial_Exception), e, null, 8, null);
        }
    }

    public final void openFilterSheet() {
        try {
            Log.d("ReportsFragment", "openFilterBottomSheetFragment currentItem = " + this.currentItem + " ");
            ServiceFilterFragment newInstance;
            // Any item other than 2, including -1 and the card item 1, gets an empty service list,
            // serialized by Gson as an empty JSON array, plus true as the third argument.
            if (this.currentItem != 2) {
                ArrayList arrayList = new ArrayList<>();
                ServiceFilterFragment.Factory factory = ServiceFilterFragment.Factory;
                String toJson = new Gson().toJson(arrayList);
                newInstance = factory.newInstance("ReportsFragment", toJson, true);
            } else {
                // For the general list the sheet is given the selectable service data set from
                // Utils as JSON, with false as the third argument.
                ArrayList<SelectableServiceItem> createAndReturnFilterDataSet = Utils.INSTANCE.createAndReturnFilterDataSet();
                ServiceFilterFragment.Factory factory2 = ServiceFilterFragment.Factory;
                String toJson2 = new Gson().toJson(createAndReturnFilterDataSet);
                newInstance = factory2.newInstance("ReportsFragment", toJson2, false);
            }
            // Shown through the child fragment manager, so the sheet's lifetime is tied to this
            // fragment.
            newInstance.show(getChildFragmentManager(), "SetServiceFilterBottomSheet");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_updateReports_Exception), e, null, 8, null);
        }
    }

    public final void updateReports(List<SelectableServiceItem> list, String str, String str2) {
        try {
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvCurrentWeekTransaction);
            // Hidden because the list will now show the filtered range;
            // onSetSimpleSwipperItemSelected shows it again when the item changes.
            ExtensionsKt.invisible(setTextView);
            AppLogger.INSTANCE.debug("ReportsFragment updateReports currentItem = " + this.currentItem);
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("fromDate = ");
            stringBuilder.append(str);
            appLogger.debug(stringBuilder.toString());
            appLogger = AppLogger.INSTANCE;
            stringBuilder = new StringBuilder();
            stringBuilder.append("toDate = ");
            stringBuilder.append(str2);
            appLogger.debug(stringBuilder.toString());
            int i = this.currentItem;
            if (i == 1) {
                // The card list ignores the service selection. Mask 12 sets bits 4 and 8, so the
                // dates pass through unchanged while page becomes 1 and count 100; page 1 also
                // clears the card list before fetching.
                fetchCardTransactionsDefaults$default(this, str, str2, 0, 0, 12, null);
            } else if (i == 2) {
                List<String> evenTypes = new ArrayList<>();
                // A null list throws here and is caught below, which skips the fetch.
                for (SelectableServiceItem serviceItem : list) {
                    appLogger = AppLogger.INSTANCE;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("serviceModel: ");
                    stringBuilder2.append(getString(serviceItem.getTitleRes()));
                    appLogger.debug(stringBuilder2.toString());
                    // Each chosen service adds its event types to one combined list; the same type
                    // may be added more than once if two services share it.
                    evenTypes.addAll(DataKt.getReportEvenTypes(serviceItem.getTitleRes()));
                }
                // With no event types collected, mask 12 keeps the dates and passes offset 1 with
                // an empty event list, so an empty selection still reloads from the first page.
                if (!evenTypes.isEmpty()) {
                    fetchTransactions(str, str2, 1, evenTypes);
                } else {
                    fetchTransactionsDefaults$default(this, str, str2, 0, null, 12, null);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_updateReports_Exception), e, null, 8, null);
        }
    }

    // Default-argument bridge: each set bit in mask replaces the matching argument with its default.
    public static void fetchTransactionsDefaults$default(ReportsFragment reportsFragment, String fromDate, String toDate,
            int offset, List eventList, int mask, Object marker) {
        // For example, mask 15 sets all four bits, so the call becomes fetchTransactions("", "",
        // 1, empty list), which loads the default seven-day range from the first page.
        reportsFragment.fetchTransactions((mask & 1) != 0 ? "" : fromDate, (mask & 2) != 0 ? "" : toDate,
                (mask & 4) != 0 ? 1 : offset, (mask & 8) != 0 ? new ArrayList<>() : eventList);
    }

    /**
     * str and str2 are the from and to dates, i is the page offset starting at 1, and list holds
     * the event types to filter on. The request goes to the reports view model, and the result
     * comes back through the observer set up in observeViewModels.
     */
    public final void fetchTransactions(String str, String str2, int i, List<String> list) {
        try {
            // Only a first-page request starts a new result set; later pages must keep the list so
            // onReportsLoaded can append to it.
            if (i == 1) {
                this.transactions.clear();
            }
            // The dates are used as given only when both are non-empty; if either is the empty
            // string, both are replaced by the default range.
            if (!"".equals(str) && !"".equals(str2)) {
                ReportsViewModel reportsViewModel = ViewModelHolder.getReportsViewModel();
                // Without a view model nothing is requested, but a page-1 call has already cleared
                // the list.
                if (reportsViewModel != null) {
                    reportsViewModel.fetchTransactionsDefaults(str, str2, i, list);
                }
            } else {
                // Splitting the ISO timestamp on "T" and keeping element 0 leaves only the date,
                // so the default range runs from the start of the day seven days ago to the last
                // second of the current UTC day.
                String newFromDate = StringsKt.split(AppUtils.INSTANCE.getIsoDateAfterDays(-7), new String[]{"T"}, false, 0).get(0)
                        + "T00:00:00.000Z";
                String newToDate = StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(0)
                        + "T23:59:59.000Z";
                ReportsViewModel reportsViewModel = ViewModelHolder.getReportsViewModel();
                if (reportsViewModel != null) {
                    reportsViewModel.fetchTransactionsDefaults(newFromDate, newToDate, i, list);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_getReport_Exception), e, null, 8, null);
        }
    }

    // Default-argument bridge: each set bit in mask replaces the matching argument with its default.
    public static void fetchCardTransactionsDefaults$default(ReportsFragment reportsFragment, String fromDate, String toDate,
            int page, int count, int mask, Object marker) {
        // Mask 15 turns the call into fetchCardTransactions("", "", 1, 100): the default seven-day
        // range, first page, and 100 items per page.
        reportsFragment.fetchCardTransactions((mask & 1) != 0 ? "" : fromDate, (mask & 2) != 0 ? "" : toDate,
                (mask & 4) != 0 ? 1 : page, (mask & 8) != 0 ? 100 : count);
    }

    /**
     * str and str2 are the dates, i is the page starting at 1, and i2 is the page size sent to the
     * view model. It follows the same rules as fetchTransactions, with the card list and the
     * card-report request.
     */
    public final void fetchCardTransactions(String str, String str2, int i, int i2) {
        try {
            // Clearing on page 1 keeps results from a previous range out of the new query, while
            // later pages append.
            if (i == 1) {
                this.cardTransactions.clear();
            }
            if (!"".equals(str) && !"".equals(str2)) {
                ReportsViewModel reportsViewModel = ViewModelHolder.getReportsViewModel();
                if (reportsViewModel != null) {
                    reportsViewModel.fetchCardTransactionsDefaults(str, str2, i, i2);
                }
            } else {
                // The same default range as in fetchTransactions: the date seven days ago at
                // midnight up to the end of today, both in UTC form.
                String newFromDate = StringsKt.split(AppUtils.INSTANCE.getIsoDateAfterDays(-7), new String[]{"T"}, false, 0).get(0)
                        + "T00:00:00.000Z";
                String newToDate = StringsKt.split(AppUtils.INSTANCE.getUtcTimestamp(), new String[]{"T"}, false, 0).get(0)
                        + "T23:59:59.000Z";
                ReportsViewModel reportsViewModel = ViewModelHolder.getReportsViewModel();
                if (reportsViewModel != null) {
                    reportsViewModel.fetchCardTransactionsDefaults(newFromDate, newToDate, i, i2);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_getCardTransactionReport_Exception), e, null, 8, null);
        }
    }

    /**
     * Observers are bound to the view's lifecycle, so they stop delivering once the view is
     * destroyed.
     */
    public final void observeViewModels() {
        try {
            // When the main view model is missing no observer is attached, and every result for
            // this screen is lost until the view is rebuilt.
            ReportViewModel mainViewModel = ListenersKt.getMainViewModel();
            if (mainViewModel != null) {
                LiveData liveData = mainViewModel.getTransactionReport();
                if (liveData != null) {
                    // Raw Observer whose bridge method casts each value to a Pair before passing
                    // it on; the first element is the request that produced the page and the
                    // second is the page's rows.
                    liveData.observe(getViewLifecycleOwner(), new Observer() {
                        @Override
                        public void onChanged(Object obj) {
                            onChanged((Pair) obj);
                        }

                        public final void onChanged(Pair<ReportRequestData, ? extends List<TransactionsDetailsData>> pair) {
                            ReportsFragment.this.onReportsLoaded(pair);
                        }
                    });
                }
            }
            ReportViewModel mainViewModel1 = ListenersKt.getMainViewModel();
            if (mainViewModel1 != null) {
                mainViewModel1.setTransactionReport(null);
            }
            ReportViewModel mainViewModel2 = ListenersKt.getMainViewModel();
            if (mainViewModel2 != null) {
                LiveData liveData = mainViewModel2.getCardTransactionReport();
                if (liveData != null) {
                    // Same raw-Observer bridge as above, carrying a card-report request and its
                    // page of rows.
                    liveData.observe(getViewLifecycleOwner(), new Observer() {
                        @Override
                        public void onChanged(Object obj) {
                            onChanged((Pair) obj);
                        }

                        public final void onChanged(Pair<CardTransactionReportRequestData, ? extends List<BctsCardTransactionReportData>> pair) {
                            ReportsFragment.this.onCardReportsLoaded(pair);
                        }
                    });
                }
            }
            ReportViewModel mainViewModel3 = ListenersKt.getMainViewModel();
            if (mainViewModel3 != null) {
                mainViewModel3.setCardTransactionReport(null);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_initialObservers_Exception), e, null, 8, null);
        }
    }

    public final void onReportsLoaded(Pair<ReportRequestData, ? extends List<TransactionsDetailsData>> pair) {
        // Null values and pages that arrive while the card list is shown are dropped, so a late
        // reply for the other item cannot overwrite the visible list.
        if (pair != null && this.currentItem == 2) {
            try {
                ReportRequestData reportRequestData = pair.getFirst();
                List list = (List) pair.getSecond();
                // An empty page adds nothing, but the adapter is still rebuilt so the request data
                // it holds matches the latest reply.
                if (!list.isEmpty()) {
                    this.transactions.addAll(list);
                }
                // The adapter always gets the whole accumulated list, not just the new page.
                setupReportAdapter(reportRequestData, this.transactions);
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_observerReports_Exception), e, null, 8, null);
            }
        }
    }

    public final void onCardReportsLoaded(Pair<CardTransactionReportRequestData, ? extends List<BctsCardTransactionReportData>> pair) {
        // Card results are taken only while item 1 is shown; null values are ignored.
        if (pair != null && this.currentItem == 1) {
            try {
                CardTransactionReportRequestData cardTransactionReportRequestData = pair.getFirst();
                List list = (List) pair.getSecond();
                if (!list.isEmpty()) {
                    this.cardTransactions.addAll(list);
                }
                // As with general reports, the rebuilt adapter receives every card row loaded so
                // far together with the request that fetched the last page.
                setupCardReportAdapter(cardTransactionReportRequestData, this.cardTransactions);
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_observerCardTransactionReports_Exception), e, null, 8, null);
            }
        }
    }

    public final void setupReportAdapter(ReportRequestData reportRequestData, List<TransactionsDetailsData> list) {
        try {
            FragmentActivity activity = getActivity();
            // Throws when the fragment is not attached; the catch below then leaves the current
            // adapter in place.
            Objects.requireNonNull(activity);
            // The adapter LiveData is observed with the fragment as owner, not the view lifecycle,
            // so observers of the replaced adapter must be removed by hand, or it would keep
            // opening receipts and requesting pages.
            if (this.reportAdapter != null) {
                this.reportAdapter.getSelectedItemLiveData().removeObservers(this);
                this.reportAdapter.getLoadMoreLiveData().removeObservers(this);
            }
            // The adapter keeps the request data so its load-more event can hand it back to
            // onReportsEndReached, which reads the offset and filters from it.
            TransactionsAdapter transactionsAdapter = new TransactionsAdapter(activity, reportRequestData);
            this.reportAdapter = transactionsAdapter;
            transactionsAdapter.getSelectedItemLiveData().observe(this, new Observer<TransactionsDetailsData>() {
                @Override
                public final void onChanged(TransactionsDetailsData transactionsDetailsData) {
                    ReportsFragment.this.openReceipt(transactionsDetailsData);
                }
            });
            // The load-more event carries an Integer count together with the request data that
            // produced the current list.
            transactionsAdapter.getLoadMoreLiveData().observe(this, new Observer() {
                @Override
                public void onChanged(Object obj) {
                    onChanged((Pair) obj);
                }

                public final void onChanged(Pair<Integer, ReportRequestData> pair) {
                    ReportsFragment.this.onReportsEndReached(pair);
                }
            });
            transactionsAdapter.updateItems(list);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rcvReports);
            // Setting a new adapter replaces the one that was shown, including the empty adapter
            // set while switching items.
            recyclerView.setAdapter(transactionsAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_bindAdapter_Exception), e, null, 8, null);
        }
    }

    public final void openReceipt(TransactionsDetailsData transactionsDetailsData) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("observerReportsClickLiveData data = ");
            stringBuilder.append(transactionsDetailsData);
            appLogger.debug(stringBuilder.toString());
            boolean clearActivityStack = false;
            // The resource string tells ReceiptActivity which kind of record the JSON holds;
            // openCardReceipt passes a different one for card rows.
            String string = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_ReportsFragment);
            String json = ActivityHelper.toJson(transactionsDetailsData);
            ReceiptActivity.Companion companion = ReceiptActivity.companion;
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            startActivity(companion.createIntent(activity, clearActivityStack, string, json));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_observerReportsClickLiveData_Exception), e, null, 8, null);
        }
    }

    public final void onReportsEndReached(Pair<Integer, ReportRequestData> pair) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("observerReportsEndItemLiveData data = ");
            stringBuilder.append(pair);
            appLogger.debug(stringBuilder.toString());
            // The first value is compared with offset times 50, so it has to be the number of rows
            // loaded so far across all pages.
            int intValue = ((Number) pair.getFirst()).intValue();
            ReportRequestData reportRequestData = pair.getSecond();
            String fromDate = reportRequestData.getFromDate();
            String toDate = reportRequestData.getToDate();
            int offset = reportRequestData.getOffset();
            List<String> eventList = reportRequestData.getEventList();
            // A full page of 50 means more items may follow.
            if (intValue == offset * 50) {
                fetchTransactions(fromDate, toDate, offset + 1, eventList);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_observerReportsEndItemLiveData_Exception), e, null, 8, null);
        }
    }

    public final void setupCardReportAdapter(CardTransactionReportRequestData cardTransactionReportRequestData, List<BctsCardTransactionReportData> list) {
        try {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            if (this.cardReportAdapter != null) {
                // Same reason as in setupReportAdapter: these observers are bound to the fragment,
                // so the old adapter must be detached before it is replaced.
                this.cardReportAdapter.getSelectedLiveData().removeObservers(this);
                this.cardReportAdapter.getLastElementLiveData().removeObservers(this);
            }
            // Each card adapter keeps the request data whose page and count drive the next request
            // in onCardReportsEndReached.
            CardTransactionAdapter cardTransactionAdapter = new CardTransactionAdapter(activity, cardTransactionReportRequestData);
            this.cardReportAdapter = cardTransactionAdapter;
            cardTransactionAdapter.getSelectedLiveData().observe(this, new Observer<BctsCardTransactionReportData>() {
                @Override
                public final void onChanged(BctsCardTransactionReportData bctsCardTransactionReportData) {
                    ReportsFragment.this.openCardReceipt(bctsCardTransactionReportData);
                }
            });
            cardTransactionAdapter.getLastElementLiveData().observe(this, new Observer() {
                @Override
                public void onChanged(Object obj) {
                    onChanged((Pair) obj);
                }

                public final void onChanged(Pair<Integer, CardTransactionReportRequestData> pair) {
                    ReportsFragment.this.onCardReportsEndReached(pair);
                }
            });
            cardTransactionAdapter.updateItems(list);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rcvReports);
            recyclerView.setAdapter(cardTransactionAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_bindCardTransactionReportAdapter_Exception), e, null, 8, null);
        }
    }

    public final void openCardReceipt(BctsCardTransactionReportData bctsCardTransactionReportData) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("observerCardTransactionReportsClickLiveData data = ");
            stringBuilder.append(bctsCardTransactionReportData);
            appLogger.debug(stringBuilder.toString());
            boolean clearActivityStack = false;
            // This resource string marks the JSON as a card-transaction record for
            // ReceiptActivity.
            String string = AppUtils.INSTANCE.getString(R.string.ReceiptActivity_classT_ReportsFragment_CardTransaction);
            String json = ActivityHelper.toJson(bctsCardTransactionReportData);
            ReceiptActivity.Companion companion = ReceiptActivity.companion;
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            startActivity(companion.createIntent(activity, clearActivityStack, string, json));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_observerCardTransactionReportsClickLiveData_Exception), e, null, 8, null);
        }
    }

    public final void onCardReportsEndReached(Pair<Integer, CardTransactionReportRequestData> pair) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("observerCardTransactionReportsEndItemLiveData data = ");
            stringBuilder.append(pair);
            appLogger.debug(stringBuilder.toString());
            // Read as the number of card rows loaded so far and compared with page times 100.
            int intValue = ((Number) pair.getFirst()).intValue();
            CardTransactionReportRequestData cardTransactionReportRequestData = pair.getSecond();
            String fromDate = cardTransactionReportRequestData.getFromDate();
            String toDate = cardTransactionReportRequestData.getToDate();
            int page = cardTransactionReportRequestData.getPage();
            int count = cardTransactionReportRequestData.getCount();
            // A full page of 100 means more items may follow.
            if (intValue == page * 100) {
                fetchCardTransactions(fromDate, toDate, page + 1, count);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_observerCardTransactionReportsEndItemLiveData_Exception), e, null, 8, null);
        }
    }

    public final void setupSwiper() {
        try {
            // The fragment instance, and with it currentItem, can outlive its view. Resetting to
            // -1 makes the explicit selection of item 2 below count as a change, so the list is
            // loaded again for a new view.
            this.currentItem = -1;
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipperReport)).setOnSetSimpleSwipperItemSelectedListener(this);
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipperReport)).setAnimationDuration(100L);
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipperReport)).setAnimationInterpolator(new AccelerateDecelerateInterpolator());
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipperReport)).swipItem(2);
            // Called directly after moving the swiper, so the first fetch and the visible item
            // both start at item 2.
            onSetSimpleSwipperItemSelected(2);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_bindSetSimpleSwipperReport_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onSetSimpleSwipperItemSelected(int i) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ReportsFragment onSetSimpleSwipperItemSelected item = ");
            stringBuilder.append(i);
            stringBuilder.append(", currentItem = ");
            stringBuilder.append(this.currentItem);
            appLogger.debug(stringBuilder.toString());
            // Selecting the item that is already shown does nothing, so repeated flings in the
            // same direction do not refetch or clear the list.
            if (i != this.currentItem) {
                SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvCurrentWeekTransaction);
                // Shown on every item change because the default fetch below covers the last week;
                // updateReports hides it for filtered ranges.
                ExtensionsKt.visible(setTextView);
                // Set before the fetch so the observers accept the reply for this item.
                this.currentItem = i;
                if (i != 1) {
                    if (i == 2) {
                        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rcvReports);
                        // The old list's adapter is removed at once so its rows do not stay on
                        // screen while the new item's data loads.
                        recyclerView.setAdapter(null);
                        // Mask 15 replaces every argument: the default seven-day range, offset 1
                        // and no event filter.
                        fetchTransactionsDefaults$default(this, null, null, 0, null, 15, null);
                    }
                } else {
                    RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rcvReports);
                    recyclerView2.setAdapter(null);
                    // Mask 15 gives the default range, page 1 and a page size of 100.
                    fetchCardTransactionsDefaults$default(this, null, null, 0, 0, 15, null);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_onSetSimpleSwipperItemSelected_Exception), e, null, 8, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupGestureDetector() {
        try {
            // The fragment itself receives the detected gestures; only onFling acts on them.
            this.gestureDetector = new GestureDetectorCompat(getActivity(), this);
            ((RecyclerView) _$_findCachedViewById(R.id.rcvReports)).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        GestureDetectorCompat detector = ReportsFragment.this.gestureDetector;
                        if (detector != null) {
                            detector.onTouchEvent(motionEvent);
                        }
                    } catch (Exception e) {
                        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_rcvReports_setOnTouchListener_Exception), e, null, 8, null);
                    }
                    // Returning false leaves the touch unconsumed, so the RecyclerView still
                    // scrolls and its rows still get taps while the detector watches for flings.
                    return false;
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_initialReportGestureDetector_Exception), e, null, 8, null);
        }
    }

    /**
     * The return values of these callbacks are ignored, because the touch listener drops the
     * detector's result and always returns false.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("ReportsFragment onFling: motionEvent1.x = ");
            stringBuilder.append(motionEvent != null ? Float.valueOf(motionEvent.getX()) : null);
            stringBuilder.append(", motionEvent1.y = ");
            stringBuilder.append(motionEvent != null ? Float.valueOf(motionEvent.getY()) : null);
            appLogger.debug(stringBuilder.toString());
            appLogger = AppLogger.INSTANCE;
            stringBuilder = new StringBuilder();
            stringBuilder.append("ReportsFragment onFling: motionEvent2.x = ");
            stringBuilder.append(motionEvent2 != null ? Float.valueOf(motionEvent2.getX()) : null);
            stringBuilder.append(", motionEvent2.y = ");
            stringBuilder.append(motionEvent2 != null ? Float.valueOf(motionEvent2.getY()) : null);
            appLogger.debug(stringBuilder.toString());
            // Either event can be null, and then the fling is ignored.
            if (motionEvent != null && motionEvent2 != null) {
                // Mostly vertical gestures are not treated as swipes.
                if (Math.abs(motionEvent.getY() - motionEvent2.getY()) > 200) {
                    return true;
                }
                // Positive when the finger moved left: from 400 to 300 gives 100, which is above
                // the 50-pixel threshold.
                float deltaX = motionEvent.getX() - motionEvent2.getX();
                float threshold = 50;
                if (deltaX > threshold) {
                    AppLogger.INSTANCE.debug("ReportsFragment onFling Swipe Left!");
                    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipperReport)).swipItem(1);
                    onSetSimpleSwipperItemSelected(1);
                } else if (motionEvent2.getX() - motionEvent.getX() > threshold) {
                    AppLogger.INSTANCE.debug("ReportsFragment onFling Swipe Right!");
                    ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipperReport)).swipItem(2);
                    onSetSimpleSwipperItemSelected(2);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.ReportsFragment_onFling_Exception), e, null, 8, null);
        }
        // The fling is reported as handled in every case, though the touch listener ignores the
        // value.
        return true;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        // The cache map is created on first use, so lookups work before anything has been cached.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        // A view that is not found is stored as null, and the next call looks it up again.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Without a fragment view this returns null; callers cast and use the result, so
                // the NullPointerException ends up in their catch blocks.
                return null;
            }
            view = view2.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here means a view created later is looked up fresh and never served from the
        // destroyed tree.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {
        }

        public final ReportsFragment newInstance() {
            // A plain instance with no arguments bundle; state such as currentItem starts from its
            // field defaults.
            return new ReportsFragment();
        }
    }
}
