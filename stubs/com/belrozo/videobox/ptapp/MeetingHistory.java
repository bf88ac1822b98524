// Stand-in for the native meeting core's history record (see README: stand-ins).
package com.belrozo.videobox.ptapp;

import java.util.List;

public class MeetingHistory {
    private final long mItemID;
    private final String mMeetingTopic;
    private final long mMeetingNumber;
    private final long mJoinedTime;
    private final int mDurationInMinutes;
    private final int mCallType;
    private final List<PTAppProtos.MeetingParticipant> mParticipants;

    public MeetingHistory(long itemID, String meetingTopic, long meetingNumber, long joinedTime,
            int durationInMinutes, int callType, List<PTAppProtos.MeetingParticipant> participants) {
        mItemID = itemID;
        mMeetingTopic = meetingTopic;
        mMeetingNumber = meetingNumber;
        mJoinedTime = joinedTime;
        mDurationInMinutes = durationInMinutes;
        mCallType = callType;
        mParticipants = participants;
    }

    public long getItemID() {
        return mItemID;
    }

    public String getMeetingTopic() {
        return mMeetingTopic;
    }

    public long getMeetingNumber() {
        return mMeetingNumber;
    }

    public long getJoinedTime() {
        return mJoinedTime;
    }

    public int getDurationInMinutes() {
        return mDurationInMinutes;
    }

    public int getCallType() {
        return mCallType;
    }

    public List<PTAppProtos.MeetingParticipant> getParticipants() {
        return mParticipants;
    }
}
