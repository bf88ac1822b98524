// Stand-in for the native conference core: one meeting at a time, in memory; results arrive
// through ConfUI and PTUI on the main looper (see README: stand-ins).
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;

import java.util.ArrayList;

public class ConfMgr {
    public static final int ERROR_CALL_ACTIVE = 1;
    public static final int ERROR_INVALID_PAIRING_CODE = 2;
    /** Settings: the H.323 gateways ("a;b", this machine by default) and the meeting password. */
    public static final String PROP_H323_GATEWAYS = "videobox.h323.gateways";
    public static final String PROP_MEETING_PASSWORD = "videobox.meeting.password";

    private static final ConfMgr sInstance = new ConfMgr();
    private CmmConfContext mConfContext;
    private PTAppProtos.MeetingParticipant mMyself;
    private final ArrayList<PTAppProtos.MeetingParticipant> mParticipants = new ArrayList<>();
    private String mTopic;
    private long mStartTime;

    public static ConfMgr getInstance() {
        return sInstance;
    }

    /** Starts a meeting of the type (3 video, 4 screen sharing); 0, or ERROR_CALL_ACTIVE. */
    public int startConference(int type) {
        PTApp ptApp = PTApp.getInstance();
        if (ptApp.hasActiveCall()) {
            return ERROR_CALL_ACTIVE;
        }
        long number = ptApp.getMeetingHelper().newMeetingNumber();
        mConfContext = new CmmConfContext(String.valueOf(number),
                System.getProperty(PROP_H323_GATEWAYS, "127.0.0.1;localhost"),
                System.getProperty(PROP_MEETING_PASSWORD));
        mTopic = type == 4 ? "Screen sharing meeting" : "Video meeting";
        mStartTime = System.currentTimeMillis();
        mParticipants.clear();
        mMyself = new PTAppProtos.MeetingParticipant("Me", null, null, 0, null);
        mParticipants.add(mMyself);
        ptApp.setCallStatus(PTApp.CALL_STATUS_IN_MEETING);
        return 0;
    }

    /** The server side: someone joins the running meeting. */
    public void addUser(String displayName) {
        mParticipants.add(new PTAppProtos.MeetingParticipant(displayName, null, null, 0, null));
    }

    /** Ends the meeting and records it in the history with its participants. */
    public void leaveConference() {
        if (mConfContext == null) {
            return;
        }
        int minutes = (int) ((System.currentTimeMillis() - mStartTime) / 60000);
        PTApp.getInstance().getMeetingHelper().addMeetingHistory(mTopic, Long.parseLong(mConfContext.getConfNumber()),
                mStartTime, minutes, 3, new ArrayList<>(mParticipants));
        mConfContext = null;
        mMyself = null;
        PTApp.getInstance().setCallStatus(PTApp.CALL_STATUS_IDLE);
    }

    public CmmConfContext getConfContext() {
        return mConfContext;
    }

    public PTAppProtos.MeetingParticipant getMyself() {
        return mMyself;
    }

    /** A room system accepts a code of digits only: status 0, else ERROR_INVALID_PAIRING_CODE. */
    public void sendParingCode(String code) {
        final long status = code.matches("[0-9]+") ? 0 : ERROR_INVALID_PAIRING_CODE;
        PTUI.getInstance().post(() -> ConfUI.getInstance().dispatchConfStatusChanged2(68, status));
    }
}
