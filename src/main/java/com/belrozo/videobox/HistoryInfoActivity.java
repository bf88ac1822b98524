/*
 * Carries one past meeting to HistoryInfoFragment: show() puts the item in the intent as a
 * Serializable extra and starts this screen for a result, and onCreate hands the item on.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;

import com.belrozo.videobox.fragment.HistoryInfoFragment;
import com.belrozo.videobox.view.MeetingHistoryItem;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Hosts HistoryInfoFragment for one past meeting.
 */
public class HistoryInfoActivity extends ZMActivity {
    private static final String EXTRA_MEETING_ITEM = "meetingItem";

    public static void show(ZMActivity activity, MeetingHistoryItem item, int requestCode) {
        Intent intent = new Intent(activity, HistoryInfoActivity.class);
        intent.putExtra(EXTRA_MEETING_ITEM, item);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment from saved state, so the
        // hand-off runs only on first creation.
        if (savedInstanceState == null) {
            HistoryInfoFragment.showInActivity(this,
                    (MeetingHistoryItem) getIntent().getSerializableExtra(EXTRA_MEETING_ITEM));
        }
    }
}
