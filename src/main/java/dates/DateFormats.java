/*
 * One static formatter that builds a month-and-year text from the first of the device's configured
 * locales.
 */
package dates;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date texts shown on profiles. */
public final class DateFormats {
    /** Month and year in the user's locale, e.g. "March 2021". */
    public static String format(Context context, Date date) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // getBestDateTimePattern orders month and year the way the locale expects. A new
        // SimpleDateFormat is made on each call, so that non-thread-safe class is never shared.
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMMyyyy"), locale).format(date);
    }
}
