/*
 * Shows a customer's credit statements and credit facilities in two tabs and runs the payment flow
 * for a chosen statement. A customer profile arrives as JSON in the launching intent. Whenever it
 * is needed, the profile's default account is looked up, and that account's payment type decides
 * whether both tabs are offered or only one. Tab 1 loads customer statements through the
 * controller and shows facilities, tab 2 loads statements, and view-model lists reach the shared
 * RecyclerView only when they match the current tab. Picking a statement stores it in
 * selectedStatement and opens a pre-invoice sheet; a confirmed payment sets paymentType and
 * launches a gateway, returned payment data becomes a receipt for the view model, and a receipt
 * emitted by the view model opens the receipt screen.
 */
package ir.velvarex.etc.ui.credit.statement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CreditFacilityAdapter;
import com.google.sgom2.CreditStatementAdapter;
import com.google.sgom2.CreditStatementController;
import com.google.sgom2.CreditStatementViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.PaymentEventBus;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.PaymentGatewayHelper;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.StatementFilters;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetSimpleSwipper;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.CreditStatementReceipt;
import ir.velvarex.etc.model.SetPaymentData;
import ir.velvarex.etc.model.setPlus.CreditAccountInfo;
import ir.velvarex.etc.model.setPlus.CtmsCustomerInfoData;
import ir.velvarex.etc.model.setPlus.ExposeStatement;
import ir.velvarex.etc.model.setPlus.FacilityExpose;
import ir.velvarex.etc.ui.credit.installment.CreditInstallmentActivity;
import ir.velvarex.etc.ui.credit.selectFacilityPlan.CreditSelectFacilityPlanActivity;
import ir.velvarex.etc.ui.invoice.CreditReceiptActivity;
import ir.velvarex.etc.utlility.ExtensionsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

/**
 * Acts as its own listener for the pre-invoice sheet's payment choice, returned payment data,
 * swiper tab selection and touch gestures on the list. Most methods catch Exception and log it
 * under their own string resource, so a failure leaves the screen in whatever state it reached
 * instead of crashing.
 */
public final class CreditStatementActivity extends AppCompatActivity implements PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener, SetSimpleSwipper.OnItemSelectedListener, GestureDetector.OnGestureListener {
    /**
     * Shared, stateless builder for the launch intent, created through the marker constructor,
     * which only delegates to the no-argument one.
     */
    public static final IntentFactory factory = new IntentFactory(null);
    /**
     * View lookup cache keyed by view id, created lazily by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Created in initialize before any tab is selected; onSetSimpleSwipperItemSelected throws if
     * it is still unset.
     */
    public CreditStatementController creditStatementController;
    /**
     * Stays null until setupGestureListener runs, which only happens when both tabs are offered;
     * the touch listener checks for null.
     */
    public GestureDetectorCompat gestureDetector;
    /**
     * Statement the user last picked, set in showPreInvoiceSheet. startPayment,
     * handlePaymentResponse and buildStatementRequestJson all require it to be non-null; if none
     * was picked they throw and end in their catch blocks.
     */
    public ExposeStatement selectedStatement;
    public final Lazy viewModel$delegate;
    /**
     * Parsed again by every method that needs the default account rather than kept as an object.
     */
    public String customerInfoJson = "";
    /**
     * Selected tab: 1 or 2 once a tab is chosen, 0 before that. While it is 0 neither list handler
     * filters, so either list can be shown.
     */
    public int currentItem;
    /**
     * Set to 2 when a Shaparaki payment starts; handlePaymentResponse acts only on that value, so
     * while it is -1 payment data is ignored.
     */
    public int paymentType = -1;

    public CreditStatementActivity() {
        String key = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        // The view model is resolved lazily through Koin with no qualifier key and an empty
        // parameter list; nothing is created until getViewModel is first called.
        viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CreditStatementViewModel.class), key, null, null, parameters);
    }

    public static final class IntentFactory {
        public IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Nests the profile JSON in its own Bundle under the activity's bundle key.
         * readCustomerInfoFromIntent reads the same two keys, so renaming either side breaks the
         * hand-off. Both arguments must be non-null.
         */
        public final Intent createIntent(Context context, String customerInfoJson) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(customerInfoJson, "customerInfoJson");
            Bundle payload = new Bundle();
            payload.putString("CreditStatementActivity_customerInfoJson", customerInfoJson);
            Intent intent = new Intent(context, CreditStatementActivity.class);
            intent.putExtra("CreditStatementActivity_BUNDLE_KEY", payload);
            return intent;
        }
    }

    /**
     * Called from the pre-invoice sheet once the user confirms; logs the amount and gateway type
     * and hands off to startPayment.
     */
    @Override
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        Intrinsics.checkNotNullParameter(setPaymentType, "setPaymentType");
        try {
            AppLogger.INSTANCE.debug("CreditStatementActivity onPayClicked: amount = " + amount + ", ipgType = " + setPaymentType.name());
            startPayment(amount, setPaymentType);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onPaymentConfirmed_Exception), e, null, 8, null);
        }
    }

    /**
     * Starts a payment for the selected statement: the amount comes from the sheet, the payment id
     * from selectedStatement.
     */
    public final void startPayment(long amount, PaymentType setPaymentType) {
        try {
            // Only the Shaparaki type does anything. Every other PaymentType returns without
            // touching paymentType, so later payment data for it is ignored.
            switch (setPaymentType) {
                case Shaparaki:
                    // Recorded before the gateway sheet opens so that handlePaymentResponse
                    // recognises the data that comes back.
                    paymentType = 2;
                    ExposeStatement statement = selectedStatement;
                    Intrinsics.checkNotNull(statement);
                    // Read now, so the launcher below uses the statement selected at confirmation
                    // time even if selectedStatement changes later.
                    String paymentId = statement.getPaymentId();
                    // Callback run with the gateway the user picks; it captures amount and
                    // paymentId and starts the gateway payment from this activity. The Object
                    // overload casts its argument and returns Unit to satisfy Function1.
                    final class PaymentLauncher extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            invoke((PaymentGateway) o);
                            return Unit.INSTANCE;
                        }

                        public final void invoke(PaymentGateway it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            new GatewayPayment(it).pay(CreditStatementActivity.this, amount, paymentId);
                        }

                        PaymentLauncher() {
                            super(1);
                        }
                    }
                    // The launcher is handed to the helper, which then shows its gateway sheet on
                    // the support fragment manager.
                    PaymentGatewayHelper gatewayHelper = new PaymentGatewayHelper(this, new PaymentLauncher());
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    gatewayHelper.showPaymentGatewaySheet(supportFragmentManager);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_invoke_Exception), e, null, 8, null);
        }
    }

    /**
     * Entry point for payment results delivered through the listener interface; all the work is in
     * handlePaymentResponse.
     */
    @Override
    public void onPaymentData(SetPaymentData response) {
        Intrinsics.checkNotNullParameter(response, "response");
        handlePaymentResponse(response);
    }

    /**
     * The raw payment data is logged before the paymentType check, so data that is then ignored
     * still appears in the debug log.
     */
    public final void handlePaymentResponse(SetPaymentData setPaymentData) {
        try {
            AppLogger.INSTANCE.debug("CreditStatementActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            AppLogger.INSTANCE.debug("CreditStatementActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            // Data arriving when no Shaparaki payment was started here, with paymentType still -1,
            // is dropped.
            if (paymentType == 2) {
                ExposeStatement statement = selectedStatement;
                Intrinsics.checkNotNull(statement);
                // Pairs the statement being paid with the gateway's payment data; the receipt
                // needs both.
                CreditStatementReceipt receipt = new CreditStatementReceipt(statement, setPaymentData);
                getViewModel().submitReceipt(receipt);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_handlePaymentResponse_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored entirely. Otherwise the request JSON is rebuilt at this
        // moment from selectedStatement and the default account, and if that fails the handler
        // receives null.
        if (data != null) {
            PaymentResultHandler.handleActivityResult(this, this, requestCode, resultCode, data, buildStatementRequestJson());
        }
    }

    /**
     * Builds statementNumber and customerId, both as strings. For example, statement 12 and
     * customer 345 give {"statementNumber":"12","customerId":"345"}. Returns null instead of
     * throwing when the profile has no default account or no statement is selected.
     */
    public final JsonObject buildStatementRequestJson() {
        JsonObject jsonObject = null;
        try {
            CtmsCustomerInfoData customerInfo = ActivityHelper.fromJson(customerInfoJson, CtmsCustomerInfoData.class);
            Iterator<CreditAccountInfo> it = customerInfo.getAccountInfos().iterator();
            CreditAccountInfo defaultAccount = null;
            // The first account flagged as default wins and later ones are skipped. If there is
            // none, the null check below throws into the catch block.
            while (it.hasNext()) {
                CreditAccountInfo account = it.next();
                if (account.isDefault()) {
                    defaultAccount = account;
                    break;
                }
            }
            Intrinsics.checkNotNull(defaultAccount);
            int customerId = defaultAccount.getCustomerId();
            JsonObject requestJson = new JsonObject();
            ExposeStatement statement = selectedStatement;
            Intrinsics.checkNotNull(statement);
            requestJson.addProperty("statementNumber", String.valueOf(statement.getStatementNumber()));
            requestJson.addProperty("customerId", String.valueOf(customerId));
            return requestJson;
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_buildStatementRequestJson_Exception), e, null, 8, null);
            return jsonObject;
        }
    }

    /**
     * Closes this screen if the deferred-fees flag in PaymentEventBus is set when it resumes.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            AppLogger.INSTANCE.debug("CreditStatementActivity onResume(), isCreditDeferredFeesActivityFinished = " + PaymentEventBus.isDeferredFeesFinished());
            // The flag is cleared before finishing so that a later instance of this screen is not
            // closed by the same event.
            if (PaymentEventBus.isDeferredFeesFinished()) {
                PaymentEventBus.setDeferredFeesFinished(false);
                finish();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onResume_Exception), e, null, 8, null);
        }
    }

    public final void setupSwiper() {
        // Registers this activity for tab selections and sets the slide animation duration and
        // easing. setupPaymentTabs calls this before it selects the first tab.
        try {
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setOnSetSimpleSwipperItemSelectedListener(this);
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationDuration(100L);
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_setupSwiper_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onSetSimpleSwipperItemSelected(int item) {
        try {
            AppLogger.INSTANCE.debug("CreditStatementActivity onSetSimpleSwipperItemSelected item = " + item + ", currentItem = " + currentItem + " ");
            // Reselecting the current tab does nothing, so a repeated call, such as one following
            // swipItem, does not reload.
            if (currentItem == item) {
                return;
            }
            currentItem = item;
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditStatement);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditStatement");
            // The old tab's adapter is removed first, so its rows are not shown under the new tab
            // while the new data loads.
            recyclerView.setAdapter(null);
            // Tab 2 reloads statements with the controller's default argument, tab 1 continues to
            // the customer lookup below, and any other value only records the tab and leaves the
            // list empty.
            if (item != 1) {
                if (item == 2) {
                    CreditStatementController controller = creditStatementController;
                    if (controller == null) {
                        // Throws if initialize has not yet created the controller; the catch block
                        // logs it.
                        Intrinsics.throwUninitializedPropertyAccessException("creditStatementController");
                    }
                    CreditStatementController.loadStatements$default(controller, null, 1, null);
                    return;
                }
                return;
            }
            // Tab 1 needs the default account's customer id, taken from a freshly parsed profile.
            CtmsCustomerInfoData customerInfo = ActivityHelper.fromJson(customerInfoJson, CtmsCustomerInfoData.class);
            Iterator<CreditAccountInfo> it = customerInfo.getAccountInfos().iterator();
            CreditAccountInfo defaultAccount = null;
            while (it.hasNext()) {
                CreditAccountInfo account = it.next();
                if (account.isDefault()) {
                    defaultAccount = account;
                    break;
                }
            }
            Intrinsics.checkNotNull(defaultAccount);
            int customerId = defaultAccount.getCustomerId();
            CreditStatementController controller = creditStatementController;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditStatementController");
            }
            // The id is passed as a decimal string, so 345 becomes "345".
            controller.loadCustomerStatements(String.valueOf(customerId));
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onSetSimpleSwipperItemSelected_Exception), e, null, 8, null);
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void setupGestureListener() {
        try {
            // The activity is both the detector's context and its listener, so flings arrive in
            // onFling below.
            this.gestureDetector = new GestureDetectorCompat(this, this);
            ((RecyclerView) _$_findCachedViewById(R.id.rvCreditStatement)).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    try {
                        GestureDetectorCompat gestureDetector = CreditStatementActivity.this.gestureDetector;
                        if (gestureDetector != null) {
                            // Returns false whatever the detector decides, so the RecyclerView
                            // still scrolls and handles taps; the detector only watches the
                            // events.
                            gestureDetector.onTouchEvent(event);
                            return false;
                        }
                        return false;
                    } catch (Exception e) {
                        AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onTouch2_Exception), e, null, 8, null);
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onTouch_Exception), e, null, 8, null);
        }
    }

    /**
     * This method and the other gesture stubs return true or do nothing. Because the touch
     * listener discards the detector's result, these values never stop the list from handling
     * touches.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Turns a mostly horizontal fling over the list into a tab change and always reports the fling
     * as handled.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        try {
            AppLogger appLogger = AppLogger.INSTANCE;
            StringBuilder builder = new StringBuilder().append("CreditStatementActivity onFling: motionEvent1.x = ").append(motionEvent1 != null ? Float.valueOf(motionEvent1.getX()) : null).append(", motionEvent1.y = ");
            appLogger.debug(builder.append(motionEvent1 != null ? Float.valueOf(motionEvent1.getY()) : null).toString());
            StringBuilder secondBuilder = new StringBuilder().append("CreditStatementActivity onFling: motionEvent2.x = ").append(motionEvent2 != null ? Float.valueOf(motionEvent2.getX()) : null).append(", motionEvent2.y = ");
            appLogger.debug(secondBuilder.append(motionEvent2 != null ? Float.valueOf(motionEvent2.getY()) : null).toString());
            // Either event may be null, and then no tab changes.
            if (motionEvent1 == null || motionEvent2 == null) {
                return true;
            }
            // Mostly vertical flings do not switch tabs
            float diffY = motionEvent1.getY() - motionEvent2.getY();
            if (Math.abs(diffY) > ((float) 200)) {
                return true;
            }
            // A positive diffX means the finger moved left. For example, start (400, 500) to end
            // (300, 520) gives |diffY| = 20, within 200, and diffX = 100, above 50, so tab 1 is
            // selected. A horizontal move of 50 pixels or less either way changes nothing.
            float diffX = motionEvent1.getX() - motionEvent2.getX();
            if (diffX > ((float) 50)) {
                AppLogger.INSTANCE.debug("CreditStatementActivity onFling Swipe Left!");
                ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(1);
                // The swiper indicator is moved first and then the tab logic runs directly; the
                // currentItem guard makes this call harmless if the swiper already reported the
                // change.
                onSetSimpleSwipperItemSelected(1);
            } else if (motionEvent2.getX() - motionEvent1.getX() > ((float) 50)) {
                AppLogger.INSTANCE.debug("CreditStatementActivity onFling Swipe Right!");
                ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(2);
                onSetSimpleSwipperItemSelected(2);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onFling_Exception), e, null, 8, null);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);
        // initialize looks up views, so it must follow setContentView.
        setContentView(R.layout.activity_credit_statement);
        initialize();
    }

    public final void initialize() {
        try {
            // Clears any leftover finish request so that onResume does not close this new screen
            // at once.
            PaymentEventBus.setDeferredFeesFinished(false);
            // Order matters: the controller must exist and customerInfoJson must be read before
            // setupPaymentTabs selects a tab, and the observers are attached before any tab is
            // chosen. An exception from the controller constructor skips every later step.
            this.creditStatementController = new CreditStatementController(this, getViewModel());
            setupHeader();
            readCustomerInfoFromIntent();
            observeViewModel();
            setupPaymentTabs();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_initialize_Exception), e, null, 8, null);
        }
    }

    public final void setupHeader() {
        try {
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_credit_receipt_4);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
            tvPageName.setText(getString(R.string.credit_statement_activity_setup_header_title));
            // The back arrow behaves like the system back button.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    CreditStatementActivity.this.onBackPressed();
                }
            });
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
            // The wallet deposit text is filled by a shared helper.
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onClick_Exception), e, null, 8, null);
        }
    }

    public final void readCustomerInfoFromIntent() {
        try {
            // The profile must be nested in the bundle built by IntentFactory. A missing bundle or
            // key leaves customerInfoJson empty, and a null value under the key throws into the
            // catch block.
            if (getIntent().getBundleExtra("CreditStatementActivity_BUNDLE_KEY") != null) {
                Bundle payload = getIntent().getBundleExtra("CreditStatementActivity_BUNDLE_KEY");
                if (payload != null && payload.containsKey("CreditStatementActivity_customerInfoJson")) {
                    String string = payload.getString("CreditStatementActivity_customerInfoJson");
                    Intrinsics.checkNotNull(string);
                    this.customerInfoJson = string;
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_readCustomerInfoFromIntent_Exception), e, null, 8, null);
        }
    }

    public final void setupPaymentTabs() {
        try {
            CtmsCustomerInfoData customerInfo = ActivityHelper.fromJson(customerInfoJson, CtmsCustomerInfoData.class);
            Iterator<CreditAccountInfo> it = customerInfo.getAccountInfos().iterator();
            CreditAccountInfo defaultAccount = null;
            while (it.hasNext()) {
                CreditAccountInfo account = it.next();
                if (account.isDefault()) {
                    defaultAccount = account;
                    break;
                }
            }
            Intrinsics.checkNotNull(defaultAccount);
            // A null payment type would throw at hashCode below and leave no tab selected.
            String checkPaymentType = defaultAccount.getPaymentType();
            AppLogger.INSTANCE.debug("CreditStatementActivity checkPaymentType = " + checkPaymentType);
            // The swiper listener is registered before any tab is chosen, even in the single-tab
            // cases where the swiper is then hidden.
            setupSwiper();
            // Each case confirms with equals, so any value other than the two exact strings,
            // including one whose hash collides, reaches the two-tab block after the switch.
            switch (checkPaymentType.hashCode()) {
                case -1986416409:
                    if (!checkPaymentType.equals("NORMAL")) {
                        break;
                    } else {
                        // NORMAL accounts get only tab 2: the swiper is hidden and statements are
                        // loaded.
                        SetSimpleSwipper swipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
                        Intrinsics.checkNotNullExpressionValue(swipper, "setSimpleSwipper");
                        ExtensionsKt.gone(swipper);
                        ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(2);
                        onSetSimpleSwipperItemSelected(2);
                        return;
                    }
                case 1021775489:
                    if (!checkPaymentType.equals("FACILITIES")) {
                        break;
                    } else {
                        // FACILITIES accounts get only tab 1, with the swiper hidden.
                        SetSimpleSwipper swipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
                        Intrinsics.checkNotNullExpressionValue(swipper, "setSimpleSwipper");
                        ExtensionsKt.gone(swipper);
                        ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(1);
                        onSetSimpleSwipperItemSelected(1);
                        return;
                    }
            }
            // Any other payment type shows both tabs and starts on tab 2. Only this branch enables
            // fling switching.
            SetSimpleSwipper swipper = (SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper);
            Intrinsics.checkNotNullExpressionValue(swipper, "setSimpleSwipper");
            ExtensionsKt.visible(swipper);
            ((SetSimpleSwipper) _$_findCachedViewById(R.id.setSimpleSwipper)).swipItem(2);
            onSetSimpleSwipperItemSelected(2);
            setupGestureListener();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_setupPaymentTabs_Exception), e, null, 8, null);
        }
    }

    public final void observeViewModel() {
        try {
            // Each list observer is bound to this activity's lifecycle and forwards data to a
            // handler that drops data belonging to the other tab.
            getViewModel().getStatements().observe(this, new Observer<List<ExposeStatement>>() {
                @Override
                public final void onChanged(List<ExposeStatement> it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    handleStatementList(it);
                }
            });
            // Each load starts right after its observer is attached and uses the default filters.
            getViewModel().loadStatements(StatementFilters.defaultFilters());
            getViewModel().getFacilities().observe(this, new Observer<List<FacilityExpose>>() {
                @Override
                public final void onChanged(List<FacilityExpose> it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    handleFacilityList(it);
                }
            });
            getViewModel().loadFacilities(StatementFilters.defaultFilters());
            getViewModel().getReceipt().observe(this, new Observer<CreditStatementReceipt>() {
                @Override
                public final void onChanged(CreditStatementReceipt it) {
                    openReceipt(it);
                }
            });
            // openReceipt returns on null, so this value opens nothing.
            getViewModel().submitReceipt(null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onChanged3_Exception), e, null, 8, null);
        }
    }

    public final void handleStatementList(List<ExposeStatement> data) {
        try {
            // Statements belong to tab 2, so they are not shown while tab 1 is selected.
            if (currentItem == 1) {
                return;
            }
            // Runs on every emission, so the adapter is rebuilt each time.
            showStatementList(data);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_handleStatementList_Exception), e, null, 8, null);
        }
    }

    /**
     * Mirror of handleStatementList for the facility list.
     */
    public final void handleFacilityList(List<FacilityExpose> data) {
        try {
            // Facilities belong to tab 1, so they are not shown while tab 2 is selected.
            if (currentItem == 2) {
                return;
            }
            showFacilityList(data);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_handleStatementList_Exception), e, null, 8, null);
        }
    }

    public final void openReceipt(CreditStatementReceipt mplStatementReceipt) {
        // A null receipt, such as the one submitted in observeViewModel, is ignored.
        if (mplStatementReceipt != null) {
            try {
                // A balance fetch is requested with an empty second argument, the receipt screen
                // gets the receipt as JSON, and this activity finishes so that back does not
                // return here.
                ApiRequests.fetchCtmsBalance(this, "");
                Intent intent = CreditReceiptActivity.Companion.createIntent(this, false, AppUtils.INSTANCE.getString(R.string.credit_receipt_activity_show_receipt_by_type_type_4), ActivityHelper.toJson(mplStatementReceipt));
                startActivity(intent);
                finish();
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_openReceipt_Exception), e, null, 8, null);
            }
        }
    }

    public final void showStatementList(List<ExposeStatement> list) {
        try {
            // A new adapter and two new observers are created for each emission; the adapter
            // receives the profile JSON as well as the list.
            CreditStatementAdapter adapter = new CreditStatementAdapter(this, customerInfoJson);
            adapter.updateStatements(list);
            // The adapter's selected-statement LiveData leads to the pre-invoice sheet, and its
            // facility-selection LiveData leads to plan selection.
            adapter.getSelectedStatement().observe(this, new Observer<ExposeStatement>() {
                @Override
                public final void onChanged(ExposeStatement it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    showPreInvoiceSheet(it);
                }
            });
            adapter.getFacilitySelection().observe(this, new Observer<ExposeStatement>() {
                @Override
                public final void onChanged(ExposeStatement it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    openSelectFacilityPlan(it);
                }
            });
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditStatement);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditStatement");
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onChanged2_Exception), e, null, 8, null);
            // On failure the list is emptied rather than left showing the other tab's rows.
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditStatement);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditStatement");
            recyclerView.setAdapter(null);
        }
    }

    public final void showPreInvoiceSheet(ExposeStatement item) {
        try {
            AppLogger.INSTANCE.debug("observerCreditStatementLiveData item = " + item);
            // Stored before the sheet opens because the payment callbacks that follow read it.
            this.selectedStatement = item;
            // The sheet shows a fixed prefix followed by the statement number, together with the
            // statement's payable amount.
            PreInvoiceBottomSheetFragment preInvoiceBottomSheetFragment = PreInvoiceBottomSheetFragment.Companion.newInstance(AppUtils.INSTANCE.getString(R.string.preinvoice_information_MELLI), "\u0634\u0645\u0627\u0631\u0647 \u062f\u0648\u0631\u0647 " + item.getStatementNumber(), item.getPayableAmount(), AppUtils.INSTANCE.getString(R.string.log_label_CREDIT_MELLI));
            preInvoiceBottomSheetFragment.show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_showPreInvoiceSheet_Exception), e, null, 8, null);
        }
    }

    public final void openSelectFacilityPlan(ExposeStatement item) {
        try {
            AppLogger.INSTANCE.debug("observerCreditFacilityLiveData item = " + item);
            String exposeStatementJson = ActivityHelper.toJson(item);
            // Mask 16 leaves the fifth argument to its default value
            Intent intent = CreditSelectFacilityPlanActivity.IntentFactory.createIntent$default(CreditSelectFacilityPlanActivity.Companion, this, this.customerInfoJson, exposeStatementJson, "STATEMENT", 0L, 16, null);
            // Unlike openInstallment, this screen stays open behind plan selection.
            startActivity(intent);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_openSelectFacilityPlan_Exception), e, null, 8, null);
        }
    }

    public final void showFacilityList(List<FacilityExpose> dataSet) {
        try {
            // Same per-emission rebuild as showStatementList; choosing a facility opens its
            // installments.
            CreditFacilityAdapter adapter = new CreditFacilityAdapter(this);
            adapter.setFacilities(dataSet);
            adapter.getSelectedFacility().observe(this, new Observer<FacilityExpose>() {
                @Override
                public final void onChanged(FacilityExpose it) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    openInstallment(it);
                }
            });
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditStatement);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditStatement");
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_onChanged_Exception), e, null, 8, null);
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rvCreditStatement);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rvCreditStatement");
            recyclerView.setAdapter(null);
        }
    }

    public final void openInstallment(FacilityExpose item) {
        try {
            AppLogger.INSTANCE.debug("observerCreditFacilityLiveData item = " + item);
            String facilityExposeJson = ActivityHelper.toJson(item);
            Intent intent = CreditInstallmentActivity.Companion.newIntent(this, this.customerInfoJson, facilityExposeJson);
            startActivity(intent);
            // This screen finishes after opening installments, so back skips it.
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.CreditStatementActivity_openInstallment_Exception), e, null, 8, null);
        }
    }

    /**
     * The first call triggers the lazy Koin lookup set up in the constructor, and later calls
     * return the same instance.
     */
    public final CreditStatementViewModel getViewModel() {
        return (CreditStatementViewModel) this.viewModel$delegate.getValue();
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A view that findViewById cannot find is stored as null. A stored null counts as a miss,
        // so the lookup is repeated on every call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
