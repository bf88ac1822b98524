// Stand-in for the native meeting core's meeting record (see README: stand-ins).
package com.belrozo.videobox.ptapp;

public class MeetingInfoProtos {
    public static class MeetingInfoProto {
        private final long mMeetingNumber;
        private final String mTopic;
        private final long mStartTime;
        private final int mDuration;
        private final MeetingType mType;
        private final int mExtendMeetingType;

        public MeetingInfoProto(long meetingNumber, String topic, long startTime, int duration,
                MeetingType type, int extendMeetingType) {
            mMeetingNumber = meetingNumber;
            mTopic = topic;
            mStartTime = startTime;
            mDuration = duration;
            mType = type;
            mExtendMeetingType = extendMeetingType;
        }

        public long getMeetingNumber() {
            return mMeetingNumber;
        }

        public String getTopic() {
            return mTopic;
        }

        public long getStartTime() {
            return mStartTime;
        }

        public int getDuration() {
            return mDuration;
        }

        public MeetingType getType() {
            return mType;
        }

        public int getExtendMeetingType() {
            return mExtendMeetingType;
        }

        public enum MeetingType {
            SCHEDULE, REPEAT
        }
    }
}
