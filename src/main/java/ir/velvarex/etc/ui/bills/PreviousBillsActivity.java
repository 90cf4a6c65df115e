/*
 * Shows the user's saved bills in a RecyclerView and routes each bill action to inquiry, editing
 * or deactivation. initScreen puts the Koin-provided UserBillsViewModel into BillCache, creates
 * the BillInquiryPresenter, subscribes to four LiveData streams and asks the presenter to fetch
 * the bills. Fetched lists are copied into the shared BillCache list, and a new
 * PreviousBillsAdapter is built on them whose edit, select and delete LiveData call back into this
 * activity. An inquiry stores the bill's type, code, title and transition options in fields. The
 * later utility or phone response uses those fields to open BillEstelaamResultActivity.
 */
package ir.velvarex.etc.ui.bills;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AnalyticsKt;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.BillCache;
import com.google.sgom2.BillInquiryPresenter;
import com.google.sgom2.UserBillsViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.google.sgom2.PreviousBillsAdapter;
import kotlin.jvm.internal.Reflection;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.setPlus.PhoneBillResponse;
import ir.velvarex.etc.model.setPlus.UserBillGetAllData;
import ir.velvarex.etc.model.setPlus.UtilityBillResponse;
import ir.velvarex.etc.utlility.Utils;

import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Lists the user's saved bills and handles their inquiry, edition and deletion.
 */
public final class PreviousBillsActivity extends AppCompatActivity implements PreviousBillsAdapter.OnBillActionListener {

    /**
     * Holds the factory that builds the plain launching Intent.
     */
    public static final Factory companion = new PreviousBillsActivity.Factory(null);

    /**
     * Koin resolves the view model on the first getValue, with this activity as its lifecycle
     * owner.
     */
    public final Lazy viewModelLazy = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(UserBillsViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    public HashMap viewCache;
    /**
     * Set in onBillAction and read when a result arrives; while it is still null, results open
     * without a shared-element animation.
     */
    public ActivityOptionsCompat transitionOptions;
    public BillInquiryPresenter previousBillsController;
    /**
     * These fields hold the context of the latest inquired bill, copied in onBillAction so the
     * asynchronous result handlers can pass it on. A second inquiry before the first result
     * arrives overwrites them.
     */
    public int billType;
    public int billTypeCode;
    public String billCode = "";
    public String billTitle = "";

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        setContentView(R.layout.activity_previous_bills);
        initScreen();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this screen does not refetch; it only redraws the adapter from the data
        // it already holds.
        RecyclerView rcvPreviousBills = (RecyclerView) _$_findCachedViewById(R.id.rcvPreviousBills);
        Intrinsics.checkNotNullExpressionValue(rcvPreviousBills, "rcvPreviousBills");
        RecyclerView.Adapter adapter = rcvPreviousBills.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void initScreen() {
        try {
            // The view model goes into BillCache first, because observeViewModel reads it from
            // there and not from viewModelLazy.
            BillCache.setViewModel(getViewModel());
            previousBillsController = new BillInquiryPresenter(this);
            observeViewModel();
            setupHeader();
            // Only dispatches an event through AnalyticsKt; no view is changed here.
            showProgress();
            // Fetching comes last, after the observers exist, so the returned list reaches
            // setBills.
            previousBillsController.fetchUserBills();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_initScreen_Exception), e, null, 8, null);
        }

    }

    public final void observeViewModel() {
        try{
        // Each subscription re-reads the view model from BillCache and is skipped when it or its
        // LiveData is null.
        UserBillsViewModel viewModel = BillCache.getViewModel();
        if (viewModel != null) {
            LiveData data = viewModel.getUserBills();
            if (data != null) {
                data.observe(this, new Observer<List<UserBillGetAllData>>() {
                    @Override public final void onChanged(List<UserBillGetAllData> it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        setBills(it);
                    }
                });
            }
        }
        viewModel = BillCache.getViewModel();
        if (viewModel != null) {
            // The utility and phone responses each open the result screen, using the fields set by
            // the latest onBillAction.
            LiveData data = viewModel.getUtilityBill();
            if (data != null) {
                data.observe(this, new Observer<UtilityBillResponse>() {
                    @Override public final void onChanged(UtilityBillResponse it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        openUtilityResult(it);
                    }
                });
            }
        }
        viewModel = BillCache.getViewModel();
        if (viewModel != null) {
            LiveData data = viewModel.getPhoneBill();
            if (data != null) {
                data.observe(this, new Observer<PhoneBillResponse>() {
                    @Override public final void onChanged(PhoneBillResponse it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        openPhoneResult(it);
                    }
                });
            }
        }
        viewModel = BillCache.getViewModel();
        if (viewModel != null) {
            // The refreshing flag drives refetching: a true value makes observeNewBill call
            // fetchUserBills.
            LiveData data = viewModel.getIsRefreshing();
            if (data != null) {
                data.observe(this, new Observer<Boolean>() {
                    @Override public final void onChanged(Boolean it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        observeNewBill(it);
                    }
                });
            }
        }
        viewModel = BillCache.getViewModel();
        if (viewModel != null) {
            // Reset after subscribing, so that when the observer becomes active it receives false
            // and an old true value does not set off an immediate refetch.
            viewModel.setIsRefreshing(false);
        }
        }catch (Exception ex){
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_onChanged_Exception), ex, null, 8, null);
        }
    }

    public final UserBillsViewModel getViewModel() {
        return (UserBillsViewModel) viewModelLazy.getValue();
    }

    public final void setupRecyclerView() {
        Utils utils = Utils.INSTANCE;
        WindowManager windowManager = this.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        // The screen width from Utils is passed to the adapter at construction.
        float deviceSize = utils.getWidthOfScreen(this, windowManager);
        // Every setBills call builds a new adapter with new observers, and the RecyclerView's
        // adapter is replaced below.
        PreviousBillsAdapter billsAdapter = new PreviousBillsAdapter(this, deviceSize);
        billsAdapter.setClickListener(this);
        billsAdapter.getEditBill().observe(this, new Observer<UserBillGetAllData>() {
            @Override
            public final void onChanged(UserBillGetAllData it) {
                try{
                    AppLogger.INSTANCE.debug("onBillsEditionClickedLiveData.observe it = " + it);
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    String json = ActivityHelper.toJson(it);
                    // Editing sends the bill as JSON to BillsEditionActivity, with the wallet
                    // layout as the shared element.
                    PreviousBillsActivity.this.startActivity(BillsEditionActivity.companion.createIntent(PreviousBillsActivity.this, json), PreviousBillsActivity.this.makeWalletTransitionBundle());
                }catch (Exception ex){
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_onChanged3_Exception), ex, null, 8, null);
                }
            }
        });
        // Selection is only logged by BillClickObserver; inquiries arrive through onBillAction via
        // the click listener set above.
        billsAdapter.getSelectedBill().observe(this, BillClickObserver.INSTANCE);
        billsAdapter.getDeleteBill().observe(this, new Observer<UserBillGetAllData>() {
            @Override
            public final void onChanged(UserBillGetAllData it) {
                try{
                    AppLogger.INSTANCE.debug("onBillsDeletionClickedLiveData.observe it = " + it);
                    BillInquiryPresenter controller = PreviousBillsActivity.this.getController();
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // Deletion is handed to the presenter as a deactivation of the bill.
                    controller.deactivateUserBill(it);
                }catch (Exception ex){
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_onChanged2_Exception), ex, null, 8, null);
                }
            }
        });
        // XOR with true negates the test, so the adapter gets the cached list only when that list
        // is non-empty.
        if (BillCache.getBills().isEmpty() ^ true) {
            billsAdapter.replaceData(BillCache.getBills());
        }
       RecyclerView rcvPreviousBills = (RecyclerView)this._$_findCachedViewById(R.id.rcvPreviousBills);
       Intrinsics.checkNotNullExpressionValue(rcvPreviousBills, "rcvPreviousBills");
       rcvPreviousBills.setAdapter(billsAdapter);
    }

    public final void setBills(List<UserBillGetAllData> bills) {
        try{
        // The shared BillCache list is emptied and refilled in place, and then a fresh adapter is
        // built from it. An empty incoming list leaves the cache empty, and the new adapter is
        // created without replaceData.
        if (BillCache.getBills().isEmpty() ^ true) {
            BillCache.getBills().clear();
        }

        BillCache.getBills().addAll(bills);
        this.setupRecyclerView();
        }catch (Exception ex){
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_setBills_Exception), ex, null, 8, null);
        }
    }

    public final void setupHeader() {
        try{
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_bill_addition);
        TextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setText(getString(R.string.bill_addition_activity_setup_toolbar_title));
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBackPressed();
            }
        });
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_onClick_Exception), e, null, 8, null);
        }
    }

    public final void showProgress() {
        try{
           AnalyticsKt.dispatchEvent$default(this, 1, AppUtils.INSTANCE.getString(R.string.previous_bills_activity_show_progress_event), null, null, 24, null);
        }catch (Exception ex){
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_showProgress_Exception), ex, null, 8, null);
        }
    }

    public final void addBillClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("BillsActivity", "addBillClicked: ");
        // The wallet layout is the shared element, and its transition name comes from a string
        // resource that the target screen must use as well.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, (RelativeLayout) _$_findCachedViewById(R.id.rlWallet), this.getString(R.string.BillAdditionActivity_onPayWithIdClicked_Exception));
        Intrinsics.checkNotNullExpressionValue(options, "ActivityOptionsCompat\n  …ion_wallet)\n            )");
        startActivity(BillAdditionActivity.Companion.createIntent(this), options.toBundle());

    }

    /**
     * Turns a missing presenter into an uninitialized-property exception; every caller in this
     * class wraps the call in try/catch and logs the failure.
     */
    private BillInquiryPresenter getController() {
        if (previousBillsController !=null) {
            return previousBillsController;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("previousBillsController");
            return null;
        }
    }

    @Override
    public void onBillAction(int billType, UserBillGetAllData userBillGetAllData, Pair<View, String>... toBeTransmittedViews) {
        Intrinsics.checkNotNullParameter(userBillGetAllData, "userBillGetAllData");
        Intrinsics.checkNotNullParameter(toBeTransmittedViews, "toBeTransmittedViews");
        try{
        AppLogger.INSTANCE.debug("PreviousBillsActivity onPreviousBillClicked billType = " + billType);
        AppLogger.INSTANCE.debug("PreviousBillsActivity onPreviousBillClicked userBillGetAllData = " + userBillGetAllData);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                toBeTransmittedViews[0], toBeTransmittedViews[1], toBeTransmittedViews[2], toBeTransmittedViews[3]);
        Intrinsics.checkNotNullExpressionValue(options, "ActivityOptionsCompat.ma…tedViews[3]\n            )");
            // The context is stored before inquireBill, so it is in place when the view model
            // later posts a utility or phone response.
            this.billType = billType;
            this.transitionOptions = options;
        this.billTypeCode = userBillGetAllData.getType();
            this.billCode = userBillGetAllData.getCode();
            this.billTitle = userBillGetAllData.getTitle();
            getController().inquireBill(userBillGetAllData);
        }catch (Exception ex){
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_onBillAction_Exception), ex, null, 8, null);
        }

    }

    public final void openUtilityResult(UtilityBillResponse inquiryBillResponse) {
        try{
            // The response is serialized back to JSON for the intent, together with the stored
            // type, type code, code and title.
            String json = ActivityHelper.toJson(inquiryBillResponse);
            Intent intent = BillEstelaamResultActivity.Companion.createIntent(this, this.billType, json, this.billTypeCode, this.billCode, this.billTitle);
            ActivityOptionsCompat it = this.transitionOptions;
            // Null options start the result screen without a transition.
            this.startActivity(intent, it != null ? it.toBundle() : null);
        }catch (Exception ex){
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_openUtilityResult_Exception), ex, null, 8, null);
        }
    }

    public final void openPhoneResult(PhoneBillResponse inquiryPhoneBillResponse) {
        try{
        String json = ActivityHelper.toJson(inquiryPhoneBillResponse);
        Intent intent = BillEstelaamResultActivity.Companion.createIntent(this, this.billType, json, this.billTypeCode, this.billCode, this.billTitle);
        ActivityOptionsCompat it = this.transitionOptions;
            this.startActivity(intent, it != null ? it.toBundle() : null);
        }catch (Exception ex){
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_openPhoneResult_Exception), ex, null, 8, null);
        }
    }

    public final void observeNewBill(boolean data) {
        try{
        AppLogger.INSTANCE.debug("PreviousBillsActivity observerIsNewBill data = " + data);
        // A false flag is only logged; a true flag refetches the bill list.
        if (!data) {
            return;
        }

            getController().fetchUserBills();
        }catch (Exception ex){
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.PreviousBillsActivity_observeNewBill_Exception), ex, null, 8, null);
        }
    }

    /**
     * Uses the same shared-element pairing as addBillClicked, returned as a Bundle for
     * startActivity.
     */
    public final Bundle makeWalletTransitionBundle() {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(this, (RelativeLayout) _$_findCachedViewById(R.id.rlWallet), this.getString(R.string.BillAdditionActivity_onPayWithIdClicked_Exception)).toBundle();
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Carries no extras; the activity loads its own data in initScreen.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, PreviousBillsActivity.class);
        }

    }

    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are autoboxed to Integer keys, and a stored null is treated as a miss and looked up
        // again.
        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}
