/*
 * Formats today and the current month's last day as yyyy-MM-dd and computes an age in whole years,
 * all through TimeUtils with one pattern.
 */
package com.beltevio.jflm.doubledatepicker;

import com.beltevio.jflm.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    private static final String PATTERN = "yyyy-MM-dd";

    /** Today, "yyyy-MM-dd". */
    public static String getCurData() {
        return TimeUtils.getStringFromTime(new Date(), PATTERN);
    }

    /** The last day of the current month, "yyyy-MM-dd". */
    public static String getLastData() {
        Calendar c = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, such as 28 for February
        // outside a leap year.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return TimeUtils.getStringFromTime(c.getTime(), PATTERN);
    }

    /** Full years from the birthday "yyyy-MM-dd" to today; "0" if it does not parse. */
    public static String getAge(String birthday) {
        Date d = TimeUtils.getTimeFromString(birthday, PATTERN);
        if (d == null) return "0";
        Calendar birth = Calendar.getInstance(), now = Calendar.getInstance();
        birth.setTime(d);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // monthDay packs month and day so that one int comparison orders them. For example, month
        // index 2 day 5 gives 205, which is above 131 for index 1 day 31. A birthday not yet
        // reached this year takes one year off, and a future birthday is clamped to 0.
        if (monthDay(now) < monthDay(birth)) age--;
        return String.valueOf(Math.max(age, 0));
    }

    private static int monthDay(Calendar c) {
        return c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }
}
