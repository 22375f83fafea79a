package com.beltevio.jflm.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    public static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** The first day of the current month, "yyyy-MM-dd". */
    public static String getStartTime() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return getStringFromTime(c.getTime(), "yyyy-MM-dd");
    }

    /** Days from 1970-01-01 to the date "yyyy-MM-dd" (chart x values; DayAxisValueFormatter turns them back). */
    public static int stringToDay(String date) throws ParseException {
        return (int) (utc("yyyy-MM-dd").parse(date).getTime() / DAY_MS);
    }

    /** A day number from stringToDay back to a date in the given pattern. */
    public static String dayToString(long day, String pattern) {
        return utc(pattern).format(new Date(day * DAY_MS));
    }

    /** The parsed date, or null if the text does not match the pattern. */
    public static Date getTimeFromString(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** The date in the pattern, "" for null. */
    public static String getStringFromTime(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }
}
