package com.google.sgom2;

import android.app.Activity;

import ir.velvarex.etc.nativeData.RCL;

/**
 * The card system's key table (the EOD XML of KeyTableRecord elements) that NfcCardSession checks
 * cards against. It is kept behind the RCL library with the other card settings.
 */
public final class ConfigXmlLoader {

    private ConfigXmlLoader() {
    }

    public static String loadEodXml(Activity activity) {
        return RCL.getData("eodXml");
    }
}
