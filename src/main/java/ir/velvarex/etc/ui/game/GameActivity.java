/*
 * Hosts a web game page and takes the payments it asks for. Setup creates a GameController over a
 * Koin-provided GameViewModel, observes the model's invitation-code and payment-success LiveData,
 * then either pushes a stored code or has the controller fetch the profile. A received code builds
 * the page URL, and the WebView client sends redirect-prefixed URLs to handleRedirectUrl, which
 * parses the purchase and shows a pre-invoice sheet. Wallet payments go straight to payGame,
 * gateway payments return through onActivityResult and onPaymentData, and the outcome is passed
 * back to the page through JavaScript.
 */
package ir.velvarex.etc.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.ApiRequests;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.collections.CollectionsKt;
import com.google.sgom2.ConnectivityHelper;
import com.google.sgom2.GameController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.sgom2.EntertainmentSystemTypes;
import kotlin.Lazy;
import com.google.sgom2.PaymentDataListener;
import com.google.sgom2.PaymentGateway;
import com.google.sgom2.GatewayPayment;
import com.google.sgom2.PaymentResultHandler;
import com.google.sgom2.PaymentType;
import com.google.sgom2.PreInvoiceBottomSheetFragment;
import kotlin.jvm.internal.Reflection;
import com.google.sgom2.GameViewModel;
import kotlin.text.StringsKt;
import kotlin.Unit;
import com.google.sgom2.WebViewHelperKt;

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
import org.koin.core.parameter.ParameterListKt;

public final class GameActivity extends AppCompatActivity implements PreInvoiceBottomSheetFragment.PaymentSelectionListener, PaymentDataListener {
    public static final Companion Companion = new Companion();
    public HashMap _$_findViewCache;
    /**
     * Game type id from EntertainmentSystemTypes. It is set when an invitation code arrives, stays
     * -1 until then, and is passed to every payGame call.
     */
    public int invitationType = -1;
    /**
     * Koin view model, resolved lazily on the first getMGameViewModel call and scoped to this
     * activity.
     */
    public final Lazy mGameViewModel$delegate = LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(GameViewModel.class), null, null, null, ParameterListKt.emptyParameterDefinition());
    public GameController mGameController;
    /**
     * Payment mode chosen in processPayment: 0 or 1, and -1 before any choice. onPaymentData reads
     * this field, so it must be set before the gateway is started.
     */
    public int paymentType = -1;
    /**
     * servicePrice, traceNumber and serviceTitle describe the pending game purchase.
     * handleRedirectUrl fills them, and every payGame call sends them.
     */
    public long servicePrice;
    public String url = "";
    /**
     * Navigations whose URL starts with this text are matched case-sensitively and treated as
     * payment requests instead of being loaded.
     */
    public String redirectUrlPrefix = "setapp";
    public String serviceTitle = "";
    public String traceNumber = "";

    public static final class Companion {
        public Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, GameActivity.class);
        }
    }

    public final GameViewModel getMGameViewModel() {
        return (GameViewModel) this.mGameViewModel$delegate.getValue();
    }

    /**
     * Returns the view for an id and calls findViewById only on a cache miss. A missing view is
     * stored as null, so its lookup repeats on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onPaymentConfirmed(long amount, PaymentType setPaymentType) {
        AppLogger.INSTANCE.debug("GameActivity onPayClicked = " + amount + " , " + setPaymentType);
        processPayment(amount, setPaymentType);
    }

    /**
     * Ewallet calls payGame at once with mode 0, servicePrice and an empty transaction number.
     * Shaparaki stores mode 1 and EwalletRemainShaparaki stores mode 0. Both start the gateway for
     * the amount passed in, and payGame then runs from handlePaymentResponse. Any other type
     * changes nothing.
     */
    public final void processPayment(long amount, PaymentType setPaymentType) {
        try {
            PaymentType selectedPaymentType = setPaymentType;
            if (selectedPaymentType == PaymentType.Ewallet) {
                this.paymentType = 0;
                this.mGameController.payGame(this.traceNumber, this.servicePrice, this.serviceTitle, 0, "", this.invitationType);
            } else if (selectedPaymentType == PaymentType.Shaparaki) {
                this.paymentType = 1;
                new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, amount, this);
            } else if (selectedPaymentType == PaymentType.EwalletRemainShaparaki) {
                this.paymentType = 0;
                new GatewayPayment(PaymentGateway.PelvoLor).pay(this, this.paymentType, amount, this);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_processPayment_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onPaymentData(SetPaymentData response) {
        handlePaymentResponse(this.paymentType, response);
    }

    /**
     * Mode 0 calls payGame with an empty transaction number. Mode 1 uses the wallet transaction
     * number from the gateway data. -1 or any other value does nothing, and a null response in
     * mode 1 throws, which is logged.
     */
    public final void handlePaymentResponse(int paymentType, SetPaymentData setPaymentData) {
        try {
            AppLogger.INSTANCE.debug("GameActivity observerSetPaymentHandlerResponse paymentType = " + paymentType);
            AppLogger.INSTANCE.debug("GameActivity observerSetPaymentHandlerResponse mplPaymentData = " + setPaymentData);
            if (paymentType == 0) {
                this.mGameController.payGame(this.traceNumber, this.servicePrice, this.serviceTitle, paymentType, "", this.invitationType);
            } else if (paymentType == 1) {
                this.mGameController.payGame(this.traceNumber, this.servicePrice, this.serviceTitle, paymentType, setPaymentData.getEwalletTransactionNumber(), this.invitationType);
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_handlePaymentResponse_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an Intent are not passed to the payment result handler.
        if (data != null) {
            PaymentResultHandler.handleActivityResult$default(this, this, requestCode, resultCode, data, null, 32, null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A failure anywhere in setup is logged, and the activity stays open with whatever was
        // already set up.
        try {
            ActivityHelper.setupActivity(this);
            setContentView(R.layout.activity_game);
            initGameController();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_onCreate_Exception), e, null, 8, null);
        }
    }

    @Override
    public void onBackPressed() {
        AppLogger.INSTANCE.showToast(AppUtils.INSTANCE.getString(R.string.game_activity_on_back_pressed_message));
    }

    public final void setupHeader() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_game);
        TextView pageNameTextView = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        pageNameTextView.setText(getString(R.string.game_activity_setup_header_label));
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                GameActivity.this.finish();
            }
        });
        SetTextView walletDepositButton = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        ActivityHelper.bindWalletDeposit(this, walletDepositButton);
    }

    public final void initGameController() {
        try {
            // The controller is created first because observerInvitationCode may call fetchProfile
            // on it. If construction throws, none of the later steps run.
            this.mGameController = new GameController(this, getMGameViewModel());
            setupHeader();
            initializeApplyReferralViewModelObserver();
            observerInvitationCode();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_initGameController_Exception), e, null, 8, null);
        }
    }

    public final void observerGameUrl() {
        try {
            // An empty URL means no invitation code has arrived yet, so nothing is loaded.
            if ("".equals(this.url)) {
                return;
            }
            AppLogger.INSTANCE.debug("url = " + this.url);
            loadGameUrl();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_observerGameUrl_Exception), e, null, 8, null);
        }
    }

    public final void loadGameUrl() {
        try {
            // The loading dialog is shown before the page starts and is handed to the web view
            // client built by WebViewHelperKt.
            SetLoadingDialog loadingDialog = new SetLoadingDialog(this);
            loadingDialog.showSetLoading();
            // Kotlin one-argument function object. invoke casts its argument to the URL string the
            // client reports and returns Unit.
            final class RedirectUrlCallback extends Lambda implements Function1 {
                RedirectUrlCallback() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    onUrlLoading((String) o);
                    return Unit.INSTANCE;
                }

                // Addresses starting with the redirect prefix carry the payment request, others stay in the web view
                public final void onUrlLoading(String loadingUrl) {
                    // The false argument makes the match case-sensitive, so the prefix in other
                    // letter case loads as a normal page.
                    if (StringsKt.startsWith(loadingUrl, GameActivity.this.redirectUrlPrefix, false)) {
                        GameActivity.this.handleRedirectUrl(loadingUrl);
                    } else {
                        ((WebView) GameActivity.this._$_findCachedViewById(R.id.webViewGame)).loadUrl(loadingUrl);
                    }
                }
            }
            ((WebView) _$_findCachedViewById(R.id.webViewGame)).setWebViewClient(WebViewHelperKt.createWebViewClient(this, loadingDialog, new RedirectUrlCallback()));
            // The client and settings are applied before loadUrl, so the very first navigation
            // already passes the redirect check.
            WebView webViewGame = (WebView) _$_findCachedViewById(R.id.webViewGame);
            WebViewHelperKt.configureWebView(this, webViewGame);
            ((WebView) _$_findCachedViewById(R.id.webViewGame)).loadUrl(this.url);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_onUrlLoading_Exception), e, null, 8, null);
        }
    }

    public final void handleRedirectUrl(String url) {
        try {
            // Splits the text after the first '?' (up to any second one) on '&'. A URL with no '?'
            // has no element 1, so get(1) throws and the error is logged without showing a sheet.
            List params = StringsKt.split((CharSequence) StringsKt.split(url, new String[]{"?"}, false, 0).get(1), new String[]{"&"}, false, 0);
            // Each of the three loops picks the first parameter whose name starts with its key,
            // ignoring case, or null if none matches.
            Iterator it = params.iterator();
            String amountParam;
            while (true) {
                if (!it.hasNext()) {
                    amountParam = null;
                    break;
                }
                String next = (String) it.next();
                if (StringsKt.startsWith(next, "amount", true)) {
                    amountParam = next;
                    break;
                }
            }
            Iterator it2 = params.iterator();
            String traceNumberParam;
            while (true) {
                if (!it2.hasNext()) {
                    traceNumberParam = null;
                    break;
                }
                String next2 = (String) it2.next();
                if (StringsKt.startsWith(next2, "traceNumber", true)) {
                    traceNumberParam = next2;
                    break;
                }
            }
            Iterator it3 = params.iterator();
            String gameTitleParam;
            while (true) {
                if (!it3.hasNext()) {
                    gameTitleParam = null;
                    break;
                }
                String next3 = (String) it3.next();
                if (StringsKt.startsWith(next3, "gameTitle", true)) {
                    gameTitleParam = next3;
                    break;
                }
            }
            String amountValue;
            if (amountParam != null) {
                // The value is the piece after the last '='. For amount=5000 this gives 5000. A
                // parameter with no '=' yields its whole text, such as amount, which then fails
                // parseLong.
                int lastIndex = CollectionsKt.getLastIndex(StringsKt.split(amountParam, new String[]{"="}, false, 0));
                amountValue = StringsKt.split(amountParam, new String[]{"="}, false, 0).get(lastIndex);
            } else {
                amountValue = null;
            }
            String traceNumberValue;
            if (traceNumberParam != null) {
                int lastIndex = CollectionsKt.getLastIndex(StringsKt.split(traceNumberParam, new String[]{"="}, false, 0));
                traceNumberValue = StringsKt.split(traceNumberParam, new String[]{"="}, false, 0).get(lastIndex);
            } else {
                traceNumberValue = null;
            }
            String gameTitleValue;
            if (gameTitleParam != null) {
                int lastIndex = CollectionsKt.getLastIndex(StringsKt.split(gameTitleParam, new String[]{"="}, false, 0));
                gameTitleValue = StringsKt.split(gameTitleParam, new String[]{"="}, false, 0).get(lastIndex);
            } else {
                gameTitleValue = null;
            }
            if (amountValue != null && gameTitleValue != null && traceNumberValue != null) {
                this.servicePrice = Long.parseLong(amountValue);
                this.traceNumber = traceNumberValue;
                String decodedTitle;
                try {
                    // A title that is not valid percent-encoding falls back to an empty title, and
                    // the sheet still opens.
                    decodedTitle = URLDecoder.decode(gameTitleValue, "UTF-8");
                } catch (Exception e) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_handleRedirectUrl2_Exception), e, null, 8, null);
                    decodedTitle = "";
                }
                this.serviceTitle = decodedTitle;
                showPreInvoiceSheet();
            }
        } catch (Exception e2) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_handleRedirectUrl_Exception), e2, null, 8, null);
        }
    }

    public final void showPreInvoiceSheet() {
        try {
            String title = AppUtils.INSTANCE.getString(R.string.game_activity_show_pre_invoice_sheet_title);
            // The sheet shows the stored title and price, and the last argument is an empty
            // string.
            PreInvoiceBottomSheetFragment.Companion.newInstance(title, this.serviceTitle, this.servicePrice, "").show(getSupportFragmentManager(), "PreInvoiceBottomSheetFragment");
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_showPreInvoiceSheet_Exception), e, null, 8, null);
        }
    }

    public final void initializeApplyReferralViewModelObserver() {
        try {
            // Both observers use this activity as lifecycle owner, so values arrive only while it
            // is started and stop once it is destroyed.
            getMGameViewModel().getMInvitationCode().observe(this, new Observer<String>() {
                @Override
                public final void onChanged(String it) {
                    GameActivity.this.onInvitationCodeReceive(it);
                }
            });
            getMGameViewModel().getMIsGamePaymentSuccessful().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    GameActivity.this.observerIsGamePaymentSuccessful(it);
                }
            });
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_onChanged_Exception), e, null, 8, null);
        }
    }

    /**
     * The URL is built from the invitation code held in preferences, and the observed code is only
     * logged. With code C and type id N, the URL is the entertainment page address followed by
     * ?Code=C&type=N.
     */
    public final void onInvitationCodeReceive(String code) {
        try {
            AppLogger.INSTANCE.debug("observerInvitationCode = " + code);
            this.invitationType = EntertainmentSystemTypes.gameType().getTypeId();
            this.url = AppUtils.INSTANCE.getString(R.string.entertainment_page_url) + "?Code=" + G.Companion.getPreferenceHelper().getInvitationCode() + "&type=" + this.invitationType;
            observerGameUrl();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_onInvitationCodeReceive_Exception), e, null, 8, null);
        }
    }

    public final void observerIsGamePaymentSuccessful(boolean isSuccess) {
        try {
            AppLogger.INSTANCE.debug("observerIsGamePaymentSuccessful isSuccess = " + isSuccess);
            ((WebView) _$_findCachedViewById(R.id.webViewGame)).evaluateJavascript("javascript: window.market.settle(" + isSuccess + ")", null);
            ApiRequests.fetchReportingBalance(this);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_observerIsGamePaymentSuccessful_Exception), e, null, 8, null);
        }
    }

    public final void observerInvitationCode() {
        try {
            String invitationCode = G.Companion.getPreferenceHelper().getInvitationCode();
            // A stored code that passes isValidHexToken goes into the view model, whose observer
            // then calls onInvitationCodeReceive. Otherwise the controller fetches the profile,
            // and no URL is built here.
            if (ConnectivityHelper.INSTANCE.isValidHexToken(invitationCode)) {
                getMGameViewModel().setMInvitationCode(invitationCode);
                return;
            }
            this.mGameController.fetchProfile();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.GameActivity_observerInvitationCode_Exception), e, null, 8, null);
        }
    }
}
