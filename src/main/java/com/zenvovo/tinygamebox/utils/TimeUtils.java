package com.zenvovo.tinygamebox.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between timestamps and date text, in the device's time zone.
 */
public class TimeUtils {

    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * Formats a timestamp in seconds, e.g. ("1600000000", "yyyy-MM-dd"). Returns "" for empty or
     * non-numeric input; a null or empty format means "yyyy-MM-dd HH:mm:ss".
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.trim().isEmpty()) {
            return "";
        }
        long secs;
        try {
            secs = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; the default
        // locale decides digits and month names.
        SimpleDateFormat sdf = new SimpleDateFormat(format == null || format.isEmpty() ? DEFAULT_FORMAT : format, Locale.getDefault());
        // Seconds to milliseconds, e.g. 1600000000 becomes 1600000000000; values beyond about
        // 9.2e15 seconds overflow.
        return sdf.format(new Date(secs * 1000L));
    }

    /**
     * Parses date text in the given format into a timestamp in seconds, as text. Returns "" when
     * the text does not match the format.
     */
    public static String date2TimeStamp(String date, String format) {
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format == null || format.isEmpty() ? DEFAULT_FORMAT : format, Locale.getDefault());
            // Integer division drops the milliseconds, so the result is whole seconds.
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Whether two timestamps in milliseconds fall on the same calendar day. False when either is
     * not a number.
     */
    public static boolean isToday(String millis, String otherMillis) {
        if (millis == null || otherMillis == null) {
            return false;
        }
        try {
            Calendar first = Calendar.getInstance();
            // The two values are compared with each other, not with the current day, in the
            // device's time zone.
            first.setTimeInMillis(Long.parseLong(millis.trim()));
            Calendar second = Calendar.getInstance();
            second.setTimeInMillis(Long.parseLong(otherMillis.trim()));
            // Both year and day of year must match, so the same date in different years is false.
            return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                    && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
