/*
 * Loads a URL passed in through the launch intent into a WebView and, once a fully loaded page's
 * URL starts with one of three known prefixes, hands the user off to the matching credit screen.
 * onCreate inflates the layout and calls initialize, which reads the URL into the url field and
 * then, only when it is non-empty, installs the WebView clients and loads the page. The
 * WebChromeClient's progress callback does the routing. Each route method extracts a national code
 * from the URL, starts the target activity and finishes this one. Back presses ask for
 * confirmation before closing, and all view lookups go through a lazily built id-to-view map.
 */
package ir.velvarex.etc.ui.credit.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.ActivityHelper;
import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import kotlin.jvm.functions.Function0;
import com.google.sgom2.PaymentEventBus;
import kotlin.text.StringsKt;
import kotlin.Unit;
import com.google.sgom2.WebViewHelperKt;

import ir.velvarex.etc.R;
import ir.velvarex.etc.ui.credit.authentication.CreditAuthenticationActivity;
import ir.velvarex.etc.ui.credit.contract.CreditContractActivity;
import ir.velvarex.etc.ui.credit.signature.CreditSignatureActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * ═══════════════════════════════════════════════════════════════════════
 * CreditWebViewActivity
 *
 * WebView wrapper used by the credit flows.
 * Watches the WebView URL in onProgressChanged and opens the matching
 * credit screen once a known URL prefix has finished loading:
 *   /uid/               → Authentication
 *   /digital-signature/ → Signature
 *   /contract-sign/     → Contract
 * ═══════════════════════════════════════════════════════════════════════
 */
public final class CreditWebViewActivity extends AppCompatActivity {

    // ════════════════════════════════════════════════════════════════════
    // Companion – intent factory
    // ════════════════════════════════════════════════════════════════════

    public static final CreditWebViewCompanion companion = new CreditWebViewCompanion();

    /**
     * Builds launch intents. The URL is wrapped in a nested Bundle stored under BUNDLE_KEY rather
     * than placed directly on the intent. readUrlArgument reads the same two key strings as
     * literals, so renaming a constant here without changing those literals silently breaks the
     * handoff and leaves url empty.
     */
    public static final class CreditWebViewCompanion {

        /**
         * Both keys must stay identical to the literals used in readUrlArgument; they are the only
         * link between newIntent and the receiving activity.
         */
        private static final String BUNDLE_KEY = "CreditWebViewActivity_BUNDLE_KEY";
        private static final String ARG_URL = "CreditWebViewActivity_URL";

        public CreditWebViewCompanion() {
        }

        /**
         * Builds the intent that opens CreditWebViewActivity with the given URL.
         */
        public final Intent newIntent(Context context, String webViewUrl) {
            // A null webViewUrl is stored as a null entry. In that case readUrlArgument's
            // requireNonNull throws, the exception is logged, and url stays "", so nothing is
            // loaded.
            Bundle bundle = new Bundle();
            bundle.putString(ARG_URL, webViewUrl);

            Intent intent = new Intent(context, CreditWebViewActivity.class);
            intent.putExtra(BUNDLE_KEY, bundle);
            return intent;
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // State
    // ════════════════════════════════════════════════════════════════════

    /** The WebView URL received from launch intent */
    public String url = "";

    // ════════════════════════════════════════════════════════════════════
    // Lifecycle
    // ════════════════════════════════════════════════════════════════════

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initialize, because setupWebView finds R.id.webView
        // through findViewById, which returns null until the layout is inflated.
        super.onCreate(savedInstanceState);
        try {
            ActivityHelper.setupActivity(this);
            setContentView(R.layout.activity_credit_web_view);

            // initialize catches its own exceptions, so the surrounding catch only sees failures
            // from setupActivity or setContentView.
            initialize();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_onCreate_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // Initialisation
    // ════════════════════════════════════════════════════════════════════

    public final void initialize() {
        try {
            readUrlArgument();
            startLoading();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_initialize_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * Overwrites url only when the nested bundle exists and contains the URL key. A missing extra
     * or key leaves url at its initial "", which makes startLoading return without touching the
     * WebView.
     */
    public final void readUrlArgument() {
        try {
            if (getIntent().getBundleExtra("CreditWebViewActivity_BUNDLE_KEY") != null) {
                Bundle bundle = getIntent().getBundleExtra("CreditWebViewActivity_BUNDLE_KEY");
                if (bundle != null && bundle.containsKey("CreditWebViewActivity_URL")) {
                    // getString can return null even though the key exists. requireNonNull then
                    // throws, the catch below logs it, and url keeps its previous value.
                    url = Objects.requireNonNull(
                            bundle.getString("CreditWebViewActivity_URL")
                    );
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_readUrlArgument_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    public final void startLoading() {
        try {
            // An empty URL skips setupWebView entirely: no clients are installed and no page is
            // loaded, so the screen shows an empty WebView.
            if (Objects.equals(url, "")) return;
            AppLogger.INSTANCE.debug("url = " + url);
            setupWebView();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_startLoading_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /**
     * The order matters. Both clients and configureWebView are applied before loadUrl, so the
     * first page load already reports progress to the routing callback. Every lookup of
     * R.id.webView after the first is served from cachedViews.
     */
    public final void setupWebView() {
        try {
            ((WebView) findCachedViewById(R.id.webView))
                    .setWebViewClient(WebViewHelperKt.createWebViewClient(this, null, null));

            ((WebView) findCachedViewById(R.id.webView)).setWebChromeClient(new android.webkit.WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    try {
                        super.onProgressChanged(view, newProgress);
                        AppLogger.INSTANCE.debug(
                                "webView WebChromeClient onProgressChanged newProgress = " + newProgress
                        );
                        AppLogger.INSTANCE.debug(
                                "webView WebChromeClient onProgressChanged url = "
                                        + (view != null ? view.getUrl() : null)
                        );
                        AppLogger.INSTANCE.debug(
                                "webView WebChromeClient onProgressChanged originalUrl = "
                                        + (view != null ? view.getOriginalUrl() : null)
                        );

                        // getUrl gives the WebView's current page URL, which can differ from
                        // getOriginalUrl after a redirect. Routing uses getUrl only.
                        String currentUrl = view != null ? view.getUrl() : null;

                        // Only act when the page has finished loading
                        if (newProgress == 100 && currentUrl != null
                                && !CreditWebViewActivity.this.isFinishing()) {
                            // Reached only when progress is 100, the URL is non-null and the
                            // activity is not finishing. Progress 100 can be reported more than
                            // once for a page, but after a successful route calls finish(),
                            // isFinishing() is true and later callbacks are ignored. The prefix
                            // match is case-sensitive because the ignoreCase flag is false. The
                            // first matching prefix wins, and any other URL leaves the user in the
                            // WebView. For example, a page whose URL begins with the
                            // /digital-signature/ prefix goes only to routeToSignature.
                            if (StringsKt.startsWith(currentUrl, "https://app.credit-partner.example/uid/", false)) {
                                // UID authentication flow
                                routeToAuthentication(currentUrl);
                            } else if (StringsKt.startsWith(currentUrl, "https://app.credit-partner.example/digital-signature/", false)) {
                                // Signature flow
                                routeToSignature(currentUrl);
                            } else if (StringsKt.startsWith(currentUrl, "https://app.credit-partner.example/contract-sign/", false)) {
                                // Contract signing flow
                                routeToContract(currentUrl);
                            }
                        }

                    } catch (Exception e) {
                        AppLogger.logError$default(
                                AppLogger.INSTANCE,
                                "",
                                AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_onProgressChanged2_Exception),
                                e,
                                null,
                                8,
                                null
                        );
                    }
                }
            });

            // Applied after both clients are set and before loadUrl, so the page loads with the
            // helper's settings already in place.
            WebViewHelperKt.configureWebView(this, (WebView) findCachedViewById(R.id.webView));
            ((WebView) findCachedViewById(R.id.webView)).loadUrl(url);
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_onProgressChanged_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // Navigation – back button
    // ════════════════════════════════════════════════════════════════════

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called on the normal path, so neither the WebView history
        // nor the default back action runs. The screen closes only when the user confirms, through
        // the finish() call in the callback below. Cancelling runs the shared no-op action.
        try {
            // Ask for confirmation; confirming closes this screen, cancelling does nothing.
            AppLogger.showConfirmDialog$default(
                    AppLogger.INSTANCE,
                    this,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_onBackPressed_Exception),
                    null,
                    null,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            finish();
                            return Unit.INSTANCE;
                        }
                    },
                    CreditWebViewEmptyAction.instance,
                    24,
                    null
            );
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_invoke_Exception),
                    e,
                    null,
                    8,
                    null
            );
            // The default back behaviour is the fallback only when the confirmation dialog itself
            // throws, so the user is never stuck on this screen.
            super.onBackPressed();
        }
    }

    // ════════════════════════════════════════════════════════════════════
    // Navigation – route to the correct credit screen
    // ════════════════════════════════════════════════════════════════════

    /** Open CreditAuthenticationActivity (UID authentication) */
    public final void routeToAuthentication(String webViewUrl) {
        try {
            // The national code is derived from the page URL by PaymentEventBus and passed to the
            // target screen's intent factory. finish() after startActivity removes this screen
            // from the back stack, so pressing back in the target does not return to the WebView.
            // If anything here throws, finish() is skipped and a later progress-100 callback may
            // try the route again.
            String nationalCode = PaymentEventBus.extractNationalCode(webViewUrl);

            Intent intent = CreditAuthenticationActivity.Companion.createIntent(this, nationalCode);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_routeToAuthentication_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /** Open CreditSignatureActivity (Electronic signature) */
    public final void routeToSignature(String webViewUrl) {
        try {
            // Same sequence as routeToAuthentication, with CreditSignatureActivity as the target.
            String nationalCode = PaymentEventBus.extractNationalCode(webViewUrl);

            Intent intent = CreditSignatureActivity.Companion.createIntent(this, nationalCode);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_routeToSignature_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }

    /** Open CreditContractActivity (Contract signing) */
    public final void routeToContract(String webViewUrl) {
        try {
            // Same sequence as routeToAuthentication, with CreditContractActivity as the target.
            String nationalCode = PaymentEventBus.extractNationalCode(webViewUrl);

            Intent intent = CreditContractActivity.Companion.createIntent(this, nationalCode);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            AppLogger.logError$default(
                    AppLogger.INSTANCE,
                    "",
                    AppUtils.INSTANCE.getString(R.string.CreditWebViewActivity_routeToContract_Exception),
                    e,
                    null,
                    8,
                    null
            );
        }
    }
    /**
     * Raw map from boxed view id to the View found for it. It is created on the first lookup, not
     * at construction.
     */
    public HashMap cachedViews;

    /**
     * On a cache miss the view is found with findViewById and stored. A null result is stored too,
     * but because get then returns null, the next call searches again. For example, the first
     * R.id.webView lookup in setupWebView searches the hierarchy, and the three lookups after it
     * read the map.
     */
    public View findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(i);
        if (view == null) {
            view = findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;
    }
}
