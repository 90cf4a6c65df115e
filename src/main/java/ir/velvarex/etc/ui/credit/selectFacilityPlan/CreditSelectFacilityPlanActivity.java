/*
 * Shows the credit facility plans for an amount and lets the user pick one, then hands the choice
 * back to the flow named by hostName. IntentFactory nests the customer JSON, statement JSON,
 * hostName and amount in one bundle, which readExtras unpacks. setUp then builds the controller,
 * fills the header, starts observing the view model, fills the summary and, last, asks the
 * controller for plans. Plans arriving through the view model's LiveData become selectable rows,
 * and choosing a row stores selectedFacility and enables the confirm button. Confirming either
 * publishes the installment count on PaymentEventBus and finishes, or, for STATEMENT, opens the
 * deferred fees screen; onResume later closes this screen once the bus flag is set.
 */
package ir.velvarex.etc.ui.credit.selectFacilityPlan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CalculatedFacilitiesViewModel;
import com.google.sgom2.CreditSelectFacilityPlanController;
import com.google.sgom2.CreditFacilityPlanAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.Pair;
import com.google.sgom2.PaymentEventBus;
import kotlin.jvm.internal.Reflection;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetButton;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.CalculatedFacilitySelectable;
import ir.velvarex.etc.model.setPlus.CtmsCalculatedFacility;
import ir.velvarex.etc.model.setPlus.ExposeStatement;
import ir.velvarex.etc.ui.credit.deferredFees.CreditDeferredFeesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class CreditSelectFacilityPlanActivity extends AppCompatActivity {
    public static final IntentFactory Companion = new IntentFactory();
    /**
     * Lazily created map from view id to view, filled by _$_findCachedViewById so that repeated
     * lookups skip findViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Resolved through Koin on first access in getViewModel, not at construction, so the activity
     * must be attached before the first call.
     */
    public final Lazy viewModel;
    /**
     * Only passed on to CreditDeferredFeesActivity in the STATEMENT branch; nothing in this class
     * reads its contents.
     */
    public String customerInfoJson;
    /**
     * Parsed as an ExposeStatement in both updateSummary and sendAmount, but only when hostName is
     * STATEMENT; the other branches ignore it.
     */
    public String exposeStatementJson;
    public CreditSelectFacilityPlanController creditSelectFacilityPlanController;
    /**
     * Chooses the branch in updateSummary, sendAmount and creditSelectFacilityPlanClicked; any
     * value outside the four handled strings falls to the default branches, which do nothing.
     */
    public String hostName;
    /**
     * Stays null until a row is chosen, and the confirm handler returns early while it is null.
     */
    public CtmsCalculatedFacility selectedFacility;
    /**
     * Used as shown and requested for PURCHASE, TRANSFER_ACCOUNT and TRANSFER_TO_CARD; STATEMENT
     * takes the payable amount from the statement instead.
     */
    public long amount;

    /**
     * Builds the launch intent; the key strings here must match the ones readExtras looks up, or
     * the values silently keep their defaults.
     */
    public static final class IntentFactory {
        public IntentFactory() {
        }

        public final Intent createIntent(Context context, String customerInfoJson, String exposeStatementJson, String hostName, long amount) {
            Bundle bundle = new Bundle();
            bundle.putString("CreditSelectFacilityPlanActivity_customerInfoJson", customerInfoJson);
            bundle.putString("CreditSelectFacilityPlanActivity_exposeStatementJson", exposeStatementJson);
            bundle.putString("CreditSelectFacilityPlanActivity_hostName", hostName);
            bundle.putLong("CreditSelectFacilityPlanActivity_amount", amount);
            Intent intent = new Intent(context, CreditSelectFacilityPlanActivity.class);
            // All four values travel inside a single nested bundle under one key rather than as
            // separate extras.
            intent.putExtra("CreditSelectFacilityPlanActivity_BUNDLE_KEY", bundle);
            return intent;
        }

        // Applies the defaults for the arguments flagged in mask: exposeStatementJson (4) and amount (16).
        public static Intent createIntent$default(IntentFactory factory, Context context, String customerInfoJson, String exposeStatementJson, String hostName, long amount, int mask, Object marker) {
            // For example, mask 20 (4 + 16) resets both exposeStatementJson to "" and amount to 0
            // before delegating; other mask bits are ignored here.
            if ((mask & 4) != 0) {
                exposeStatementJson = "";
            }

            if ((mask & 16) != 0) {
                amount = 0L;
            }

            return factory.createIntent(context, customerInfoJson, exposeStatementJson, hostName, amount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        this.setContentView(R.layout.activity_credit_select_facility_plan);
        this.setUp();
    }

    public final void setUp() {
        try {
            // The controller is built before readExtras, so it must not rely on hostName or amount
            // at construction; it only gets an amount later through requestFacilities.
            this.creditSelectFacilityPlanController = new CreditSelectFacilityPlanController(this, this.getViewModel());
            this.initHeader();
            this.readExtras();
            // The observer is registered before sendAmount runs, so plans produced by the request
            // reach showFacilityPlans.
            this.observePlans();
            this.updateSummary();
            // Runs last so hostName, amount and exposeStatementJson are already read; any
            // exception in an earlier step skips every later step, since all share this one try
            // block.
            this.sendAmount();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_setUp_Exception), e, null, 8, null);
        }

    }

    public final void initHeader() {
        try {
            ((ImageView)this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_credit_select_facility_plan);
            SetTextView pageName = (SetTextView)this._$_findCachedViewById(R.id.tvPageName);
            pageName.setText(this.getString(R.string.credit_select_facility_plan_activity_init_header_label));
            // The back icon reuses the system back behaviour, so leaving through it matches the
            // hardware back button.
            this._$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CreditSelectFacilityPlanActivity.this.onBackPressed();
                }
            });
            SetTextView walletDeposit = (SetTextView)this._$_findCachedViewById(R.id.tvWalletDeposit);
            ActivityHelper.bindWalletDeposit(this, walletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_onClick_Exception), e, null, 8, null);
        }

    }

    public final void readExtras() {
        try {
            // With no bundle extra, all fields keep the constructor defaults: empty strings and an
            // amount of 0.
            if (this.getIntent().getBundleExtra("CreditSelectFacilityPlanActivity_BUNDLE_KEY") != null) {
                Bundle bundle = this.getIntent().getBundleExtra("CreditSelectFacilityPlanActivity_BUNDLE_KEY");
                if (bundle != null) {
                    if (bundle.containsKey("CreditSelectFacilityPlanActivity_customerInfoJson")) {
                        // A key that is present with a null value makes requireNonNull throw; the
                        // catch below logs it, and every key checked after that one is left
                        // unread.
                        this.customerInfoJson = Objects.requireNonNull(bundle.getString("CreditSelectFacilityPlanActivity_customerInfoJson"));
                    }

                    if (bundle.containsKey("CreditSelectFacilityPlanActivity_exposeStatementJson")) {
                        this.exposeStatementJson = Objects.requireNonNull(bundle.getString("CreditSelectFacilityPlanActivity_exposeStatementJson"));
                    }

                    if (bundle.containsKey("CreditSelectFacilityPlanActivity_hostName")) {
                        this.hostName = Objects.requireNonNull(bundle.getString("CreditSelectFacilityPlanActivity_hostName"));
                    }

                    if (bundle.containsKey("CreditSelectFacilityPlanActivity_amount")) {
                        // The fallback of 0 only applies if the stored value is not a long, since
                        // containsKey has already confirmed the key exists.
                        this.amount = bundle.getLong("CreditSelectFacilityPlanActivity_amount", 0L);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_readExtras_Exception), e, null, 8, null);
        }

    }

    public final void updateSummary() {
        try {
            // The button starts disabled and only onFacilitySelected enables it, so the user must
            // pick a plan before confirming.
            this.setConfirmEnabled(false);
            SetTextView textView;
            switch (this.hostName) {
                case "PURCHASE":
                    textView = (SetTextView)this._$_findCachedViewById(R.id.tvCreditFacilityTotalAmount);
                    // The three amount-based flows differ only in the label and button text; all
                    // show the raw amount passed in the intent.
                    textView.setText(ActivityHelper.formatAmount$default(this.amount, false, 2, null));
                    textView = (SetTextView)this._$_findCachedViewById(R.id.tvCreditSelectFacilityPlan);
                    textView.setText(AppUtils.INSTANCE.getString(R.string.credit_select_facility_plan_activity_update_summary_label));
                    ((SetButton)this._$_findCachedViewById(R.id.btnSelectFacilityPlan)).setText(AppUtils.INSTANCE.getString(R.string.credit_select_facility_plan_activity_update_summary_button_2));
                    break;
                case "TRANSFER_ACCOUNT":
                    textView = (SetTextView)this._$_findCachedViewById(R.id.tvCreditFacilityTotalAmount);
                    textView.setText(ActivityHelper.formatAmount$default(this.amount, false, 2, null));
                    textView = (SetTextView)this._$_findCachedViewById(R.id.tvCreditSelectFacilityPlan);
                    textView.setText(AppUtils.INSTANCE.getString(R.string.credit_select_facility_plan_activity_update_summary_label_3));
                    ((SetButton)this._$_findCachedViewById(R.id.btnSelectFacilityPlan)).setText(AppUtils.INSTANCE.getString(R.string.credit_select_facility_plan_activity_update_summary_button));
                    break;
                case "TRANSFER_TO_CARD":
                    textView = (SetTextView)this._$_findCachedViewById(R.id.tvCreditFacilityTotalAmount);
                    textView.setText(ActivityHelper.formatAmount$default(this.amount, false, 2, null));
                    textView = (SetTextView)this._$_findCachedViewById(R.id.tvCreditSelectFacilityPlan);
                    textView.setText(AppUtils.INSTANCE.getString(R.string.credit_select_facility_plan_activity_update_summary_label_4));
                    ((SetButton)this._$_findCachedViewById(R.id.btnSelectFacilityPlan)).setText(AppUtils.INSTANCE.getString(R.string.credit_select_facility_plan_activity_update_summary_button));
                    break;
                case "STATEMENT":
                    // The statement is parsed here and again in sendAmount; both must agree on the
                    // payable amount shown and the amount requested.
                    ExposeStatement exposeStatement = ActivityHelper.fromJson(this.exposeStatementJson, ExposeStatement.class);
                    textView = (SetTextView)this._$_findCachedViewById(R.id.tvCreditFacilityTotalAmount);
                    textView.setText(ActivityHelper.formatAmount$default(exposeStatement.getPayableAmount(), false, 2, null));
                    textView = (SetTextView)this._$_findCachedViewById(R.id.tvCreditSelectFacilityPlan);
                    textView.setText(AppUtils.INSTANCE.getString(R.string.credit_select_facility_plan_activity_update_summary_label_2));
                    ((SetButton)this._$_findCachedViewById(R.id.btnSelectFacilityPlan)).setText(AppUtils.INSTANCE.getString(R.string.credit_select_facility_plan_activity_update_summary_button_2));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_updateSummary_Exception), e, null, 8, null);
        }

    }

    public final void sendAmount() {
        try {
            switch (this.hostName) {
                case "PURCHASE":
                case "TRANSFER_ACCOUNT":
                case "TRANSFER_TO_CARD":
                    // The same amount shown in the summary is sent, so the plans always match the
                    // displayed total.
                    this.creditSelectFacilityPlanController.requestFacilities(this.amount);
                    break;
                case "STATEMENT":
                    ExposeStatement exposeStatement = ActivityHelper.fromJson(this.exposeStatementJson, ExposeStatement.class);
                    this.creditSelectFacilityPlanController.requestFacilities(exposeStatement.getPayableAmount());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_sendAmount_Exception), e, null, 8, null);
        }

    }

    public final void setConfirmEnabled(boolean isEnable) {
        try {
            SetButton button;
            if (isEnable) {
                button = (SetButton)this._$_findCachedViewById(R.id.btnSelectFacilityPlan);
                button.setEnabled(true);
                ((SetButton)this._$_findCachedViewById(R.id.btnSelectFacilityPlan)).setButtonBackground(R.drawable.bg_credit_contract_1);
            } else {
                button = (SetButton)this._$_findCachedViewById(R.id.btnSelectFacilityPlan);
                button.setEnabled(false);
                ((SetButton)this._$_findCachedViewById(R.id.btnSelectFacilityPlan)).setButtonBackground(R.drawable.bg_credit_contract_2);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_setConfirmEnabled_Exception), e, null, 8, null);
        }

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            AppLogger.INSTANCE.debug("CreditSelectFacilityPlanActivity onResume(), isCreditDeferredFeesActivityFinished = " + PaymentEventBus.isDeferredFeesFinished());
            // The flag is read from PaymentEventBus rather than from a result, so returning here
            // after CreditDeferredFeesActivity completes closes this screen too.
            if (PaymentEventBus.isDeferredFeesFinished()) {
                this.finish();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_onResume_Exception), e, null, 8, null);
        }

    }

    public final void observePlans() {
        try {
            // The observer is bound to this activity's lifecycle, so updates stop after the
            // activity is destroyed and resume while it is started.
            this.getViewModel().getCalculatedFacilities().observe(this, new Observer<List<CtmsCalculatedFacility>>() {
                @Override
                public final void onChanged(List<CtmsCalculatedFacility> it) {
                    CreditSelectFacilityPlanActivity.this.showFacilityPlans(it);
                }
            });
            // Seeds the view model with an empty list before any request, which through the
            // observer above clears the plan list.
            this.getViewModel().setCalculatedFacilities(new ArrayList<>());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_onChanged2_Exception), e, null, 8, null);
        }

    }

    public final void creditSelectFacilityPlanClicked(View view) {
        try {
            AppLogger.INSTANCE.debug("creditSelectFacilityPlanClicked itemSelected = " + this.selectedFacility);
            // Guards against a click before any row is chosen; the button is also disabled in that
            // state.
            if (this.selectedFacility == null) {
                return;
            }

            switch (this.hostName) {
                case "PURCHASE":
                    this.submitPurchase();
                    break;
                case "TRANSFER_ACCOUNT":
                    this.submitTransferAccount();
                    break;
                case "TRANSFER_TO_CARD":
                    this.submitTransferToCard();
                    break;
                case "STATEMENT":
                    // Unlike the other branches, this one does not finish; the screen stays open
                    // until onResume sees the deferred fees flag.
                    this.openDeferredFees();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_creditSelectFacilityPlanClicked_Exception), e, null, 8, null);
        }

    }

    public final void openDeferredFees() {
        try {
            CtmsCalculatedFacility facility = Objects.requireNonNull(this.selectedFacility);
            String selectedFacilityJson = ActivityHelper.toJson(facility);
            // The selected plan is sent as JSON along with the unchanged customer and statement
            // JSON.
            this.startActivity(CreditDeferredFeesActivity.Companion.createIntent(this, this.customerInfoJson, selectedFacilityJson, this.exposeStatementJson));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_openDeferredFees_Exception), e, null, 8, null);
        }

    }

    public final void submitTransferAccount() {
        try {
            CtmsCalculatedFacility facility = Objects.requireNonNull(this.selectedFacility);
            String installmentCount = facility.getInstallmentCount();
            // Only this flow sends the amount along with the installment count, as a Pair of
            // amount and count.
            PaymentEventBus.transferAccountEvents().setValue(new Pair<>(this.amount, installmentCount));
            // Finishing right after setValue returns the user to the flow listening on the bus.
            this.finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_submitTransferAccount_Exception), e, null, 8, null);
        }

    }

    public final void submitTransferToCard() {
        try {
            CtmsCalculatedFacility facility = Objects.requireNonNull(this.selectedFacility);
            String installmentCount = facility.getInstallmentCount();
            PaymentEventBus.transferToCardEvents().setValue(installmentCount);
            this.finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_submitTransferToCard_Exception), e, null, 8, null);
        }

    }

    public final void submitPurchase() {
        try {
            CtmsCalculatedFacility facility = Objects.requireNonNull(this.selectedFacility);
            String installmentCount = facility.getInstallmentCount();
            PaymentEventBus.purchaseEvents().setValue(installmentCount);
            this.finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_submitPurchase_Exception), e, null, 8, null);
        }

    }

    public final void showFacilityPlans(List<CtmsCalculatedFacility> data) {
        try {
            // An empty list detaches the adapter rather than showing an empty one, so no stale
            // rows remain from an earlier result.
            if (data.isEmpty()) {
                RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rvCreditFacilityPlan);
                recyclerView.setAdapter(null);
            } else {
                this.populateList(data);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_showFacilityPlans_Exception), e, null, 8, null);
        }

    }

    public final void populateList(List<CtmsCalculatedFacility> data) {
        try {
            // A new adapter and selection observer are created on every update, so a selection
            // from an earlier list does not carry over.
            CreditFacilityPlanAdapter adapter = new CreditFacilityPlanAdapter(this);
            List<CalculatedFacilitySelectable> dataSet = new ArrayList<>();

            // Wrap each plan with its position and an initial unselected state.
            int index = 0;
            for (CtmsCalculatedFacility item : data) {
                // For example, three plans become rows with indexes 0, 1 and 2, each starting
                // unselected.
                dataSet.add(new CalculatedFacilitySelectable(index, false, item));
                index++;
            }

            adapter.submitItems(dataSet);
            // Selection flows from the adapter's LiveData into onFacilitySelected, which is the
            // only place selectedFacility is set.
            adapter.getSelectedItem().observe(this, new Observer<CalculatedFacilitySelectable>() {
                @Override
                public final void onChanged(CalculatedFacilitySelectable it) {
                    CreditSelectFacilityPlanActivity.this.onFacilitySelected(it);
                }
            });
            RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.rvCreditFacilityPlan);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_onChanged_Exception), e, null, 8, null);
        }

    }

    public final void onFacilitySelected(CalculatedFacilitySelectable item) {
        try {
            AppLogger.INSTANCE.debug("observerCreditSelectFacilityPlanLiveData item = " + item);
            // Only the wrapped facility is kept; the index and selected flag from the row are not
            // stored.
            this.selectedFacility = item.getCtmsCalculatedFacility();
            this.setConfirmEnabled(true);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditSelectFacilityPlanActivity_onFacilitySelected_Exception), e, null, 8, null);
        }

    }

    public final CalculatedFacilitiesViewModel getViewModel() {
        return (CalculatedFacilitiesViewModel)this.viewModel.getValue();
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A lookup that finds no view stores null, and since get then returns null again, the next
        // call repeats findViewById for that id.
        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public CreditSelectFacilityPlanActivity() {
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // The view model is declared here as a Kotlin Lazy with no extra parameters; the instance
        // is made only when getViewModel first asks for it.
        this.viewModel = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CalculatedFacilitiesViewModel.class), null, null, null, parameters);
        // Empty defaults keep the string switches from failing on null when extras are missing; an
        // empty hostName falls to the default branches.
        this.customerInfoJson = "";
        this.exposeStatementJson = "";
        this.hostName = "";
    }
}
