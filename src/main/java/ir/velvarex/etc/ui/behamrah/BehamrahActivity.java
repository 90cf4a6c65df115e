/*
 * Shows a web page in a WebView and turns payment requests from that page into in-app payments.
 * initial wires a PaymentController to the view model, reads the link from the intent and observes
 * the view model's link and payment result; it then either asks the controller for a link or
 * pushes the given one into the view model, and the link observer loads the page. A navigation
 * starting with the prefix is parsed for amount, traceNumber and title, and a pre-invoice sheet is
 * shown for it. The user's choice either submits a wallet payment at once or starts a gateway
 * payment, whose result comes back through onActivityResult and onPaymentData. The fields carry
 * state between these callbacks, and the payment-result observer calls window.market.settle in the
 * page with the success flag.
 */
package ir.velvarex.etc.ui.behamrah;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.BehamrahViewModel;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PaymentController;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import com.google.sgom2.WebViewHelperKt;

import java.net.URLDecoder;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.model.SetPaymentData;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * The operator's ("Behamrah") page in a WebView. The page link comes from the server; when the
 * page asks for a payment (an address starting with "setapp" carrying amount, traceNumber and
 * title), the pre-invoice is shown, the amount is paid from the wallet or through the gateway, the
 * payment is reported to the server and the page is told the outcome.
 */
public final class BehamrahActivity extends AppCompatActivity implements PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {
    public static final Companion Companion = new Companion();
    /**
     * Resolved lazily on the first getViewModel call, with an empty parameter list.
     */
    public final Lazy viewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(BehamrahViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    /**
     * Created first in initial; getLink, onPaymentConfirmed and onPaymentData all use it.
     */
    public PaymentController controller;
    /**
     * Empty means no link was passed, and initial then asks the controller to fetch one.
     */
    public String link = "";
    /**
     * Navigations whose address starts with this text are handled as payment requests and are
     * never loaded.
     */
    public String redirectUrlPrefix = "setapp";
    /**
     * Set by handlePayRequest and sent again when the payment is submitted.
     */
    public String traceNumber = "";
    public String title = "";
    /**
     * The requested amount; the wallet branch and onPaymentData submit this value rather than the
     * callback's own amount.
     */
    public long amount;
    /**
     * Stays -1 until a method is chosen; it is 0 for the wallet and for wallet plus gateway, and 1
     * for the gateway only.
     */
    public int paymentType = -1;

    public static final class Companion {
        /** link: the page to open; empty asks the server for it. */
        public final Intent createIntent(Context context, String link) {
            Intent intent = new Intent(context, BehamrahActivity.class);
            Bundle bundle = new Bundle();
            // The link travels in a nested bundle, and extractIntentData reads it back with these
            // same two keys.
            bundle.putString("BehamrahActivity_link", link);
            intent.putExtra("BehamrahActivity_BUNDLE_KEY", bundle);
            return intent;
        }
    }

    public final BehamrahViewModel getViewModel() {
        return (BehamrahViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any setup failure is logged, and the activity stays open instead of crashing.
        try {
            setContentView(R.layout.activity_general_web);
            initial();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_initial_Exception), e, null, 8, null);
        }
    }

    public final void initial() {
        // Must come first, because getLink, called below, uses the controller.
        this.controller = new PaymentController(this, getViewModel());
        bindToolbar();
        extractIntentData();
        initialObservers();
        // The observers are attached before this, so a link that is set here or fetched reaches
        // observerBehamrahLink, which loads the page.
        if (this.link.isEmpty()) {
            getLink();
        } else {
            getViewModel().setPaymentLink(this.link);
        }
    }

    public final void bindToolbar() {
        try {
            ((ImageView) findViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_in_app_web_view);
            ((SetTextView) findViewById(R.id.tvPageName)).setText(getString(R.string.bimaran_behamrah));
            // Set last, so an error in either line above leaves the back button without a
            // listener.
            findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_bindToolbar_Exception), e, null, 8, null);
        }
    }

    public final void extractIntentData() {
        try {
            Bundle bundle = getIntent().getBundleExtra("BehamrahActivity_BUNDLE_KEY");
            // A missing bundle or key leaves link empty, and the link is then fetched.
            if (bundle != null && bundle.getString("BehamrahActivity_link") != null) {
                this.link = bundle.getString("BehamrahActivity_link");
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_extractIntentData_Exception), e, null, 8, null);
        }
    }

    public final void getLink() {
        try {
            this.controller.fetchPaymentLink();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_getLink_Exception), e, null, 8, null);
        }
    }

    public final void initialObservers() {
        try {
            // Both observers are tied to this activity's lifecycle.
            getViewModel().getPaymentLink().observe(this, this::observerBehamrahLink);
            getViewModel().getPaymentResult().observe(this, this::observerIsPaymentSuccessful);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_initialObservers_Exception), e, null, 8, null);
        }
    }

    public final void observerBehamrahLink(String link) {
        try {
            // Null or empty values are ignored; each non-empty value sets up the WebView again and
            // loads the link.
            if (link == null || link.isEmpty()) return;
            this.link = link;
            initialWebView();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_observerBehamrahLink_Exception), e, null, 8, null);
        }
    }

    public final void initialWebView() {
        try {
            WebView webView = findViewById(R.id.webView);
            // A new dialog is shown before each load and is passed to the client helper.
            SetLoadingDialog loadingDialog = new SetLoadingDialog(this);
            loadingDialog.showSetLoading();
            WebViewHelperKt.configureWebView(this, webView);
            // Every navigation the client reports goes through here: payment addresses go to
            // handlePayRequest, and any other address loads in the same WebView.
            webView.setWebViewClient(WebViewHelperKt.createWebViewClient(this, loadingDialog, url -> {
                if (url.startsWith(this.redirectUrlPrefix)) {
                    handlePayRequest(url);
                } else {
                    webView.loadUrl(url);
                }
                // The callback is a Kotlin function returning Unit, so Java must return
                // Unit.INSTANCE.
                return Unit.INSTANCE;
            }));
            webView.loadUrl(this.link);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_initialWebView_Exception), e, null, 8, null);
        }
    }

    /** setapp://pay?amount=..&traceNumber=..&title=.. : the page asks for a payment. */
    public final void handlePayRequest(String url) {
        try {
            Uri uri = Uri.parse(url);
            String amountParam = uri.getQueryParameter("amount");
            String traceParam = uri.getQueryParameter("traceNumber");
            // Both amount and traceNumber are required; without either, the request is dropped and
            // no sheet appears.
            if (amountParam == null || traceParam == null) return;
            // For example, amount=150000 stores 150000; a non-numeric value throws, and the outer
            // catch logs it without showing a sheet.
            this.amount = Long.parseLong(amountParam);
            this.traceNumber = traceParam;
            String titleParam = uri.getQueryParameter("title");
            // getQueryParameter has already decoded the title once, so this second pass turns a
            // plus sign into a space: a%2Bb becomes a+b and then a b. A decoding error is logged,
            // title keeps its earlier value, and the sheet still opens.
            try {
                this.title = titleParam == null ? "" : URLDecoder.decode(titleParam, "UTF-8");
            } catch (Exception e) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_handlePayRequest_URLDecoder_decode_Exception), e, null, 8, null);
            }
            // The user's choice from this sheet comes back through onPaymentConfirmed.
            PreInvoiceBottomSheetFragment.Companion.newInstance(getString(R.string.bimaran_behamrah), this.title, this.amount, "")
                    .show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_handlePayRequest_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        // Wallet: the payment is submitted at once with method 0 and an empty transaction number.
        if (setPaymentType == PaymentType.Ewallet) {
            this.paymentType = 0;
            this.controller.submitPayment(this.traceNumber, this.amount, 0, "");
        } else if (setPaymentType == PaymentType.Shaparaki) {
            this.paymentType = 1;
            new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, amount, this);
        } else if (setPaymentType == PaymentType.EwalletRemainShaparaki) {
            this.paymentType = 0;
            new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, amount, this);
        }
    }

    @Override
    public void onPaymentData(SetPaymentData data) {
        // For example, with paymentType 1 the gateway's transaction number is sent, and with 0 an
        // empty string is sent.
        this.controller.submitPayment(this.traceNumber, this.amount, this.paymentType, this.paymentType == 1 ? data.getEwalletTransactionNumber() : "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no intent never reaches the handler.
        if (data != null) {
            PaymentResultHandler.handleActivityResult(this, this, requestCode, resultCode, data);
        }
    }

    /** The page is told whether the payment went through. */
    public final void observerIsPaymentSuccessful(Pair<Boolean, String> result) {
        // Null results are skipped; only the Boolean is sent, for example
        // window.market.settle(true), and the pair's String is not used.
        try {
            if (result == null) return;
            ((WebView) findViewById(R.id.webView)).evaluateJavascript("javascript: window.market.settle(" + result.getFirst() + ")", null);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.BehamrahActivity_observerIsPaymentSuccessful_Exception), e, null, 8, null);
        }
    }
}
