/*
 * Prepares WebViews for the app's pages and builds the WebViewClient that drives them.
 * configureWebView sets up one view's settings and exposes an AnalyticsBridge to page scripts.
 * createWebViewClient returns a client that closes an optional loading dialog when a load ends or
 * fails. It also routes every link either to a caller's handler or back into the same view. Both
 * the dialog and the handler may be null.
 */
package com.google.sgom2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.velvarex.etc.customview.SetLoadingDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WebViewHelperKt {
    public static final void configureWebView(Context context, WebView webView) {
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // The cache belongs to the whole application, so passing true clears cached files, disk
        // included, for every WebView in the app.
        webView.clearCache(true);
        // Together these two settings lay the page out at its own viewport width and then zoom out
        // so it fits the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Page JavaScript reaches the bridge as the global AnalyticsWebInterface; only its methods
        // annotated with @JavascriptInterface can be called, on API 17 and later.
        webView.addJavascriptInterface(new AnalyticsBridge(context), "AnalyticsWebInterface");
    }

    public static final WebViewClient createWebViewClient(Activity activity, SetLoadingDialog loadingDialog, Function1<? super String, Unit> shouldOverrideUrlLoadingHandler) {

        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    super.onPageFinished(view, url);
                    // Both the page-finished and the error paths close the dialog, so it does not
                    // stay up after a failed load.
                    if (loadingDialog != null) {
                        loadingDialog.dismissLoading();
                    }

                    AppLogger.INSTANCE.debug("getSetWebViewClient onPageFinished url = " + url);
                } catch (Exception ex) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.WebViewHelperKt_onPageFinished_Exception), ex, null, 8, null);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                try {
                    super.onReceivedError(view, request, error);
                    if (loadingDialog != null) {
                        loadingDialog.dismissLoading();
                    }

                    AppLogger.INSTANCE.debug("getSetWebViewClient onReceivedError request = " + request);
                    AppLogger.INSTANCE.debug("getSetWebViewClient onReceivedError error = " + error);
                    // getDescription and getErrorCode exist only from API 23, so older devices log
                    // just the request and error objects.
                    if (Build.VERSION.SDK_INT >= 23) {
                        AppLogger.INSTANCE.debug("getSetWebViewClient onReceivedError error description = " + (error != null ? error.getDescription() : null));
                        AppLogger.INSTANCE.debug("getSetWebViewClient onReceivedError error errorCode = " + (error != null ? Integer.valueOf(error.getErrorCode()) : null));
                    }
                } catch (Exception ex) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.WebViewHelperKt_onReceivedError_Exception), ex, null, 8, null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    AppLogger.INSTANCE.debug("getSetWebViewClient shouldOverrideUrlLoading url = " + url);
                    // A null url is ignored, yet true is still returned, so the view does not
                    // navigate.
                    if (url != null) {
                        Uri uri = Uri.parse(url);
                        AppLogger logger = AppLogger.INSTANCE;
                        logger.debug("getSetWebViewClient shouldOverrideUrlLoading uri.host = " + uri.getHost());

                        // A handler takes full charge of the URL; only without one is the URL
                        // loaded in the same view.
                        Function1<? super String, Unit> handler = shouldOverrideUrlLoadingHandler;
                        if (handler != null) {
                            handler.invoke(url);
                        } else if (view != null) {
                            view.loadUrl(url);
                        }
                    }
                } catch (Exception ex) {
                    AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.WebViewHelperKt_shouldOverrideUrlLoading_Exception), ex, null, 8, null);
                }

                // Returning true in every case keeps the WebView from loading the URL itself, so
                // navigation happens only through the handler or the loadUrl call above.
                return true;
            }

        };
    }

}
