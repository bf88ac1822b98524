/*
 * Serializable value object for one meeting history entry, built from a MeetingHistory by
 * fromMeetingHistory and able to inflate or reuse a row view and fill it. getView reuses
 * convertView only when it carries the "meetingItem" tag, and bindView writes the topic, joined
 * time, formatted meeting number and a call-type label into it.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.MeetingHistory;
import com.belrozo.videobox.util.TimeFormatUtil;

import java.io.Serializable;

import us.zoom.androidlib.util.StringUtil;
import us.zoom.videomeetings.R;

public class MeetingHistoryItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mTopic;
    private long mHistoryId;
    private long mJoinedTime;
    private int mDuration;
    private long mMeetingNo;
    /**
     * Defaults to 3, a type whose label bindView hides.
     */
    private int mCallType = 3;

    private void bindView(Context context, View v) {
        TextView txtTopic = (TextView) v.findViewById(R.id.txtTopic);
        TextView txtTime = (TextView) v.findViewById(R.id.txtTime);
        TextView txtMeetingNo = (TextView) v.findViewById(R.id.txtMeetingNo);
        TextView txtType = (TextView) v.findViewById(R.id.txtType);
        txtTopic.setText(getTopic());
        // The layout editor gets a fixed sample time instead of formatting a real timestamp.
        if (txtTime.isInEditMode()) {
            txtTime.setText("2012/11/22 10:00 am");
        } else {
            txtTime.setText(TimeFormatUtil.formatDateTime(context,
                    getJoinedTime(), true));
        }
        // Shows the meeting-ID label text, a space, then the number as formatted by
        // StringUtil.formatConfNumber.
        txtMeetingNo.setText(context.getText(R.string.zm_lbl_meeting_id) + " "
                + StringUtil.formatConfNumber(getMeetingNo()));

        //history type
        txtType.setVisibility(View.VISIBLE);
        // Types 1, 2 and 4 get a label and 0 and 3 hide it; any other value leaves it visible with
        // whatever text the recycled view already held.
        switch (getCallType()) {
            case 0:
            case 3:
                txtType.setVisibility(View.GONE);
                break;

            case 1:
                txtType.setText(R.string.zm_lbl_history_type_missed);
                break;

            case 4:
                txtType.setText(R.string.zm_lbl_history_type_join_failed);
                break;

            case 2:
                txtType.setText(R.string.zm_lbl_history_type_declined);
                break;

            default:
                break;
        }
    }

    /**
     * Copies every shown field plus the history ID; duration is stored in minutes.
     */
    public static MeetingHistoryItem fromMeetingHistory(MeetingHistory thisMeetingHistory) {
        MeetingHistoryItem item = new MeetingHistoryItem();
        item.setTopic(thisMeetingHistory.getMeetingTopic());
        item.setJoinedTime(thisMeetingHistory.getJoinedTime());
        item.setDuration(thisMeetingHistory.getDurationInMinutes());
        item.setMeetingNo(thisMeetingHistory.getMeetingNumber());
        item.setHistoryId(thisMeetingHistory.getItemID());
        item.setCallType(thisMeetingHistory.getCallType());

        return item;
    }

    public int getCallType() {
        return mCallType;
    }

    public int getDuration() {
        return mDuration;
    }

    public long getHistoryId() {
        return mHistoryId;
    }

    public long getJoinedTime() {
        return mJoinedTime;
    }

    public long getMeetingNo() {
        return mMeetingNo;
    }

    public String getTopic() {
        return mTopic;
    }

    public View getView(Context context, View convertView) {
        View v = convertView;
        // The tag check keeps a recycled view with a different layout from being bound as a
        // history row.
        if (v == null || !"meetingItem".equals(v.getTag())) {
            v = View.inflate(context, R.layout.zm_meeting_history_item, null);
            v.setTag("meetingItem");
        }

        bindView(context, v);

        return v;
    }

    public void setCallType(int mCallType) {
        this.mCallType = mCallType;
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setHistoryId(long mHistoryId) {
        this.mHistoryId = mHistoryId;
    }

    public void setJoinedTime(long mJoinedTime) {
        this.mJoinedTime = mJoinedTime;
    }

    public void setMeetingNo(long mMeetingNo) {
        this.mMeetingNo = mMeetingNo;
    }

    public void setTopic(String mTopic) {
        this.mTopic = mTopic;
    }

}
