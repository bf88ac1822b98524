// Stand-in for the native meeting core's participant record (see README: stand-ins).
package com.belrozo.videobox.ptapp;

public class PTAppProtos {
    public static class MeetingParticipant {
        private final String mDisplayName;
        private final String mAvatar;
        private final String mSnsID;
        private final int mSnsType;
        private final String mDeviceID;

        public MeetingParticipant(String displayName, String avatar, String snsID, int snsType,
                String deviceID) {
            mDisplayName = displayName;
            mAvatar = avatar;
            mSnsID = snsID;
            mSnsType = snsType;
            mDeviceID = deviceID;
        }

        public String getDisplayName() {
            return mDisplayName;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public String getSnsID() {
            return mSnsID;
        }

        public int getSnsType() {
            return mSnsType;
        }

        public String getDeviceID() {
            return mDeviceID;
        }
    }
}
