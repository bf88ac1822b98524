package com.belrozo.videobox.util;

import android.content.Context;
import android.text.format.DateUtils;

public class TimeFormatUtil {

    /**
     * The date with its year, and the time of day when withTime is set.
     */
    public static String formatDateTime(Context context, long time, boolean withTime) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        if (withTime) {
            flags |= DateUtils.FORMAT_SHOW_TIME;
        }
        return DateUtils.formatDateTime(context, time, flags);
    }
}
