/*
 * Groups unrelated static helpers: building dialogs, converting units, parsing numbers and text,
 * setting up Gson, building URL paths, checking close codes, masking bytes with a repeating key,
 * checking connectivity and deciding which HTTP methods carry a body. The methods share no state
 * and can be called in any order.
 */
package com.google.sgom2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.raldero.mobile.android.sdk.R;

import java.net.ProtocolException;

import okhttp3.HttpUrl;

public final class MiscUtils {

    public static Dialog createDialog(@NonNull Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        // -1 is MATCH_PARENT, so the view fills the dialog in both directions.
        dialog.setContentView(view, new ViewGroup.LayoutParams(-1, -1));

        Window window = dialog.getWindow();
        if (window != null) {
            // -1 as a color is opaque white; clearing flag 2 (FLAG_DIM_BEHIND) keeps the screen
            // behind the dialog from darkening.
            window.setBackgroundDrawable(new ColorDrawable(-1));
            window.clearFlags(2);
        }

        return dialog;
    }

    public static int dpToPx(int dp) {
        // The cast truncates: 3 dp at density 2.625 gives 7.875, which is returned as 7.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        try {
            // Parsing as a long lets values outside int range be clamped instead of rejected:
            // "5000000000" gives Integer.MAX_VALUE and "-7" gives 0, while null or non-numeric
            // text returns defaultValue.
            long value = Long.parseLong(text);
            return value > 2147483647L ? Integer.MAX_VALUE : value < 0 ? 0 : (int) value;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // Returns the first index from start whose character is one of chars, or text.length() if none.
    public static int indexOfAnyOf(String text, int index, String chars) {
        // With text "a=b;c" and chars ";=", a search from 0 stops at 1; an index already at or
        // past the end is returned unchanged.
        while (index < text.length() && chars.indexOf(text.charAt(index)) == -1) {
            index++;
        }
        return index;
    }

    public static AlertDialog createAlertDialog(Context context, View view) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(null)
                .setMessage(null)
                .setView(view)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
        }
        return dialog;
    }

    public static Gson createGson() {
        // Dates are written and read with no time zone and no fraction of a second.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    }

    public static String buildUrl(HttpUrl request) {
        String path = request.encodedPath();
        String query = request.encodedQuery();
        // With path /a and query x=1 the result is "/a?x=1"; with no query only the path is
        // returned.
        return query != null ? path + "?" + query : path;
    }

    // Rejects close codes outside [1000,5000) and the reserved ones; the exception type depends on the flag.
    public static void validateCode(int code, boolean throwIllegalArgument) {
        String message;
        if (code < 1000 || code >= 5000) {
            message = "Code must be in range [1000,5000): " + code;
        } else {
            // Inside the range, 1004 to 1006 and 1012 to 2999 are reserved, so 1005 and 1500 fail
            // while 1000 and 3000 pass.
            message = (code < 1004 || code > 1006) && (code < 1012 || code > 2999) ? null : "Code " + code + " is reserved and may not be used.";
        }
        if (message != null) {
            if (!throwIllegalArgument) {
                // With the flag false, the checked ProtocolException escapes even though no throws
                // clause declares it.
                throw sneakyThrow(new ProtocolException(message));
            }
            throw new IllegalArgumentException(message);
        }
    }

    // XORs the first byteCount bytes of buffer with the key, cycling through it from keyIndex.
    public static void xorBytes(byte[] buffer, long byteCount, byte[] key, long keyIndex) {
        int length = key.length;
        for (int i = 0; i < byteCount; i++) {
            // With a key of length 4 and keyIndex 6, the first byte uses key[2]; an empty key
            // throws ArithmeticException once byteCount is positive.
            buffer[i] = (byte) (buffer[i] ^ key[(int) (keyIndex % length)]);
            keyIndex++;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static boolean permitsRequestBody(String method) {
        // Every method that requires a body also permits one; the other methods listed here permit
        // a body without requiring it.
        return requiresRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
    }

    public static boolean requiresRequestBody(String method) {
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is rethrown unchanged; the declared
        // return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
