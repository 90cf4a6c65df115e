package com.google.sgom2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats card values for the DCAS settlement report (DcasRequests.buildTransactionInfo). */
public final class DcasUtils {

    private DcasUtils() {
    }

    /** The card UID as upper-case hex, two digits a byte; "" for no UID. */
    public static String formatUid(byte[] uid) {
        return uid == null ? "" : ByteUtils.toHexString(uid, uid.length);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }
}
