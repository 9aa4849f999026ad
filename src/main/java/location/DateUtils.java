/*
 * Converts between Date and the server's text, and formats dates for display in the device's or
 * default locale. Every call builds its own SimpleDateFormat, because one instance must not be
 * shared between threads.
 */
package location;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them (ISO 8601, a plain day for birthdays and test dates) and as the
 * screens show them.
 */
public class DateUtils {
    /**
     * Tried longest first, because parse accepts a prefix of the text: a plain yyyy-MM-dd tried
     * early would read a full timestamp as its midnight and drop the time. XXX accepts Z or an
     * offset such as +02:00, and the zone-less forms are read in the device's time zone.
     */
    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /**
     * Null for a null, empty or unreadable value.
     */
    public static Date parseDate(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (String format : SERVER_FORMATS) {
            try {
                // The first format that parses wins: "2024-05-31T10:00:00Z" fails the first format
                // (it has no fraction) and parses with the second.
                return new SimpleDateFormat(format, Locale.US).parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * The day in the server's form, for example "1980-05-31"; null for a null date.
     */
    public static String formatDate(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * A message time: the time of day for today, otherwise the date and the time, in the device's
     * formats.
     */
    public static String formatDate(Context context, Date date) {
        String time = DateFormat.getTimeFormat(context).format(date);
        return android.text.format.DateUtils.isToday(date.getTime()) ? time : DateFormat.getDateFormat(context).format(date) + " " + time;
    }

    public static String formatBirthday(Date date) {
        // Long style in the default locale, for example with the month spelled out.
        return date == null ? null : java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).format(date);
    }

    /**
     * Month and year, for example "May 2024".
     */
    public static String formatLastTested(Date date) {
        return date == null ? null : new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date);
    }
}
