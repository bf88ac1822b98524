/*
 * Shows the meeting history list and toggles a no-items message by whether the list is empty,
 * checked after inflation and again after each onStart reload.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.videomeetings.R;

public class MeetingHistoryView extends LinearLayout {

    private TextView mTxtNoItemMsg;

    private MeetingHistoryListView mMeetingsListView;

    public MeetingHistoryView(Context context) {
        super(context);
        initView();
    }

    public MeetingHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflateLayout();
    }

    private void updateNoItemMsg() {
        if (mMeetingsListView.isEmpty()) {
            mTxtNoItemMsg.setVisibility(View.VISIBLE);
        } else {
            mTxtNoItemMsg.setVisibility(View.GONE);
        }
    }

    protected void inflateLayout() {
        // The layout must provide meetingsListView and txtNoItemMsg; both are used without null
        // checks.
        inflate(getContext(), R.layout.zm_meeting_history, this);
        mMeetingsListView = (MeetingHistoryListView) findViewById(R.id.meetingsListView);
        mTxtNoItemMsg = (TextView) findViewById(R.id.txtNoItemMsg);
        updateNoItemMsg();
    }

    /**
     * Reloads before checking emptiness so the message matches the fresh data.
     */
    public void onStart() {
        mMeetingsListView.onStart();
        updateNoItemMsg();
    }

    public void onStop() {
        mMeetingsListView.onStop();
    }

}
