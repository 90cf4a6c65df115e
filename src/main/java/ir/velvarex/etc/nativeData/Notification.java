/*
 * Loads the Notification native library and returns getData's string through a static helper, with
 * no decryption or error handling.
 */
package ir.velvarex.etc.nativeData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Notification {
    public final native String getData(String packageName);

    static {
        System.loadLibrary("Notification");
    }

    public static final NotificationHelper helper = new NotificationHelper(null);
    public static final class NotificationHelper {
        public NotificationHelper() {}

        public final String fetchData(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            // Native exceptions reach the caller, and whatever the native call returns is passed
            // back as is.
            return new Notification().getData(key);
        }

        public NotificationHelper(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
