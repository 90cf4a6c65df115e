/*
 * Every constructor and setter turns its input into a Julian day number and passes it to
 * setJulianDay. That method recomputes both the Gregorian and the Persian fields from the number,
 * so all six date fields describe the same day. The getters and formatters only read those stored
 * fields. The Persian side rests on jalaliCalendar, which places a year between entries of BREAKS
 * to count leap days.
 */
package com.google.sgom2;

import java.util.Calendar;

/**
 * One day in both calendars: the Persian (Jalali) date in year/month/day and the Gregorian date
 * in gregorianYear/Month/Day. Built for today, or for a Gregorian date; setPersianDate takes a
 * Persian date, setGregorianDate a Gregorian one. The conversion is the usual
 * 33-year-cycle arithmetic over Julian day numbers.
 */
public final class CalendarTool {
    private static final String[] WEEKDAY_NAMES = {"دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه", "یکشنبه"};
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /**
     * Ascending Persian years; jalaliCalendar walks them to find the interval that holds the
     * requested year.
     */
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097,
            2192, 2262, 2324, 2394, 2456, 3178};

    private int year;
    private int month;
    private int day;
    private int gregorianYear;
    private int gregorianMonth;
    private int gregorianDay;
    /**
     * The day that setJulianDay derives all six other fields from.
     */
    private int julianDay;

    public CalendarTool() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to give the 1–12 month the conversion
        // expects.
        setGregorianDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public CalendarTool(int gregorianYear, int gregorianMonth, int gregorianDay) {
        setGregorianDate(gregorianYear, gregorianMonth, gregorianDay);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getGregorianYear() {
        return gregorianYear;
    }

    public int getGregorianMonth() {
        return gregorianMonth;
    }

    public int getGregorianDay() {
        return gregorianDay;
    }

    public void setGregorianDate(int year, int month, int day) {
        setJulianDay(gregorianToJulianDay(year, month, day));
    }

    public void setPersianDate(int year, int month, int day) {
        setJulianDay(jalaliToJulianDay(year, month, day));
    }

    /**
     * 0 for Monday through 6 for Sunday.
     */
    public int getDayOfWeek() {
        return julianDay % 7;
    }

    /**
     * The Persian date as year/month/day, month and day in two digits: "1402/01/05".
     */
    public String getJalaliDate() {
        return year + "/" + twoDigits(month) + "/" + twoDigits(day);
    }

    public String getWeekdayName() {
        return WEEKDAY_NAMES[getDayOfWeek()];
    }

    public String getMonthName() {
        return MONTH_NAMES[month - 1];
    }

    /**
     * The Persian date written out: weekday, day, month name and year.
     */
    public String getFormattedDate() {
        return getWeekdayName() + " " + day + " " + getMonthName() + " " + year;
    }

    @Override
    public String toString() {
        return getJalaliDate();
    }

    private void setJulianDay(int jdn) {
        julianDay = jdn;
        int[] g = julianDayToGregorian(jdn);
        gregorianYear = g[0];
        gregorianMonth = g[1];
        gregorianDay = g[2];
        int[] j = julianDayToJalali(jdn);
        year = j[0];
        month = j[1];
        day = j[2];
    }

    private static String twoDigits(int value) {
        // Pads one-digit values: 5 becomes "05", while 12 stays "12".
        return value > 9 ? String.valueOf(value) : "0" + value;
    }

    /**
     * For a Persian year: its place in the leap cycle (0 for a leap year), the Gregorian year it
     * starts in, and the March day of its first day.
     */
    private static int[] jalaliCalendar(int jy) {
        // The Persian year starts in Gregorian year jy + 621: for example, 1402 begins in 2023.
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            // Each completed interval adds 8 leap days per 33 years, plus one per 4 leftover
            // years.
            leapJ += jump / 33 * 8 + jump % 33 / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ += n / 33 * 8 + (n % 33 + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ += 1;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        // The March day of the Persian new year: 20, shifted by the difference between the Persian
        // and Gregorian leap counts.
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = ((n + 1) % 33 - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }

    private static int gregorianToJulianDay(int gy, int gm, int gd) {
        int d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4 + (153 * ((gm + 9) % 12) + 2) / 5 + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    private static int[] julianDayToGregorian(int jdn) {
        int j = 4 * jdn + 139361631;
        j += (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = j % 1461 / 4 * 5 + 308;
        int gd = i % 153 / 5 + 1;
        int gm = i / 153 % 12 + 1;
        int gy = j / 1461 - 100100 + (8 - gm) / 6;
        return new int[]{gy, gm, gd};
    }

    private static int jalaliToJulianDay(int jy, int jm, int jd) {
        int[] r = jalaliCalendar(jy);
        // Months 1–6 have 31 days and months 7–12 have 30. For month 8 the offset is 7*31 -
        // 1*(8-7) = 216 = 6*31 + 30, and then jd - 1 more days are added.
        return gregorianToJulianDay(r[1], 3, r[2]) + (jm - 1) * 31 - jm / 7 * (jm - 7) + jd - 1;
    }

    private static int[] julianDayToJalali(int jdn) {
        int gy = julianDayToGregorian(jdn)[0];
        // The Persian year is first guessed from the Gregorian year. k is the number of days since
        // that year's first day, and it is negative when the date falls before it.
        int jy = gy - 621;
        int[] r = jalaliCalendar(jy);
        int k = jdn - gregorianToJulianDay(gy, 3, r[2]);
        if (k >= 0) {
            // A k of up to 185 lies in the six 31-day months: k = 40 gives month 2, day 10.
            if (k <= 185) {
                return new int[]{jy, 1 + k / 31, k % 31 + 1};
            }
            k -= 186;
        } else {
            // A date before the new year belongs to the previous Persian year's 30-day half. k =
            // -1 becomes 178, which is month 12, day 29; it becomes 179, day 30, when
            // jalaliCalendar gave 1 as its first value.
            jy -= 1;
            k += 179;
            if (r[0] == 1) {
                k += 1;
            }
        }
        // After the 186 days of the first half, k = 0 gives month 7, day 1.
        return new int[]{jy, 7 + k / 30, k % 30 + 1};
    }
}
