/*
 * Shows one web page inside the app. A caller builds the launch Intent with
 * Companion.createIntent, which nests the url inside a Bundle extra. onCreate then runs
 * initialize, which sets up the header views, copies the url from that Bundle into the url field
 * and, if it is not empty, loads it into the inAppWebView. A cancelable loading dialog is shown
 * and passed to the WebViewClient. Tapping the back icon, cancelling the dialog or pressing back
 * all go through onBackPressed, which first walks back through the WebView history. Each step
 * catches and logs its own exceptions, so a failure leaves the screen open instead of crashing it.
 */
package ir.velvarex.etc.ui.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import com.google.sgom2.WebViewHelperKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetLoadingDialog;
import ir.velvarex.etc.customview.SetTextView;

import java.util.HashMap;

public final class InAppWebViewActivity extends AppCompatActivity {
    // region ==================== Public type =====================
    public static final Companion companion = new Companion(null);

    // endregion

    // region ==================== Parameter ====================
    public HashMap _$_findViewCache;
    /**
     * Starts empty and stays empty unless readUrlFromIntent finds a url; openUrl treats empty as
     * nothing to load.
     */
    public String url = "";

    // endregion

    // region ==================== Override Method ====================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass must run first; the rest is wrapped so a failure in setup or layout
        // inflation is logged instead of ending the activity.
        super.onCreate(savedInstanceState);
        try {
            ActivityHelper.setupActivity(this);
            this.setContentView(R.layout.activity_in_app_web_view);
            // initialize looks views up by id, so it must follow setContentView; before it, the
            // lookups would find nothing.
            this.initialize();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InAppWebViewActivity_onCreate_Exception), e, null, 8, null);
        }
    }

    // endregion

    // region ==================== Method ====================
    public final void initialize() {
        // Order matters: the url must be read before openUrl checks it. If initViews throws, the
        // catch skips the url steps too and the page stays blank.
        try {
            this.initViews();
            this.readUrlFromIntent();
            this.openUrl();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InAppWebViewActivity_initialize_Exception), e, null, 8, null);
        }

    }

    public final void initViews() {
        ((ImageView)this._$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_in_app_web_view);
        SetTextView tvPageName = (SetTextView)this._$_findCachedViewById(R.id.tvPageName);
        // Throws if the layout has no tvPageName; initViews has no catch of its own, so initialize
        // logs it.
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setText(this.getString(R.string.in_app_web_view_activity_init_views_title));
        // The back icon goes through onBackPressed, so it steps back in the WebView history before
        // closing, just like the system back key.
        this._$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InAppWebViewActivity.this.onBackPressed();
            }
        });
    }

    public final void readUrlFromIntent() {
        try {
            String key;
            // The url is expected in a nested Bundle under BUNDLE_KEY, as createIntent builds it.
            // A missing Bundle or a missing URL key leaves url as it was.
            if (this.getIntent().getBundleExtra(InAppWebViewActivity.KEY.BUNDLE_KEY) != null) {
                Bundle bundle = this.getIntent().getBundleExtra(InAppWebViewActivity.KEY.BUNDLE_KEY);
                if (bundle != null) {
                    key = InAppWebViewActivity.KEY.URL;
                    if (bundle.containsKey(key)) {
                        String value = bundle.getString(InAppWebViewActivity.KEY.URL);
                        // A URL key mapped to null makes checkNotNull throw; the catch logs it and
                        // url keeps its previous value.
                        Intrinsics.checkNotNull(value);
                        this.url = value;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InAppWebViewActivity_readUrlFromIntent_Exception), e, null, 8, null);
        }

    }

    public final void openUrl() {
        try {
            // An empty url returns before any dialog or WebView setup, so nothing is loaded.
            if (Intrinsics.areEqual(this.url, "")) {
                return;
            }

            AppLogger.INSTANCE.debug("url = " + this.url);
            this.loadWebView();
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InAppWebViewActivity_openUrl_Exception), e, null, 8, null);
        }

    }

    public final void loadWebView() {
        try {
            SetLoadingDialog loadingDialog = new SetLoadingDialog(this);
            loadingDialog.showSetLoading();
            // The dialog can be dismissed by back or by an outside tap, and dismissing it leaves
            // the page through the cancel listener below.
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface it) {
                    AppLogger.INSTANCE.debug("loadingDialog.setOnCancelListener");
                    // Goes back one page if the WebView has history; otherwise the default back
                    // action runs.
                    InAppWebViewActivity.this.onBackPressed();
                }
            });
            WebView webView = (WebView)this._$_findCachedViewById(R.id.inAppWebView);
            Intrinsics.checkNotNullExpressionValue(webView, "inAppWebView");
            // The same dialog instance goes to the client built by createWebViewClient. The client
            // is set before loadUrl so it already applies to this first load.
            webView.setWebViewClient(WebViewHelperKt.createWebViewClient(this, loadingDialog, null));
            webView = (WebView)this._$_findCachedViewById(R.id.inAppWebView);
            Intrinsics.checkNotNullExpressionValue(webView, "inAppWebView");
            // Also runs before loadUrl, so the configuration is in place for the first page.
            WebViewHelperKt.configureWebView(this, webView);
            ((WebView)this._$_findCachedViewById(R.id.inAppWebView)).loadUrl(this.url);
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InAppWebViewActivity_onCancel_Exception), e, null, 8, null);
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // With history, back moves one page back instead of leaving; with none, the activity's
            // default back action runs.
            if (((WebView)this._$_findCachedViewById(R.id.inAppWebView)).canGoBack()) {
                ((WebView)this._$_findCachedViewById(R.id.inAppWebView)).goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.InAppWebViewActivity_onBackPressed_Exception), e, null, 8, null);
            // If the lookup or the history check throws, the default back action still runs, so
            // back still leaves the screen.
            super.onBackPressed();
        }

    }
    // endregion

    public View _$_findCachedViewById(int id) {
        // The map is created on first use. An id whose lookup returned null is stored as null, so
        // get returns null again and findViewById is retried.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        /**
         * Puts the url into a new Bundle under KEY.URL and attaches that Bundle under
         * KEY.BUNDLE_KEY, the layout readUrlFromIntent unpacks. A null context or url throws
         * before anything is built.
         */
        public final Intent createIntent(Context context, String url) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Bundle bundle = new Bundle();
            // Same object as bundle, not a copy.
            Bundle $this$apply = bundle;
            $this$apply.putString(InAppWebViewActivity.KEY.URL, url);
            Intent intent = new Intent(context, InAppWebViewActivity.class);
            intent.putExtra(InAppWebViewActivity.KEY.BUNDLE_KEY, $this$apply);
            return intent;
        }

        public Companion() {
        }

        /**
         * Only delegates to the no-argument constructor; the static companion field is built
         * through it with a null marker.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    // Keys of the bundle that carries the url to open
    private static class KEY {
        /**
         * Private, so the class holds only its constants and is never instantiated.
         */
        private KEY() {}

        /**
         * Both createIntent and readUrlFromIntent use these constants, so the key strings always
         * match on both sides.
         */
        public static final String BUNDLE_KEY = "InAppWebViewActivity_BUNDLE_KEY";
        public static final String URL = "InAppWebViewActivity_URL";
    }
}
