/*
 * Picks a header by the age of the date: under 48 hours a relative day string, under a week a
 * weekday, otherwise the date.
 */
package location

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

/** Day headers of the chat: "Today", "Yesterday", a weekday within the week, then the date. */
object ChatDateFormatter {
    @JvmStatic
    fun dateToStringChatSectionHeader(context: Context, date: Date): String =
        if (System.currentTimeMillis() - date.time < 2 * DateUtils.DAY_IN_MILLIS)
            /**
             * A future date has a negative age, so it also lands in this branch.
             */
            DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString()
        else DateUtils.formatDateTime(context, date.time,
            if (System.currentTimeMillis() - date.time < DateUtils.WEEK_IN_MILLIS) DateUtils.FORMAT_SHOW_WEEKDAY else DateUtils.FORMAT_SHOW_DATE)
}
