/*
 * Stand-in for the MPG payment SDK (com.pelvolor.mpg), which cannot be had.
 * The key the server hands out reads "terminal;acceptorNumber;acceptorName"; no
 * network check is made. A key of another form is refused.
 */
package com.pelvolor.mpg.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvolor.mpg.security.Authority;

public final class Authenticator {
    public interface AuthListener {
        void onFailure(@NonNull String errorDescription);

        void onSuccess(@NonNull String terminalNumber, @NonNull String acceptorNmb, @NonNull String acceptorName, @NonNull Authority authority);
    }

    private static final Authenticator INSTANCE = new Authenticator();

    public static Authenticator getInstance() {
        return INSTANCE;
    }

    public void Authenticate(Context context, String apiKey, AuthListener listener) {
        String[] parts = apiKey.split(";", -1);
        if (parts.length != 3 || !Validator.isTerminalFormatValid(parts[0])) {
            listener.onFailure("ApiKey is not valid.");
            return;
        }
        listener.onSuccess(parts[0], parts[1], parts[2], new Authority(true, true, true, true));
    }
}
