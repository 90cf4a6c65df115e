/*
 * Drives the credit account home screen. It loads the customer's credit accounts and merchant
 * promotions through CreditRequestHelper and reacts to the results through LiveData observers on a
 * PaymentViewModel. initialize stores that view model in ListenersKt, registers the observers,
 * then starts the fetches; every later handler reads the model back from ListenersKt.
 * customerInfoJson holds the latest customer info as JSON and is the state most methods share: it
 * is rewritten when info arrives or the default account changes, and it is passed to the screens
 * opened from quick access and the store lists. The default account's first transfer type decides
 * what the card list shows and which quick-access items appear, while a banner slider advances
 * itself on a Handler loop until onDestroy.
 */
package ir.velvarex.etc.ui.credit.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.BannerAdapter;
import com.google.sgom2.BannerStore;
import kotlin.collections.CollectionsKt;
import com.google.sgom2.CreditAccountAdapter;
import com.google.sgom2.CreditCardAdapter;
import com.google.sgom2.CreditCardStoresAdapter;
import com.google.sgom2.CreditQuickAccessAdapter;
import com.google.sgom2.CreditRequestHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import com.google.sgom2.PaymentViewModel;
import com.google.sgom2.AppPreferences;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.data.CreditQuickAccessDataSet;
import ir.velvarex.etc.data.DataKt;
import ir.velvarex.etc.data.ListenersKt;
import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;
import ir.velvarex.etc.model.setPlus.MacsBannerGetAllData;
import ir.velvarex.etc.model.setPlus.PsmsMerchantData;
import ir.velvarex.etc.model.setPlus.PsmsMerchantGetPromotionData;
import ir.velvarex.etc.ui.credit.descriptionAccount.CreditDescriptionAccountActivity;
import ir.velvarex.etc.ui.credit.reports.CreditReportsActivity;
import ir.velvarex.etc.ui.credit.statement.CreditStatementActivity;
import ir.velvarex.etc.ui.credit.stores.all.CreditStoresActivity;
import ir.velvarex.etc.ui.credit.stores.selected.CreditStoreSelectedActivity;
import ir.velvarex.etc.ui.credit.transferAccount.CreditTransferAccountActivity;
import ir.velvarex.etc.ui.credit.transferToCard.CreditTransferToCardActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class CreditMainActivity extends AppCompatActivity {
    public static final Companion companion = new Companion(null);
    /**
     * Created in initialize before any fetch starts; each method that uses it throws when it is
     * still null and catches and logs that throw instead of crashing.
     */
    public CreditRequestHelper creditMainController;
    public CreditAccountAdapter creditAccountAdapter;
    /**
     * Last known customer info as JSON; the empty string means none has arrived yet, which the
     * gated openers and refreshCustomerBalance check before acting.
     */
    public String customerInfoJson = "";
    /**
     * A copy of the latest promotions, kept so applyTransferTypes can rebuild the card list
     * whenever the default account's type is PURCHASE.
     */
    public List<PsmsMerchantGetPromotionData> merchantPromotions = new ArrayList();
    /**
     * Id-to-view cache filled lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Built with the no-argument Handler, so it posts to the looper of the thread that constructs
     * the activity; it only ever carries bannerScroller, whose callbacks onDestroy removes.
     */
    public final Handler bannerHandler = new Handler();
    // Moves the banner slider to the next item and schedules itself again after that banner's timeout.
    public final Runnable bannerScroller = new Runnable() {
        @Override
        public void run() {
            try {
                DiscreteScrollView discreteScrollView = (DiscreteScrollView) _$_findCachedViewById(R.id.rvSliderCreditBanner);
                // A missing slider view throws here, and the catch below stops the loop because
                // nothing is posted again.
                Intrinsics.checkNotNullExpressionValue(discreteScrollView, "rvSliderCreditBanner");
                int currentItem = discreteScrollView.getCurrentItem();
                ((DiscreteScrollView) _$_findCachedViewById(R.id.rvSliderCreditBanner)).smoothScrollToPosition(currentItem + 1);
                // The modulo maps any slider position back into the banner list: with 3 banners
                // and currentItem 7 it reads banner 1. The delay uses the timeout, in seconds, of
                // the banner at the position being left, so a timeout of 4 reschedules after 4000
                // ms.
                MacsBannerGetAllData banner = BannerStore.getBanners().get(currentItem % BannerStore.getBanners().size());
                bannerHandler.postDelayed(this, banner.getTimeOut() * 1000L);
            } catch (Exception e) {
                // Any failure ends the auto-scroll for good, since the repost on the line above is
                // skipped.
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_run_Exception), e, null, 8, null);
            }
        }
    };
    /**
     * Resolved through Koin on first getValue; see getCreditMainViewModel.
     */
    public final Lazy viewModelLazy;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Builds an explicit intent with no extras; the screen fetches everything it shows itself.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, CreditMainActivity.class);
        }
    }

    public CreditMainActivity() {
        String str = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // Requests PaymentViewModel by class with no qualifier and an empty parameter list; the
        // lookup is deferred until viewModelLazy is first read, which happens in initialize after
        // onCreate.
        this.viewModelLazy = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(PaymentViewModel.class), str, null, null, parameters);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        // The layout must be set before initialize, because every step there finds views by id
        // through the cache.
        setContentView(R.layout.activity_credit_main);
        initialize();
    }

    @Override
    public void onDestroy() {
        // Removing pending callbacks stops the self-rescheduling bannerScroller from touching this
        // activity's views after it is destroyed.
        this.bannerHandler.removeCallbacks(this.bannerScroller);
        super.onDestroy();
    }

    /**
     * Order matters here. The view model goes into ListenersKt first because observeViewModel and
     * the handlers read it from there. The controller is created before the fetches, and the
     * observers are registered before fetchCustomerInfo and fetchPromotions start. An exception
     * stops the remaining steps and is only logged.
     */
    public final void initialize() {
        try {
            ListenersKt.setCreditMainViewModel(getCreditMainViewModel());
            this.creditMainController = new CreditRequestHelper(this);
            setupToolbar();
            bindBannerSlider();
            // Sets the credit-registered preference flag on the first run; on later runs the flag
            // is already true and is left alone.
            if (!G.Companion.getPreferenceHelper().isCreditRegister()) {
                G.Companion.getPreferenceHelper().setCreditRegister(true);
            }
            observeViewModel();
            CreditRequestHelper creditRequestHelper = this.creditMainController;
            if (creditRequestHelper != null) {
                creditRequestHelper.fetchCustomerInfo();
                CreditRequestHelper creditRequestHelper2 = this.creditMainController;
                if (creditRequestHelper2 != null) {
                    creditRequestHelper2.fetchPromotions();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("creditMainController");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("creditMainController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_initialize_Exception), e, null, 8, null);
        }
    }

    /**
     * Fills the shared page header with this screen's icon and title, routes the back arrow
     * through the confirming onBackPressed, and lets ActivityHelper write the wallet deposit text.
     */
    public final void setupToolbar() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_credit_deferred_fees);
            SetTextView setTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(setTextView, "tvPageName");
            setTextView.setText(getString(R.string.credit_main_activity_setup_toolbar_label));
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View it) {
                    onBackPressed();
                }
            });
            SetTextView setTextView2 = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(setTextView2, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, setTextView2);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_onClick_Exception), e, null, 8, null);
        }
    }

    /**
     * Each of the five observers is bound to this activity's lifecycle. Right after an observer is
     * registered, the matching value on the view model is reset to an empty list, null or false.
     * The handlers ignore null and false, and an empty promotion list binds an empty card list. If
     * one step throws, the observers after it are never registered.
     */
    public final void observeViewModel() {
        LiveData liveData;
        LiveData liveData2;
        LiveData liveData3;
        LiveData liveData4;
        LiveData liveData5;
        try {
            PaymentViewModel creditMainViewModel = ListenersKt.getCreditMainViewModel();
            if (!(creditMainViewModel == null || (liveData = creditMainViewModel.getPromotions()) == null)) {
                liveData.observe(this, new Observer<List<PsmsMerchantGetPromotionData>>() {
                    @Override
                    public void onChanged(List<PsmsMerchantGetPromotionData> it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        bindPromotions(it);
                    }
                });
            }
            PaymentViewModel creditMainViewModel2 = ListenersKt.getCreditMainViewModel();
            if (creditMainViewModel2 != null) {
                creditMainViewModel2.setPromotions(CollectionsKt.emptyList());
            }
            PaymentViewModel creditMainViewModel3 = ListenersKt.getCreditMainViewModel();
            if (!(creditMainViewModel3 == null || (liveData2 = creditMainViewModel3.getMerchantData()) == null)) {
                liveData2.observe(this, new Observer<PsmsMerchantData>() {
                    @Override
                    public void onChanged(PsmsMerchantData it) {
                        openMerchantStore(it);
                    }
                });
            }
            PaymentViewModel creditMainViewModel4 = ListenersKt.getCreditMainViewModel();
            if (creditMainViewModel4 != null) {
                creditMainViewModel4.setMerchantData(null);
            }
            PaymentViewModel creditMainViewModel5 = ListenersKt.getCreditMainViewModel();
            if (!(creditMainViewModel5 == null || (liveData3 = creditMainViewModel5.getCustomerInfo()) == null)) {
                liveData3.observe(this, new Observer<CtmsCustomerInfoData>() {
                    @Override
                    public void onChanged(CtmsCustomerInfoData it) {
                        bindCustomerInfo(it);
                    }
                });
            }
            PaymentViewModel creditMainViewModel6 = ListenersKt.getCreditMainViewModel();
            if (creditMainViewModel6 != null) {
                creditMainViewModel6.setCustomerInfo(null);
            }
            PaymentViewModel creditMainViewModel7 = ListenersKt.getCreditMainViewModel();
            if (!(creditMainViewModel7 == null || (liveData4 = creditMainViewModel7.getCreditAccount()) == null)) {
                liveData4.observe(this, new Observer<CreditAccountInfo>() {
                    @Override
                    public void onChanged(CreditAccountInfo it) {
                        handleDefaultAccountChanged(it);
                    }
                });
            }
            PaymentViewModel creditMainViewModel8 = ListenersKt.getCreditMainViewModel();
            if (creditMainViewModel8 != null) {
                creditMainViewModel8.setCreditAccount(null);
            }
            PaymentViewModel creditMainViewModel9 = ListenersKt.getCreditMainViewModel();
            if (!(creditMainViewModel9 == null || (liveData5 = creditMainViewModel9.getLoading()) == null)) {
                liveData5.observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        refreshCustomerBalance(it);
                    }
                });
            }
            PaymentViewModel creditMainViewModel10 = ListenersKt.getCreditMainViewModel();
            if (creditMainViewModel10 != null) {
                creditMainViewModel10.setLoading(false);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_onChanged5_Exception), e, null, 8, null);
        }
    }

    /**
     * Clears and refills merchantPromotions instead of keeping the incoming list, so the stored
     * copy stays available for applyTransferTypes; the card list is then rebuilt from it.
     */
    public final void bindPromotions(List<PsmsMerchantGetPromotionData> it) {
        try {
            this.merchantPromotions.clear();
            this.merchantPromotions.addAll(it);
            bindCreditCardAdapter(this.merchantPromotions);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_bindPromotions_Exception), e, null, 8, null);
        }
    }

    /**
     * Null is ignored. A merchant opens the selected-store screen in PURCHASE mode, given the
     * merchant and the current customer info, both as JSON.
     */
    public final void openMerchantStore(PsmsMerchantData it) {
        if (it != null) {
            try {
                startActivity(CreditStoreSelectedActivity.companion.createIntent(this, ActivityHelper.toJson(it), "PURCHASE", this.customerInfoJson));
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_openMerchantStore_Exception), e, null, 8, null);
            }
        }
    }

    /**
     * Null info is ignored. Otherwise this stores the info as JSON and shows the owner's first and
     * last names joined by a space. It saves the default account's balance in preferences, or -1
     * when there is no default, and passes that preference value to the view model. It then
     * rebinds the account carousel and, when no default exists, asks for the first account to be
     * made default.
     */
    public final void bindCustomerInfo(CtmsCustomerInfoData it) {
        CreditAccountInfo creditAccountInfo;
        if (it != null) {
            try {
                this.customerInfoJson = ActivityHelper.toJson(it);
                String ownerName = it.getFirstName() + " " + it.getLastName();
                ((SetTextView) _$_findCachedViewById(R.id.tvCreditOwnerName)).setText(ownerName);
                if (it.getHasDefault()) {
                    AppPreferences preferenceHelper = G.Companion.getPreferenceHelper();
                    Iterator it2 = it.getAccountInfos().iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            creditAccountInfo = null;
                            break;
                        }
                        Object next = it2.next();
                        if (((CreditAccountInfo) next).isDefault()) {
                            creditAccountInfo = (CreditAccountInfo) next;
                            break;
                        }
                    }
                    CreditAccountInfo creditAccountInfo2 = creditAccountInfo;
                    // The first account marked default supplies the balance; if hasDefault is true
                    // but no account is marked default, -1 is saved.
                    preferenceHelper.setAccountBalance(creditAccountInfo2 != null ? creditAccountInfo2.getAccountBalance() : -1L);
                    Iterator it3 = it.getAccountInfos().iterator();
                    Object defaultAccount = null;
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        Object item = it3.next();
                        if (((CreditAccountInfo) item).isDefault()) {
                            defaultAccount = item;
                            break;
                        }
                    }
                    // When hasDefault is true but no account is marked default, this check throws.
                    // The catch logs it, and the balance push, carousel binding and first-account
                    // selection below are skipped, although -1 has already been saved.
                    Intrinsics.checkNotNull(defaultAccount);
                    CreditAccountInfo newCredit = (CreditAccountInfo) defaultAccount;
                    applyTransferTypes(newCredit.getTransferTypes());
                } else {
                    G.Companion.getPreferenceHelper().setAccountBalance(-1L);
                }
                PaymentViewModel creditMainViewModel = ListenersKt.getCreditMainViewModel();
                if (creditMainViewModel != null) {
                    // Reads the value back from preferences, so the view model always gets the
                    // same number just stored: the default balance or -1.
                    creditMainViewModel.setBalance(G.Companion.getPreferenceHelper().getAccountBalance());
                }
                bindCreditAccountAdapter(it.getAccountInfos());
                // Runs after the carousel is bound, so the adapter already holds the accounts when
                // the controller is asked to change the default.
                selectFirstAccount(it);
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_bindCustomerInfo_Exception), e, null, 8, null);
            }
        }
    }

    /**
     * Acts only when no default exists and the list is not empty: the first account is passed to
     * setDefaultAccount with true as the second argument. An existing default or an empty list
     * does nothing.
     */
    public final void selectFirstAccount(CtmsCustomerInfoData customerInfo) {
        try {
            if (!customerInfo.getHasDefault() && !customerInfo.getAccountInfos().isEmpty()) {
                CreditRequestHelper creditRequestHelper = this.creditMainController;
                if (creditRequestHelper != null) {
                    creditRequestHelper.setDefaultAccount(customerInfo.getAccountInfos().get(0), true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("creditMainController");
                    throw null;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_selectFirstAccount_Exception), e, null, 8, null);
        }
    }

    /**
     * Runs for every loading value, but only true together with loaded customer info does any
     * work. It rebuilds the info from JSON, overwrites each default account's balance with the
     * preference balance, and passes the result to the view model's setCustomerInfo.
     */
    public final void refreshCustomerBalance(boolean it) {
        try {
            if (it && (!Intrinsics.areEqual(this.customerInfoJson, ""))) {
                CtmsCustomerInfoData customerInfo = ActivityHelper.fromJson(this.customerInfoJson, CtmsCustomerInfoData.class);
                for (Object element : customerInfo.getAccountInfos()) {
                    CreditAccountInfo it2 = (CreditAccountInfo) element;
                    if (it2.isDefault()) {
                        it2.setAccountBalance(G.Companion.getPreferenceHelper().getAccountBalance());
                    }
                }
                PaymentViewModel creditMainViewModel = ListenersKt.getCreditMainViewModel();
                if (creditMainViewModel != null) {
                    creditMainViewModel.setCustomerInfo(customerInfo);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_refreshCustomerBalance_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Runs the default back behaviour once the user confirms leaving.
            final class BackConfirmAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    invokeAction();
                    return Unit.INSTANCE;
                }

                public final void invokeAction() {
                    // Calls AppCompatActivity's onBackPressed directly, bypassing this override so
                    // the dialog is not shown a second time.
                    CreditMainActivity.super.onBackPressed();
                }

                public BackConfirmAction() {
                    super(0);
                }
            }
            AppLogger.showConfirmDialog$default(AppLogger.INSTANCE, this, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_BackConfirmAction2_Exception), null, null, new BackConfirmAction(), NoOpAction.INSTANCE, 24, null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_BackConfirmAction_Exception), e, null, 8, null);
            // If the dialog cannot be shown, the screen closes at once, so the back key still
            // works.
            super.onBackPressed();
        }
    }

    /**
     * A null type removes the quick-access adapter. Otherwise a new adapter is filled with the
     * items DataKt returns for that type, taps are sent to handleQuickAccessItem, and the row is
     * laid out horizontally. Each call creates a new adapter and a new click observer.
     */
    public final void bindQuickAccessAdapter(String transferTypes) {
        try {
            AppLogger.INSTANCE.debug("bindCreditQuickAccessAdapter transferTypes = " + transferTypes);
            if (transferTypes == null) {
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditQuickAccess);
                Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditQuickAccess");
                recyclerView.setAdapter(null);
                return;
            }
            CreditQuickAccessAdapter creditQuickAccessAdapter = new CreditQuickAccessAdapter(this);
            creditQuickAccessAdapter.setItems(DataKt.getCreditQuickAccess(transferTypes));
            creditQuickAccessAdapter.getClickEvents().observe(this, new Observer<CreditQuickAccessDataSet>() {
                @Override
                public void onChanged(CreditQuickAccessDataSet creditQuickAccessItem) {
                    Intrinsics.checkNotNullExpressionValue(creditQuickAccessItem, "creditQuickAccessItem");
                    handleQuickAccessItem(creditQuickAccessItem);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvCreditQuickAccess);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvCreditQuickAccess");
            recyclerView2.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.rvCreditQuickAccess);
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "rvCreditQuickAccess");
            recyclerView3.setAdapter(creditQuickAccessAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_onChanged4_Exception), e, null, 8, null);
        }
    }

    public final void handleQuickAccessItem(CreditQuickAccessDataSet creditQuickAccessItem) {
        try {
            AppLogger.INSTANCE.debug("CreditMainActivity observerCreditQuickAccessLiveData creditQuickAccessItem : " + creditQuickAccessItem);
            // Items are recognised by their localized title text, not by an id, so the branches
            // below depend on those title strings being distinct.
            String itemTitle = getString(creditQuickAccessItem.getSetServiceModel().getTitleRes());
            if (Intrinsics.areEqual(itemTitle, getString(R.string.CreditMainActivity_handleQuickAccessItem2_Exception))) {
                openStatement();
            } else if (Intrinsics.areEqual(itemTitle, getString(R.string.credit_main_activity_handle_quick_access_item_type_3))) {
                openReports();
            } else if (Intrinsics.areEqual(itemTitle, getString(R.string.credit_main_activity_handle_quick_access_item_type_2))) {
                openDescriptionAccount();
            } else if (Intrinsics.areEqual(itemTitle, getString(R.string.credit_main_activity_handle_quick_access_item_type))) {
                openStores();
            } else if (Intrinsics.areEqual(itemTitle, getString(R.string.credit_main_activity_handle_quick_access_item_type_4))) {
                openTransferAccount();
            } else if (Intrinsics.areEqual(itemTitle, getString(R.string.credit_main_activity_handle_quick_access_item_type_5))) {
                // A title that matches none of the branches does nothing.
                openTransferToCard();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_handleQuickAccessItem_Exception), e, null, 8, null);
        }
    }

    /**
     * Does nothing until customer info has arrived, because the statement screen is given the
     * customer info JSON.
     */
    public final void openStatement() {
        try {
            if (!Intrinsics.areEqual(this.customerInfoJson, "")) {
                startActivity(CreditStatementActivity.factory.createIntent(this, this.customerInfoJson));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_openStatement_Exception), e, null, 8, null);
        }
    }

    /**
     * Passes no customer data, so this opener does not check customerInfoJson.
     */
    public final void openReports() {
        try {
            startActivity(CreditReportsActivity.companion.newIntent(this));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_openReports_Exception), e, null, 8, null);
        }
    }

    public final void openDescriptionAccount() {
        try {
            if (!Intrinsics.areEqual(this.customerInfoJson, "")) {
                startActivity(CreditDescriptionAccountActivity.launcher.createIntent(this, this.customerInfoJson));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_openDescriptionAccount_Exception), e, null, 8, null);
        }
    }

    /**
     * Not gated: before customer info arrives, the store list opens in PURCHASE mode with an empty
     * string.
     */
    public final void openStores() {
        try {
            startActivity(CreditStoresActivity.factory.createIntent(this, "PURCHASE", this.customerInfoJson));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_openStores_Exception), e, null, 8, null);
        }
    }

    /**
     * Gated on loaded customer info, like openStatement.
     */
    public final void openTransferAccount() {
        try {
            if (!Intrinsics.areEqual(this.customerInfoJson, "")) {
                startActivity(CreditTransferAccountActivity.Companion.createIntent(this, this.customerInfoJson));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_openTransferAccount_Exception), e, null, 8, null);
        }
    }

    /**
     * Gated on loaded customer info, like openStatement.
     */
    public final void openTransferToCard() {
        try {
            if (!Intrinsics.areEqual(this.customerInfoJson, "")) {
                startActivity(CreditTransferToCardActivity.launcher.createIntent(this, this.customerInfoJson));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_openTransferToCard_Exception), e, null, 8, null);
        }
    }

    /**
     * Keeps only payable promotions: from five promotions with two payable, two cards are shown.
     * Taps go to handleMerchantPromotion.
     */
    public final void bindCreditCardAdapter(List<PsmsMerchantGetPromotionData> promotions) {
        try {
            AppLogger.INSTANCE.debug("bindCreditCardAdapter ...");
            List<PsmsMerchantGetPromotionData> dataSet = new ArrayList<>();
            for (Object promotion : promotions) {
                if (((PsmsMerchantGetPromotionData) promotion).isPayable()) {
                    dataSet.add((PsmsMerchantGetPromotionData) promotion);
                }
            }
            CreditCardAdapter creditCardAdapter = new CreditCardAdapter(this, dataSet);
            creditCardAdapter.getSelectedItem().observe(this, new Observer<PsmsMerchantGetPromotionData>() {
                @Override
                public void onChanged(PsmsMerchantGetPromotionData it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    handleMerchantPromotion(it);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditCard);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditCard");
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvCreditCard);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvCreditCard");
            recyclerView2.setAdapter(creditCardAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_onChanged2_Exception), e, null, 8, null);
            // On failure the adapter is removed so the list shows no half-built content.
            RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.rvCreditCard);
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "rvCreditCard");
            recyclerView3.setAdapter(null);
        }
    }

    /**
     * Asks the controller to look up the merchant by the promotion's code; this method opens no
     * screen itself.
     */
    public final void handleMerchantPromotion(PsmsMerchantGetPromotionData item) {
        try {
            AppLogger.INSTANCE.debug("observerMerchantPromotionLiveData item = " + item);
            CreditRequestHelper creditRequestHelper = this.creditMainController;
            if (creditRequestHelper != null) {
                creditRequestHelper.fetchMerchantByCode(item.getCode());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("creditMainController");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_handleMerchantPromotion_Exception), e, null, 8, null);
        }
    }

    /**
     * Shows a single row built from a one-element list holding an empty string; selecting it opens
     * the store list in TRANSFER_TO_CARD mode. This method and bindCreditCardAdapter share
     * rvCreditCard, so whichever runs last decides what the list shows.
     */
    public final void bindCreditCardStoresAdapter() {
        try {
            AppLogger.INSTANCE.debug("bindCreditCardStoresAdapter ...");
            CreditCardStoresAdapter creditCardStoresAdapter = new CreditCardStoresAdapter(this, CollectionsKt.listOf(new String[]{""}));
            creditCardStoresAdapter.getSelectedStore().observe(this, new Observer<String>() {
                @Override
                public void onChanged(String it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    openCardStores(it);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditCard);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditCard");
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvCreditCard);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvCreditCard");
            recyclerView2.setAdapter(creditCardStoresAdapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_onChanged3_Exception), e, null, 8, null);
            RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.rvCreditCard);
            Intrinsics.checkNotNullExpressionValue(recyclerView3, "rvCreditCard");
            recyclerView3.setAdapter(null);
        }
    }

    /**
     * The selected string is only logged and does not change which screen opens.
     */
    public final void openCardStores(String it) {
        try {
            AppLogger.INSTANCE.debug("observerCreditCardStoresLiveData item = " + it);
            startActivity(CreditStoresActivity.factory.createIntent(this, "TRANSFER_TO_CARD", this.customerInfoJson));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_openCardStores_Exception), e, null, 8, null);
        }
    }

    /**
     * Every call replaces creditAccountAdapter with a new instance. That is the instance
     * handleDefaultAccountChanged later refreshes, and its selection events go to
     * handleCreditAccountSelected.
     */
    public final void bindCreditAccountAdapter(List<CreditAccountInfo> accountInfos) {
        LiveData selectedAccount;
        try {
            AppLogger.INSTANCE.debug("bindCreditAccountAdapter ...");
            CreditAccountAdapter creditAccountAdapter = new CreditAccountAdapter(this);
            this.creditAccountAdapter = creditAccountAdapter;
            CreditAccountAdapter creditAccountAdapter2 = this.creditAccountAdapter;
            if (!(creditAccountAdapter2 == null || (selectedAccount = creditAccountAdapter2.getSelectedAccount()) == null)) {
                selectedAccount.observe(this, new Observer<CreditAccountInfo>() {
                    @Override
                    public void onChanged(CreditAccountInfo it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        handleCreditAccountSelected(it);
                    }
                });
            }
            CreditAccountAdapter creditAccountAdapter3 = this.creditAccountAdapter;
            if (creditAccountAdapter3 != null) {
                creditAccountAdapter3.setItems(accountInfos);
            }
            DiscreteScrollView discreteScrollView = (DiscreteScrollView) _$_findCachedViewById(R.id.rvCreditAccount);
            Intrinsics.checkNotNullExpressionValue(discreteScrollView, "rvCreditAccount");
            discreteScrollView.setAdapter(this.creditAccountAdapter);
            // Scrolls to each account marked default in turn, so with several defaults the last
            // one stays in view. The index check throws on int overflow, which the catch logs.
            int i = 0;
            for (Object item : accountInfos) {
                int i2 = i + 1;
                if (i >= 0) {
                    if (((CreditAccountInfo) item).isDefault()) {
                        ((DiscreteScrollView) _$_findCachedViewById(R.id.rvCreditAccount)).scrollToPosition(i);
                    }
                    i = i2;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * Selecting the current default does nothing; any other account goes to setDefaultAccount with
     * its second argument left at its default value.
     */
    public final void handleCreditAccountSelected(CreditAccountInfo item) {
        try {
            AppLogger.INSTANCE.debug("observerCreditAccountInfoLiveData item = " + item);
            if (!item.isDefault()) {
                CreditRequestHelper creditRequestHelper = this.creditMainController;
                if (creditRequestHelper != null) {
                    CreditRequestHelper.setDefaultAccount$default(creditRequestHelper, item, false, 2, null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("creditMainController");
                    throw null;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_handleCreditAccountSelected_Exception), e, null, 8, null);
        }
    }

    /**
     * Null is ignored. Otherwise the customer info is rebuilt from customerInfoJson; if that is
     * still empty, any failure inside ActivityHelper.fromJson is caught and logged. Then
     * hasDefault is set, the accounts are re-marked, the JSON is re-saved, the carousel's items
     * are refreshed without scrolling, and the new account's transfer types are applied.
     */
    public final void handleDefaultAccountChanged(CreditAccountInfo it) {
        try {
            AppLogger.INSTANCE.debug("observerDefaultCreditAccount item = " + it);
            if (it != null) {
                CtmsCustomerInfoData customerInfo = ActivityHelper.fromJson(this.customerInfoJson, CtmsCustomerInfoData.class);
                customerInfo.setHasDefault(true);
                for (Object element : customerInfo.getAccountInfos()) {
                    CreditAccountInfo info = (CreditAccountInfo) element;
                    boolean z = true;
                    // An account is default only if both customer id and account number match:
                    // with accounts A and B where B matches, A becomes false and B becomes true.
                    if (!(info.getCustomerId() == it.getCustomerId() && Intrinsics.areEqual(info.getAccountNumber(), it.getAccountNumber()))) {
                        z = false;
                    }
                    info.setDefault(z);
                }
                this.customerInfoJson = ActivityHelper.toJson(customerInfo);
                CreditAccountAdapter creditAccountAdapter2 = this.creditAccountAdapter;
                if (creditAccountAdapter2 != null) {
                    creditAccountAdapter2.setItems(customerInfo.getAccountInfos());
                }
                applyTransferTypes(it.getTransferTypes());
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_handleDefaultAccountChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * An empty banner store gets the default banner added to the shared list itself. With exactly
     * one banner the adapter gets false and no timer starts. With more, the adapter gets true, the
     * first advance is posted after 1500 ms, and the slider jumps to a large start position;
     * bannerScroller's modulo maps any position back to a banner.
     */
    public final void bindBannerSlider() {
        try {
            AppLogger.INSTANCE.debug("bindSliderCreditBanner ...");
            if (BannerStore.getBanners().isEmpty()) {
                BannerStore.getBanners().add(BannerStore.getDefaultBanner());
            }
            if (BannerStore.getBanners().size() == 1) {
                BannerAdapter bannerAdapter = new BannerAdapter(this, BannerStore.getBanners(), false);
                DiscreteScrollView discreteScrollView = (DiscreteScrollView) _$_findCachedViewById(R.id.rvSliderCreditBanner);
                Intrinsics.checkNotNullExpressionValue(discreteScrollView, "rvSliderCreditBanner");
                discreteScrollView.setAdapter(bannerAdapter);
                return;
            }
            BannerAdapter bannerAdapter2 = new BannerAdapter(this, BannerStore.getBanners(), true);
            DiscreteScrollView discreteScrollView2 = (DiscreteScrollView) _$_findCachedViewById(R.id.rvSliderCreditBanner);
            Intrinsics.checkNotNullExpressionValue(discreteScrollView2, "rvSliderCreditBanner");
            discreteScrollView2.setAdapter(bannerAdapter2);
            this.bannerHandler.postDelayed(this.bannerScroller, 1500);
            ((DiscreteScrollView) _$_findCachedViewById(R.id.rvSliderCreditBanner)).scrollToPosition(1073741823);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_bindBannerSlider_Exception), e, null, 8, null);
        }
    }

    /**
     * Only the first transfer type counts; an empty list throws, which is logged, and both lists
     * stay as they were. PURCHASE shows the card list rebuilt from the saved promotions,
     * TRANSFER_TO_CARD shows the single store row, CASH_OUT hides the list, and any other value
     * leaves the list's visibility and content unchanged.
     */
    public final void applyTransferTypes(List<String> transferTypes) {
        try {
            String str = transferTypes.get(0);
            // Hash codes are compared first and then confirmed with equals, so another string with
            // the same hash matches no case.
            switch (str.hashCode()) {
                case -1769016063:
                    if (str.equals("PURCHASE")) {
                        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditCard);
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditCard");
                        ExtensionsKt.visible(recyclerView);
                        bindCreditCardAdapter(this.merchantPromotions);
                        break;
                    }
                    break;
                case -797070848:
                    if (str.equals("TRANSFER_TO_CARD")) {
                        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.rvCreditCard);
                        Intrinsics.checkNotNullExpressionValue(recyclerView2, "rvCreditCard");
                        ExtensionsKt.visible(recyclerView2);
                        bindCreditCardStoresAdapter();
                        break;
                    }
                    break;
                case 807994402:
                    if (str.equals("CASH_OUT")) {
                        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.rvCreditCard);
                        Intrinsics.checkNotNullExpressionValue(recyclerView3, "rvCreditCard");
                        ExtensionsKt.gone(recyclerView3);
                        break;
                    }
                    break;
            }
            // The quick-access row is rebuilt from the same first type, whichever case ran above.
            bindQuickAccessAdapter(transferTypes.get(0));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditMainActivity_applyTransferTypes_Exception), e, null, 8, null);
        }
    }

    /**
     * The first call resolves the model through viewModelLazy; later calls return that same
     * instance.
     */
    public final PaymentViewModel getCreditMainViewModel() {
        return (PaymentViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Views are cached by id after their first findViewById. A missing view is stored as null,
     * which reads back as absent, so it is looked up again on every call. The cache is never
     * cleared, which matches a layout that is set only once, in onCreate.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
