package com.belrozo.videobox;

import android.support.v4.app.Fragment;

import com.belrozo.videobox.fragment.ScheduleFragment;

/**
 * Hosts ScheduleFragment; it returns RESULT_OK with the new meeting under "meetingItem".
 */
public class ScheduleActivity extends SimpleActivity {

    public static void show(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(newIntent(fragment.getActivity(), ScheduleActivity.class,
                ScheduleFragment.class.getName(), null), requestCode);
    }
}
