/*
 * Adds the meeting type and extend type to the history item, and fromMeetingInfo copies a meeting
 * proto into it field by field. The proto's start time goes into the inherited joined time, so
 * screens that show the joined time show the start. Items travel in intents as Serializable
 * extras.
 */
package com.belrozo.videobox.view;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

/**
 * A scheduled meeting row; its start time is kept as the joined time.
 */
public class ScheduledMeetingItem extends MeetingHistoryItem {
    /**
     * A fixed version keeps items readable across rebuilds of this class.
     */
    private static final long serialVersionUID = 1L;

    private MeetingInfoProtos.MeetingInfoProto.MeetingType mMeetingType;
    private int mExtendMeetingType;

    public static ScheduledMeetingItem fromMeetingInfo(MeetingInfoProtos.MeetingInfoProto meetingInfo) {
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        item.setTopic(meetingInfo.getTopic());
        item.setMeetingNo(meetingInfo.getMeetingNumber());
        // Start time goes into joined time, which MeetingInfoActivity formats as the meeting's
        // time.
        item.setJoinedTime(meetingInfo.getStartTime());
        item.setDuration(meetingInfo.getDuration());
        item.setMeetingType(meetingInfo.getType());
        item.setExtendMeetingType(meetingInfo.getExtendMeetingType());
        return item;
    }

    public MeetingInfoProtos.MeetingInfoProto.MeetingType getMeetingType() {
        return mMeetingType;
    }

    public void setMeetingType(MeetingInfoProtos.MeetingInfoProto.MeetingType meetingType) {
        mMeetingType = meetingType;
    }

    public int getExtendMeetingType() {
        return mExtendMeetingType;
    }

    public void setExtendMeetingType(int extendMeetingType) {
        mExtendMeetingType = extendMeetingType;
    }
}
