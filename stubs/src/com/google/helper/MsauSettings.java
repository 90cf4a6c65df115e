// Stand-in for the mobile-signature (MSS) SDK's build settings; the SDK core is not in the tree and
// can't be had. Loading a configuration file is a developer option of the SDK, off in this build.
package com.google.helper;

public final class MsauSettings {
    public static boolean loadConfigurationEnabled = false;

    private MsauSettings() {
    }
}
