package com.google.sgom2;

import android.content.Context;

/**
 * JavaScript interface "Android" of the insurer's page, and the address the page's downloads
 * (policy files) are loaded from inside the WebView.
 */
public final class WebAppInterface {
    public final Context context;

    public WebAppInterface(Context context) {
        this.context = context;
    }

    /** A download the page starts is opened in the same WebView at its own address. */
    public static String getDownloadUrl(String url) {
        return url;
    }
}
