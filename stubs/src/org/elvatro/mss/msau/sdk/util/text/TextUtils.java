// Stand-in for the mobile-signature (MSS) SDK's text utilities (org.elvatro.mss.msau.sdk.util.text.TextUtils); the SDK core is not in the tree
// and can't be had. Members are the ones the SDK screens in the tree call.
package org.elvatro.mss.msau.sdk.util.text;

import java.util.Calendar;
import java.util.Date;

/** Persian digits and Shamsi (Jalali) dates for the SDK's screens. */
public final class TextUtils {
    private static final TextUtils INSTANCE = new TextUtils();

    public static TextUtils getInstance() {
        return INSTANCE;
    }

    public String convertToPersianNum(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) sb.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        return sb.toString();
    }

    /** yyyy/MM/dd in the Jalali calendar. */
    public String getShamsiDateString(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int[] j = toJalali(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        return String.format(java.util.Locale.ENGLISH, "%04d/%02d/%02d", j[0], j[1], j[2]);
    }

    /** The usual arithmetic Gregorian-to-Jalali conversion. */
    public static int[] toJalali(int gy, int gm, int gd) {
        int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = 1 + (int) (days < 186 ? days % 31 : (days - 186) % 30);
        return new int[]{(int) jy, jm, jd};
    }
}
