/*
 * Hosts a web page for one entertainment service type and connects the page's purchase requests to
 * the app's payment flow. onCreate runs initialize, which builds the PurchaseFlow controller,
 * reads the service type from the launching intent, fills the header, subscribes to the
 * CodeViewModel and then requests an invitation code. When the code LiveData fires, a page URL
 * carrying the code and the type is loaded into the WebView. Links containing appHost are parsed
 * for amount, traceNumber and gameTitle, which open a pre-invoice sheet. The chosen payment type
 * decides whether the controller is paid at once or after a gateway result arrives through
 * onPaymentData, and the success LiveData reports the outcome back to the page through JavaScript.
 */
package ir.velvarex.etc.ui.entertainmentSystem;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.CodeViewModel;
import com.google.sgom2.ConnectivityHelper;
import com.google.sgom2.PurchaseFlow;
import com.google.sgom2.EntertainmentSystemTypes;
import com.google.sgom2.EntertainmentType;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import com.google.sgom2.WebViewHelperKt;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.SetPaymentData;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;

public final class EntertainmentActivity extends AppCompatActivity implements PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {
    /**
     * Shared Companion instance that callers use to build the launch Intent, so the extras always
     * use the keys readIntentExtras expects.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Resolved lazily through Koin's viewModelByClass with no key and an empty parameter list, so
     * the CodeViewModel is created on the first getViewModel call and tied to this activity's
     * lifecycle.
     */
    public final Lazy viewModel$delegate;
    /**
     * Assigned in initialize. Each use checks it first, and if it is still null an
     * uninitialized-property exception is thrown, which the surrounding catch logs.
     */
    public PurchaseFlow controller;
    /**
     * Empty until updatePageUrl builds it; loadPageIfReady treats the empty string as not ready
     * and loads nothing.
     */
    public String pageUrl;
    /**
     * Substring that marks a link as a payment request instead of ordinary navigation; the match
     * is a plain substring test anywhere in the URL.
     */
    public String appHost;
    public String gameTitle;
    /**
     * Price parsed from the page's payment link in parseRedirectUrl and passed unchanged to
     * payGame.
     */
    public long servicePrice;
    public String traceNumber;
    /**
     * Stays -1 when the intent carries no type. setupHeader and the page URL both depend on it, so
     * it must be read before either runs.
     */
    public int serviceType;
    /**
     * 0 means the controller settles the payment without a gateway transaction number, and 1 means
     * it passes the gateway's number. It is set in startPayment and read back in onPaymentData, so
     * it must keep its value between those two calls.
     */
    public int paymentType;
    /**
     * Created on first lookup; maps view ids to views found by findViewById.
     */
    public HashMap viewCache;

    public EntertainmentActivity() {
        super();
        String key = null;
        Function0<ParameterList> parameters = ParameterListKt.emptyParameterDefinition();
        this.viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(CodeViewModel.class), key, null, null, parameters);
        // Defaults mark "nothing known yet": empty strings for URL, title and trace number, and -1
        // for both type fields.
        this.pageUrl = "";
        this.appHost = "setapp";
        this.gameTitle = "";
        this.traceNumber = "";
        this.serviceType = -1;
        this.paymentType = -1;
    }

    public final CodeViewModel getViewModel() {
        return (CodeViewModel) this.viewModel$delegate.getValue();
    }

    @Override // com.google.sgom2.PreInvoiceBottomSheetFragment.PaymentSelectionListener
    public void onPaymentConfirmed(final long finalPrice, final PaymentType setPaymentType) {
        Intrinsics.checkNotNullParameter(setPaymentType, "setPaymentType");
        AppLogger.INSTANCE.debug("EntertainmentActivity onPayClicked = " + finalPrice + " , " + setPaymentType);
        startPayment(finalPrice, setPaymentType);
    }

    /**
     * Routes the payment by type. Unknown types do nothing, and any exception is logged rather
     * than thrown, so a failed start leaves the sheet closed with no payment.
     */
    public final void startPayment(final long finalPrice, PaymentType setPaymentType) {
        try {
            switch (setPaymentType) {
                // Pays straight through the controller with no gateway round trip. It passes
                // servicePrice from the parsed link, payment type 0 and an empty transaction
                // number.
                case Ewallet:
                    this.paymentType = 0;
                    PurchaseFlow entertainmentController = this.controller;
                    if (entertainmentController != null) {
                        entertainmentController.payGame(this.traceNumber, this.servicePrice, this.gameTitle, 0, "", this.serviceType);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                        throw null;
                    }
                // The gateway charges finalPrice. This activity is passed both as the Context and
                // as the PaymentDataListener, so the result comes back through onPaymentData,
                // which sees paymentType 1.
                case Shaparaki:
                    this.paymentType = 1;
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, finalPrice, this);
                    return;
                // Also goes through the gateway, but with paymentType 0. The later
                // handlePaymentResponse call therefore pays the controller with an empty
                // transaction number instead of the gateway's number.
                case EwalletRemainShaparaki:
                    this.paymentType = 0;
                    new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, finalPrice, this);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_startPayment_Exception), e, null, 8, null);
        }
    }

    @Override // com.google.sgom2.PaymentDataListener
    public void onPaymentData(final SetPaymentData response) {
        Intrinsics.checkNotNullParameter(response, "response");
        handlePaymentResponse(this.paymentType, response);
    }

    /**
     * Completes a gateway payment through the controller. For example, after a Shaparaki payment
     * (type 1), payGame receives the response's e-wallet transaction number. After an
     * EwalletRemainShaparaki payment (type 0), it receives an empty string. Any other type value
     * is ignored.
     */
    public final void handlePaymentResponse(int paymentType, final SetPaymentData setPaymentData) {
        try {
            AppLogger.INSTANCE.debug("EntertainmentActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            AppLogger.INSTANCE.debug("EntertainmentActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            // Type 0 falls through to the wallet branch below, type 1 is handled inside, and every
            // other value returns without paying.
            if (paymentType != 0) {
                if (paymentType == 1) {
                    PurchaseFlow entertainmentController = this.controller;
                    if (entertainmentController != null) {
                        entertainmentController.payGame(this.traceNumber, this.servicePrice, this.gameTitle, paymentType, setPaymentData.getEwalletTransactionNumber(), this.serviceType);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                        throw null;
                    }
                }
                return;
            }
            PurchaseFlow walletController = this.controller;
            if (walletController != null) {
                walletController.payGame(this.traceNumber, this.servicePrice, this.gameTitle, paymentType, "", this.serviceType);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_handlePaymentResponse_Exception), e, null, 8, null);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            PaymentResultHandler.handleActivityResult$default(this, this, requestCode, resultCode, data, null, 32, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ActivityHelper.setupActivity(this);
            setContentView(R.layout.activity_entertainment);
            initialize();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_onCreate_Exception), e, null, 8, null);
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        try {
            if (((WebView) _$_findCachedViewById(R.id.webView)).canGoBack()) {
                ((WebView) _$_findCachedViewById(R.id.webView)).goBack();
            } else {
                AppLogger.INSTANCE.showToast(AppUtils.INSTANCE.getString(R.string.entertainment_activity_on_back_pressed_message));
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_onBackPressed_Exception), e, null, 8, null);
        }
    }

    /**
     * The order matters. The controller is created first because loadInvitationCode and the
     * payment paths use it. readIntentExtras runs before setupHeader because the header depends on
     * serviceType. The observers are registered before the code is requested. One try block covers
     * all steps, so an exception skips the rest.
     */
    public final void initialize() {
        try {
            this.controller = new PurchaseFlow(this, getViewModel());
            readIntentExtras();
            setupHeader();
            observeViewModel();
            loadInvitationCode();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_initialize_Exception), e, null, 8, null);
        }
    }

    /**
     * An unknown type, where fromId returns null, falls back to the default icon and the default
     * title string.
     */
    public final void setupHeader() {
        try {
            final EntertainmentType entertainmentType = EntertainmentSystemTypes.fromId(this.serviceType);
            int iconRes = entertainmentType != null ? entertainmentType.getIconRes() : R.drawable.ic_data_15;
            int titleRes = entertainmentType != null ? entertainmentType.getTitleRes() : R.string.entertainment_activity_setup_header_title;
            ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(iconRes);
            SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
            Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
            tvPageName.setText(getString(titleRes));
            // Finishes the activity directly and bypasses onBackPressed, so the WebView history is
            // not walked.
            _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EntertainmentActivity.this.finish();
                }
            });
            SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
            Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
            ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_onClick_Exception), e, null, 8, null);
        }
    }

    /**
     * Reads the type from the nested bundle written by Companion.newIntent. A missing bundle or
     * key leaves serviceType at -1.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent().getBundleExtra("EntertainmentActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("EntertainmentActivity_BUNDLE_KEY");
                if (bundle != null && bundle.containsKey("EntertainmentActivity_serviceType")) {
                    this.serviceType = bundle.getInt("EntertainmentActivity_serviceType", -1);
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_readIntentExtras_Exception), e, null, 8, null);
        }
    }

    /**
     * Guard used after the URL is built. The page is opened only once pageUrl is non-empty.
     */
    public final void loadPageIfReady() {
        try {
            if (Intrinsics.areEqual(this.pageUrl, "")) {
                return;
            }
            AppLogger.INSTANCE.debug("url = " + this.pageUrl);
            openWebView();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_loadPageIfReady_Exception), e, null, 8, null);
        }
    }

    /**
     * A stored invitation code that passes isValidHexToken is submitted to the view model.
     * Otherwise the controller is asked to fetch one, so a new code is only requested when the
     * stored one fails that check.
     */
    public final void loadInvitationCode() {
        try {
            String invitationCode = G.Companion.getPreferenceHelper().getInvitationCode();
            if (ConnectivityHelper.INSTANCE.isValidHexToken(invitationCode)) {
                getViewModel().submitCode(invitationCode);
                return;
            }
            PurchaseFlow controller = this.controller;
            if (controller != null) {
                controller.fetchInvitationCode();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_loadInvitationCode_Exception), e, null, 8, null);
        }
    }

    /**
     * Both observers follow this activity's lifecycle. The try only covers registration;
     * exceptions raised later inside the callbacks are not caught here.
     */
    public final void observeViewModel() {
        try {
            getViewModel().getCodeLiveData().observe(this, new Observer<String>() {
                @Override
                public final void onChanged(final String it) {
                    String code = it;
                    // A null emission fails this check and throws from the callback before
                    // updatePageUrl is reached.
                    Intrinsics.checkNotNullExpressionValue(code, "it");
                    EntertainmentActivity.access$onInvitationCodeReceived(EntertainmentActivity.this, code);
                }
            });
            getViewModel().getSuccessLiveData().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(final Boolean it) {
                    Boolean isSuccess = it;
                    Intrinsics.checkNotNullExpressionValue(isSuccess, "it");
                    EntertainmentActivity.access$onPaymentStatusReceived(EntertainmentActivity.this, isSuccess.booleanValue());
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * The URL uses the code stored in preferences, and the observed code is only logged. For
     * example, with base page B, stored code C and serviceType 2, pageUrl becomes B?Code=C&type=2.
     */
    public final void updatePageUrl(String code) {
        try {
            AppLogger.INSTANCE.debug("observerInvitationCode = " + code);
            this.pageUrl = AppUtils.INSTANCE.getString(R.string.entertainment_page_url) + "?Code=" + G.Companion.getPreferenceHelper().getInvitationCode() + "&type=" + this.serviceType;
            loadPageIfReady();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_updatePageUrl_Exception), e, null, 8, null);
        }
    }

    /**
     * Reports the outcome to the page by calling window.market.payInfo with the boolean and the
     * stored pay info. The pay info is concatenated directly into the script source, so it must
     * already be valid JavaScript. The reporting balance is refreshed afterwards.
     */
    public final void notifyPaymentResult(boolean isSuccess) {
        try {
            AppLogger.INSTANCE.debug("observerIsPaymentSuccessful isSuccess = " + isSuccess);
            ((WebView) _$_findCachedViewById(R.id.webView)).evaluateJavascript("javascript: window.market.payInfo(" + isSuccess + "," + G.Companion.getPreferenceHelper().getPayInfo() + ")", null);
            ApiRequests.fetchReportingBalance(this);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_notifyPaymentResult_Exception), e, null, 8, null);
        }
    }

    public final void openWebView() {
        try {
            // The loading dialog can be cancelled by a touch outside or by back. Cancelling it
            // finishes the whole activity, not just the loading.
            SetLoadingDialog loadingDialog = new SetLoadingDialog(this);
            loadingDialog.showSetLoading();
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(final DialogInterface it) {
                    AppLogger.INSTANCE.debug("loadingDialog.setOnCancelListener");
                    EntertainmentActivity.this.finish();
                }
            });
            WebView webView = (WebView) _$_findCachedViewById(R.id.webView);
            Intrinsics.checkNotNullExpressionValue(webView, "webView");
            // Links with the app prefix carry a payment request; any other link loads in the WebView.
            final class UrlLoadingCallback extends Lambda implements Function1 {
                UrlLoadingCallback() {
                    super(1);
                }

                @Override
                public Object invoke(final Object obj) {
                    invoke((String) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(final String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    String url = it;
                    // Case-sensitive substring test (ignoreCase is false), so the marker may
                    // appear anywhere in the URL, not only in the host.
                    if (StringsKt.contains(url, EntertainmentActivity.access$getAppHost$p(EntertainmentActivity.this), false)) {
                        EntertainmentActivity.access$handleUrl(EntertainmentActivity.this, url);
                    } else {
                        ((WebView) EntertainmentActivity.this._$_findCachedViewById(R.id.webView)).loadUrl(url);
                    }
                }
            }
            // The helper-built client receives the loading dialog and the callback above, so link
            // handling goes through UrlLoadingCallback.
            webView.setWebViewClient(WebViewHelperKt.createWebViewClient(this, loadingDialog, new UrlLoadingCallback()));
            WebView configuredWebView = (WebView) _$_findCachedViewById(R.id.webView);
            Intrinsics.checkNotNullExpressionValue(configuredWebView, "webView");
            // The WebView is configured before the final loadUrl so its settings already apply to
            // the first page load.
            WebViewHelperKt.configureWebView(this, configuredWebView);
            ((WebView) _$_findCachedViewById(R.id.webView)).loadUrl(this.pageUrl);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_invoke_Exception), e, null, 8, null);
        }
    }

    // Reads amount, traceNumber and gameTitle from the query string and opens the pre-invoice sheet.
    public final void parseRedirectUrl(String url) {
        try {
            // Splits on "?" and takes the second piece. A URL with no "?" makes get(1) throw, and
            // the outer catch logs it, so nothing else happens. With several "?", only the text
            // between the first and second is used.
            List urlParts = StringsKt.split(url, new String[]{"?"}, false, 0);
            List params = StringsKt.split((CharSequence) urlParts.get(1), new String[]{"&"}, false, 0);
            Object match = null;
            // Finds the first parameter whose name starts with "amount", ignoring case. It is a
            // prefix test, so "amountX=5" would also match.
            Iterator amountIterator = params.iterator();
            while (true) {
                if (!amountIterator.hasNext()) {
                    match = null;
                    break;
                }
                match = amountIterator.next();
                if (StringsKt.startsWith((String) match, "amount", true)) {
                    break;
                }
            }
            String amountParam = (String) match;
            // Takes the text after the last "=". For example, "amount=15000" gives "15000". A bare
            // "amount" gives "amount" itself, which later fails parseLong.
            String amountValue = amountParam != null ? StringsKt.split(amountParam, new String[]{"="}, false, 0).get(CollectionsKt.getLastIndex(StringsKt.split(amountParam, new String[]{"="}, false, 0))) : null;
            Iterator traceNumberIterator = params.iterator();
            while (true) {
                if (!traceNumberIterator.hasNext()) {
                    match = null;
                    break;
                }
                match = traceNumberIterator.next();
                if (StringsKt.startsWith((String) match, "traceNumber", true)) {
                    break;
                }
            }
            String traceNumberParam = (String) match;
            final String traceNumberValue = traceNumberParam != null ? StringsKt.split(traceNumberParam, new String[]{"="}, false, 0).get(CollectionsKt.getLastIndex(StringsKt.split(traceNumberParam, new String[]{"="}, false, 0))) : null;
            Iterator gameTitleIterator = params.iterator();
            while (true) {
                if (!gameTitleIterator.hasNext()) {
                    match = null;
                    break;
                }
                match = gameTitleIterator.next();
                if (StringsKt.startsWith((String) match, "gameTitle", true)) {
                    break;
                }
            }
            String gameTitleParam = (String) match;
            String gameTitleValue = gameTitleParam != null ? StringsKt.split(gameTitleParam, new String[]{"="}, false, 0).get(CollectionsKt.getLastIndex(StringsKt.split(gameTitleParam, new String[]{"="}, false, 0))) : null;
            // All three values are required. If any is missing, no field changes and no sheet is
            // shown.
            if (amountValue != null && gameTitleValue != null && traceNumberValue != null) {
                // A non-numeric amount throws here, before any field is assigned, and the outer
                // catch logs it.
                this.servicePrice = Long.parseLong(amountValue);
                this.traceNumber = traceNumberValue;
                try {
                    // If decoding fails, the title becomes empty, but the sheet is still shown
                    // with the parsed price and trace number.
                    String decoded = URLDecoder.decode(gameTitleValue, "UTF-8");
                    Intrinsics.checkNotNullExpressionValue(decoded, "URLDecoder.decode(gameTitleValue, \"UTF-8\")");
                    gameTitleValue = decoded;
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_parseRedirectUrl2_Exception), e, null, 8, null);
                    gameTitleValue = "";
                }
                this.gameTitle = gameTitleValue;
                showPreInvoiceSheet();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_parseRedirectUrl_Exception), e, null, 8, null);
        }
    }

    /**
     * The sheet receives the fixed title, gameTitle, servicePrice and an empty last argument. This
     * activity implements PaymentSelectionListener, whose onPaymentConfirmed then starts the
     * payment.
     */
    public final void showPreInvoiceSheet() {
        try {
            PreInvoiceBottomSheetFragment.Companion preInvoiceCompanion = PreInvoiceBottomSheetFragment.Companion;
            PreInvoiceBottomSheetFragment preInvoiceSheet = PreInvoiceBottomSheetFragment.Companion.newInstance(AppUtils.INSTANCE.getString(R.string.entertainment_activity_show_pre_invoice_sheet_title), this.gameTitle, this.servicePrice, "");
            preInvoiceSheet.show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.EntertainmentActivity_showPreInvoiceSheet_Exception), e, null, 8, null);
        }
    }

    /**
     * Looks up a view by id once and keeps it. A null result is stored too, but because get then
     * returns null, the next call repeats findViewById.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View foundView = findViewById(i);
            this.viewCache.put(i, foundView);
            return foundView;
        }
        return view;
    }

    /**
     * Static bridges that let the anonymous observers and the local URL callback reach this
     * instance's members.
     */
    public static final void access$handleUrl(EntertainmentActivity entertainmentActivity, String url) {
        entertainmentActivity.parseRedirectUrl(url);
    }

    public static final String access$getAppHost$p(EntertainmentActivity entertainmentActivity) {
        return entertainmentActivity.appHost;
    }

    public static final void access$onInvitationCodeReceived(EntertainmentActivity entertainmentActivity, String code) {
        entertainmentActivity.updatePageUrl(code);
    }

    public static final void access$onPaymentStatusReceived(EntertainmentActivity entertainmentActivity, boolean isSuccess) {
        entertainmentActivity.notifyPaymentResult(isSuccess);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Puts the type inside a nested Bundle under the keys readIntentExtras reads. Any int is
         * accepted, and setupHeader falls back to defaults when the type is unknown.
         */
        public final Intent newIntent(Context context, int serviceType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, (Class<?>) EntertainmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("EntertainmentActivity_serviceType", serviceType);
            intent.putExtra("EntertainmentActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }
}
