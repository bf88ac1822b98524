// Stand-in for the native meeting core's meeting helper: the meeting list and the history live in
// memory, and results arrive through PTUI on the main looper (see README: stand-ins).
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MeetingHelper {
    public static final int ERROR_NOT_FOUND = 1;

    private final Random mRandom = new Random();
    private final ArrayList<MeetingInfoProtos.MeetingInfoProto> mMeetings = new ArrayList<>();
    private final ArrayList<MeetingHistory> mHistory = new ArrayList<>();
    private boolean mLoading;
    private boolean mListed;
    private long mNextHistoryId = 1;

    MeetingHelper() {
        // The signed-in account's personal meeting (extend type 1).
        mMeetings.add(new MeetingInfoProtos.MeetingInfoProto(newMeetingNumber(), "Personal Meeting Room", 0, 0,
                MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT, 1));
    }

    public long newMeetingNumber() {
        return 100000000L + mRandom.nextInt(900000000);
    }

    public int getMeetingCount() {
        return mMeetings.size();
    }

    public MeetingInfoProtos.MeetingInfoProto getMeetingItemByIndex(int index) {
        return mMeetings.get(index);
    }

    public boolean isLoadingMeetingList() {
        return mLoading;
    }

    public void listMeetingUpcoming() {
        mLoading = true;
        mListed = true;
        final PTUI ui = PTUI.getInstance();
        ui.post(() -> {
            mLoading = false;
            ui.dispatchMeetingMgrEvent(l -> l.onListMeetingResult(0));
        });
    }

    /** Lists once per run; later calls do nothing. */
    public void checkIfNeedToListUpcomingMeeting() {
        if (!mListed) {
            listMeetingUpcoming();
        }
    }

    public MeetingInfoProtos.MeetingInfoProto scheduleMeeting(String topic, long startTime, int duration) {
        final MeetingInfoProtos.MeetingInfoProto meeting = new MeetingInfoProtos.MeetingInfoProto(newMeetingNumber(),
                topic, startTime, duration, MeetingInfoProtos.MeetingInfoProto.MeetingType.SCHEDULE, 0);
        mMeetings.add(meeting);
        PTUI.getInstance().postMeetingMgrEvent(l -> l.onScheduleMeetingResult(0, meeting));
        return meeting;
    }

    /** Replaces the meeting with the same number; answers ERROR_NOT_FOUND for an unknown one. */
    public void editMeeting(final MeetingInfoProtos.MeetingInfoProto meeting) {
        int result = ERROR_NOT_FOUND;
        for (int i = 0; i < mMeetings.size(); i++) {
            if (mMeetings.get(i).getMeetingNumber() == meeting.getMeetingNumber()) {
                mMeetings.set(i, meeting);
                result = 0;
            }
        }
        final int ret = result;
        PTUI.getInstance().postMeetingMgrEvent(l -> l.onUpdateMeetingResult(ret, meeting));
    }

    public boolean hasScheduledMeeting() {
        for (MeetingInfoProtos.MeetingInfoProto meeting : mMeetings) {
            if (meeting.getExtendMeetingType() != 1) {
                return true;
            }
        }
        return false;
    }

    /** Records a past meeting, newest first; a meeting that ends and the server side both call it. */
    public MeetingHistory addMeetingHistory(String topic, long meetingNumber, long joinedTime, int durationInMinutes,
            int callType, List<PTAppProtos.MeetingParticipant> participants) {
        MeetingHistory history = new MeetingHistory(mNextHistoryId++, topic, meetingNumber, joinedTime,
                durationInMinutes, callType, participants);
        mHistory.add(0, history);
        return history;
    }

    public int getMeetingHistoryCount() {
        return mHistory.size();
    }

    public MeetingHistory getMeetingHistoryAt(int index) {
        return mHistory.get(index);
    }

    public MeetingHistory getMeetingHistoryByID(long historyId) {
        for (MeetingHistory history : mHistory) {
            if (history.getItemID() == historyId) {
                return history;
            }
        }
        return null;
    }

    public void deleteHistory(long historyId) {
        MeetingHistory history = getMeetingHistoryByID(historyId);
        final int result = history != null && mHistory.remove(history) ? 0 : ERROR_NOT_FOUND;
        PTUI.getInstance().postMeetingMgrEvent(l -> l.onDeleteMeetingResult(result));
    }
}
