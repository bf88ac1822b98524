/*
 * Shows one scheduled meeting that show() passes in. The item travels as a Serializable extra and
 * the title as a string resource ID, and onCreate fills four text views from them. Every click
 * ends the screen, because only the back button is wired.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.util.TimeFormatUtil;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.videomeetings.R;

/**
 * Shows one scheduled meeting: title, topic, meeting ID and time, with a way back.
 */
public class MeetingInfoActivity extends ZMActivity implements View.OnClickListener {
    private static final String EXTRA_MEETING_ITEM = "meetingItem";
    private static final String EXTRA_TITLE_RES = "titleRes";

    public static void show(ZMActivity activity, ScheduledMeetingItem item, int titleRes, boolean isNewMeeting,
            int requestCode) {
        Intent intent = new Intent(activity, MeetingInfoActivity.class);
        intent.putExtra(EXTRA_MEETING_ITEM, item);
        intent.putExtra(EXTRA_TITLE_RES, titleRes);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_meeting_info);
        // The item must be present, since the next lines call it directly. The meeting ID uses
        // dashes, e.g. 123456789 shows as 123-456-789. The time shown is the joined time, which
        // for a scheduled item holds the start, and it is shown with date, year and time of day.
        ScheduledMeetingItem item = (ScheduledMeetingItem) getIntent().getSerializableExtra(EXTRA_MEETING_ITEM);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getIntExtra(EXTRA_TITLE_RES, 0));
        ((TextView) findViewById(R.id.txtTopic)).setText(item.getTopic());
        ((TextView) findViewById(R.id.txtMeetingId)).setText(StringUtil.formatConfNumber(item.getMeetingNo()));
        ((TextView) findViewById(R.id.txtWhen)).setText(TimeFormatUtil.formatDateTime(this, item.getJoinedTime(), true));
        // The activity is its own listener, and finishing returns the default result to the
        // caller.
        findViewById(R.id.btnBack).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
