// Stand-in for the native meeting core and its sign-in: state lives in memory and events arrive
// through PTUI on the main looper (see README: stand-ins).
package com.belrozo.videobox.ptapp;

public class PTApp {
    public static final int CALL_STATUS_IDLE = 0;
    public static final int CALL_STATUS_IN_MEETING = 2;

    private static final PTApp sInstance = new PTApp();

    private final MeetingHelper mMeetingHelper = new MeetingHelper();
    private final ZoomMessenger mZoomMessenger = new ZoomMessenger();
    private int mCallStatus = CALL_STATUS_IDLE;
    private boolean mSignedIn = true;

    public static PTApp getInstance() {
        return sInstance;
    }

    public MeetingHelper getMeetingHelper() {
        return mMeetingHelper;
    }

    public ZoomMessenger getZoomMessenger() {
        return mZoomMessenger;
    }

    public int getCallStatus() {
        return mCallStatus;
    }

    public boolean hasActiveCall() {
        return mCallStatus != CALL_STATUS_IDLE;
    }

    /** Changes the call status and dispatches event 21 with it. */
    public void setCallStatus(int callStatus) {
        mCallStatus = callStatus;
        PTUI.getInstance().postPTAppEvent(21, callStatus);
    }

    public boolean canAccessZoomWebservice() {
        return mSignedIn;
    }

    public boolean hasPrescheduleMeeting() {
        return mMeetingHelper.hasScheduledMeeting();
    }

    /** The sign-in service's answer: signs in or out and dispatches event 0 with 0 or 1. */
    public void webLogin(boolean success) {
        mSignedIn = success;
        PTUI.getInstance().postPTAppEvent(0, success ? 0 : 1);
    }
}
