package com.belrozo.videobox.util;

import android.content.Context;
import android.content.res.Configuration;

public class UIMgr {

    /**
     * True on large and extra-large screens, where secondary screens show as dialogs.
     */
    public static boolean isLargeMode(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
