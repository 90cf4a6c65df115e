/*
 * A Handler subclass whose second constructor passes a looper and callback straight through to
 * Handler.
 */
package com.google.android.gms.internal.firebase_iid;

import android.os.Handler;
import android.os.Looper;

public final class zze extends Handler {
    public static Object zza = null;

    public zze() {
    }

    public zze(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
