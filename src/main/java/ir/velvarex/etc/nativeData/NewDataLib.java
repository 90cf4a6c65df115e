/*
 * Loads the NewDataLib native library; its helper decrypts the single strings that getServiceIp
 * and getData return, using Cryptography.cipher. Once the key passes its null check, any failure,
 * including a null from decrypt, is logged with a resource message and yields "" rather than an
 * exception.
 */
package ir.velvarex.etc.nativeData;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.Cryptography;
import ir.velvarex.etc.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewDataLib {
    public final native String getData(String packageName);

    public final native String getServiceIp(String packageName);

    static {
        System.loadLibrary("NewDataLib");
    }

    public static final NewDataLibHelper helper = new NewDataLibHelper(null);
    public static final class NewDataLibHelper {
        public NewDataLibHelper() {}

        public final String fetchServiceIp(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            String hostName = "";

            try {
                // A new instance per call is needed because the native methods are not static.
                String serviceIp = new NewDataLib().getServiceIp(key);
                String decrypted = Cryptography.cipher.decrypt(serviceIp, Cryptography.cipher.getKey());
                Intrinsics.checkNotNull(decrypted);
                hostName = decrypted;
            } catch (Exception exception) {
                // Mask 8 makes the logger use the default value of its last argument.
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewDataLib_fetchServiceIp_Exception), exception, null, 8, null);
            }
            return hostName;
        }

        public final String fetchData(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            String dataValue = "";

            try {
                // Same flow as fetchServiceIp, applied to getData and logged with its own message.
                String data = new NewDataLib().getData(key);
                String decrypted = Cryptography.cipher.decrypt(data, Cryptography.cipher.getKey());
                Intrinsics.checkNotNull(decrypted);
                dataValue = decrypted;
            } catch (Exception exception) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.NewDataLib_fetchData_Exception), exception, null, 8, null);
            }
            return dataValue;
        }

        /**
         * The marker is ignored; this only delegates to the no-arg constructor.
         */
        public NewDataLibHelper(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
