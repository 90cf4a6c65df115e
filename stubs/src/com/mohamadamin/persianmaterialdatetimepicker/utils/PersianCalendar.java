// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar (the
// PersianMaterialDateTimePicker library, not served by any registry). A stand-in written from this
// app's callers, not the library's code: a GregorianCalendar that also reads and sets its date in
// the Persian (Jalali, Solar Hijri) calendar.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar (now, by default) whose date can also be read and set as a Persian date.
 * Persian months are zero-based here (0 = Farvardin … 11 = Esfand), as the pickers report them.
 *
 * Conversion: day counts from the anchor 1 Farvardin 1403 = 20 March 2024, with the 33-year leap
 * rule (a year y is leap when (25·y + 11) mod 33 < 8), which follows the official calendar for the
 * years this app uses (roughly 1300–1470).
 */
public class PersianCalendar extends GregorianCalendar {
    private static final long serialVersionUID = 1L;

    private static final int ANCHOR_YEAR = 1403;
    /** Days since 1970-01-01 of 1 Farvardin 1403 (2024-03-20). */
    private static final long ANCHOR_EPOCH_DAY = daysFromCivil(2024, 3, 20);

    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    public PersianCalendar() {
        super();
    }

    public PersianCalendar(long timeInMillis) {
        super();
        setTimeInMillis(timeInMillis);
    }

    public int getPersianYear() {
        return toPersian()[0];
    }

    /** Zero-based: 0 is Farvardin. */
    public int getPersianMonth() {
        return toPersian()[1];
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    /**
     * Sets the date (the time of day is kept). The month is zero-based; months past 11 or below 0
     * roll into the next or previous years, and a day past the month's end rolls on.
     */
    public void setPersianDate(int persianYear, int persianMonth, int persianDay) {
        int year = persianYear + Math.floorDiv(persianMonth, 12);
        int month = Math.floorMod(persianMonth, 12);
        long epochDay = persianToEpochDay(year, month, 1) + (persianDay - 1);
        int[] civil = civilFromDays(epochDay);
        set(civil[0], civil[1] - 1, civil[2]);
    }

    /** The Persian name of a zero-based month. */
    public static String getPersianMonthName(int month) {
        return MONTH_NAMES[Math.floorMod(month, 12)];
    }

    /** The number of days in a zero-based month of a Persian year. */
    public static int getDaysInPersianMonth(int persianYear, int month) {
        if (month < 6) return 31;
        if (month < 11) return 30;
        return isPersianLeapYear(persianYear) ? 30 : 29;
    }

    public static boolean isPersianLeapYear(int persianYear) {
        return Math.floorMod(25L * persianYear + 11, 33) < 8;
    }

    private int[] toPersian() {
        long epochDay = daysFromCivil(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
        return persianFromEpochDay(epochDay);
    }

    /** Days since 1970-01-01 of a Persian date (zero-based month, normalised). */
    static long persianToEpochDay(int year, int month, int day) {
        long days = ANCHOR_EPOCH_DAY;
        if (year >= ANCHOR_YEAR) {
            for (int y = ANCHOR_YEAR; y < year; y++) days += yearLength(y);
        } else {
            for (int y = year; y < ANCHOR_YEAR; y++) days -= yearLength(y);
        }
        days += month < 6 ? 31 * month : 186 + 30 * (month - 6);
        return days + (day - 1);
    }

    /** {year, zero-based month, day} of the Persian date for days since 1970-01-01. */
    static int[] persianFromEpochDay(long epochDay) {
        int year = ANCHOR_YEAR;
        long start = ANCHOR_EPOCH_DAY;
        while (epochDay < start) {
            year--;
            start -= yearLength(year);
        }
        while (epochDay >= start + yearLength(year)) {
            start += yearLength(year);
            year++;
        }
        int dayOfYear = (int) (epochDay - start);
        int month;
        int day;
        if (dayOfYear < 186) {
            month = dayOfYear / 31;
            day = dayOfYear % 31 + 1;
        } else {
            month = 6 + (dayOfYear - 186) / 30;
            day = (dayOfYear - 186) % 30 + 1;
        }
        return new int[] {year, month, day};
    }

    private static int yearLength(int persianYear) {
        return isPersianLeapYear(persianYear) ? 366 : 365;
    }

    /** Days since 1970-01-01 of a proleptic Gregorian date (month 1–12). */
    static long daysFromCivil(long y, int m, int d) {
        y -= m <= 2 ? 1 : 0;
        long era = Math.floorDiv(y, 400);
        long yoe = y - era * 400;
        long doy = (153L * (m + (m > 2 ? -3 : 9)) + 2) / 5 + d - 1;
        long doe = yoe * 365 + yoe / 4 - yoe / 100 + doy;
        return era * 146097 + doe - 719468;
    }

    /** {year, month 1–12, day} of the proleptic Gregorian date for days since 1970-01-01. */
    static int[] civilFromDays(long z) {
        z += 719468;
        long era = Math.floorDiv(z, 146097);
        long doe = z - era * 146097;
        long yoe = (doe - doe / 1460 + doe / 36524 - doe / 146096) / 365;
        long y = yoe + era * 400;
        long doy = doe - (365 * yoe + yoe / 4 - yoe / 100);
        long mp = (5 * doy + 2) / 153;
        long d = doy - (153 * mp + 2) / 5 + 1;
        long m = mp + (mp < 10 ? 3 : -9);
        return new int[] {(int) (y + (m <= 2 ? 1 : 0)), (int) m, (int) d};
    }
}
