package com.google.sgom2;

import java.io.File;

/** Device checks made before the update check. */
public final class DeviceUtils {
    public static final DeviceUtils INSTANCE = new DeviceUtils();

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    private DeviceUtils() {
    }

    /** A rooted device: an su binary or the Superuser app in one of the usual places. */
    public boolean isInsecureDevice() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
