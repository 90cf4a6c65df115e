/*
 * Loads the DataLib native library and decrypts entries of its getServiceIp array with
 * Cryptography.cipher and its key. fetchServiceIps takes the first two entries and fetchHostName
 * takes the last. Both log failures and fall back to empty strings instead of throwing.
 */
package ir.velvarex.etc.nativeData;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.Cryptography;
import ir.velvarex.etc.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DataLib {
    public final native String getData(String packageName);

    public final native Object[] getServiceIp(String packageName);

    static {
        System.loadLibrary("DataLib");
    }

    public static final DataLibHelper helper = new DataLibHelper(null);
    public static final class DataLibHelper {
        public DataLibHelper() {}

        public final String[] fetchServiceIps(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            String[] services = new String[]{"", ""};
            try {
                // The native methods are instance methods, so each call makes a throwaway DataLib.
                Object[] serviceIps = new DataLib().getServiceIp(key);
                int serviceIpSize = services.length;
                // The bound is the two-slot result, not the native array, so extra entries are
                // ignored. With fewer than two, indexing throws, the error is logged, and slots
                // already filled are kept while the rest stay "".
                for (int index = 0; index < serviceIpSize; index++) {
                    String serviceIp = Cryptography.cipher.decrypt(serviceIps[index].toString(), Cryptography.cipher.getKey());
                    // A null from decrypt throws here and takes the same logged fallback.
                    Intrinsics.checkNotNull(serviceIp);
                    services[index] = serviceIp;
                }
            } catch (Exception exception) {
                // Mask 8 makes the logger use the default value of its last argument.
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DataLib_fetchServiceIps_Exception), exception, null, 8, null);
            }

            return services;
        }

        public final String fetchHostName(String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            String hostName = "";

            try {
                Object[] serviceIps = new DataLib().getServiceIp(key);
                // For an empty array the index is -1, which throws and leaves hostName as "".
                String decrypted = Cryptography.cipher.decrypt(serviceIps[serviceIps.length - 1].toString(), Cryptography.cipher.getKey());
                Intrinsics.checkNotNull(decrypted);
                hostName = decrypted;
            } catch (Exception exception) {
                AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.DataLib_fetchHostName_Exception), exception, null, 8, null);
            }

            return hostName;
        }

        /**
         * The marker argument is ignored; this only delegates to the no-arg constructor, as used
         * for helper.
         */
        public DataLibHelper(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
