/*
 * Static wrappers over the RCL native library that decrypt its service list with
 * Cryptography.cipher. fetchServiceIps decrypts every entry and fetchHostName only the last.
 * Errors are logged through AppLogger.
 */
package ir.velvarex.etc.nativeData;

import com.google.sgom2.AppLogger;
import com.google.sgom2.AppUtils;
import com.google.sgom2.Cryptography;
import ir.velvarex.etc.R;

public final class RCL {
    static {
        System.loadLibrary("RCL");
    }

    public static native String getData(String packageName);

    public static native Object[] getServiceIp(String packageName);

    public static String[] fetchServiceIps(String key) {
        String[] services = null;
        try {
            Object[] serviceIps = getServiceIp(key);
            // Sized to the native array, so every entry is decrypted. If getServiceIp throws, the
            // method returns null; if decryption fails part way, the array comes back with the
            // remaining slots null.
            services = new String[serviceIps.length];
            int serviceIpSize = services.length;
            for (int index = 0; index < serviceIpSize; index++) {
                services[index] = Cryptography.cipher.decrypt(serviceIps[index].toString(), Cryptography.cipher.getKey());
            }
        } catch (Exception exception) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.RCL_getIp_Exception), exception, null);
        }

        return services;
    }

    public static String fetchHostName(String key) {
        String hostName = "";

        try {
            Object[] serviceIps = getServiceIp(key);
            // There is no null check here, so a null from decrypt is returned as is. An empty
            // array throws on index -1 and leaves "".
            hostName = Cryptography.cipher.decrypt(serviceIps[serviceIps.length - 1].toString(), Cryptography.cipher.getKey());
        } catch (Exception exception) {
            AppLogger.INSTANCE.logError("", AppUtils.INSTANCE.getString(R.string.RCL_getRCLHostName_Exception), exception, null);
        }

        return hostName;
    }
}
