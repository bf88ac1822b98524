// Stand-in for the native meeting core: dispatches the core's events on the main looper.
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class PTUI {
    private static final PTUI sInstance = new PTUI();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<IPTUIListener> mPTUIListeners = new ArrayList<>();
    private final ArrayList<IMeetingMgrListener> mMeetingMgrListeners = new ArrayList<>();

    public static PTUI getInstance() {
        return sInstance;
    }

    public void addPTUIListener(IPTUIListener listener) {
        if (!mPTUIListeners.contains(listener)) {
            mPTUIListeners.add(listener);
        }
    }

    public void removePTUIListener(IPTUIListener listener) {
        mPTUIListeners.remove(listener);
    }

    public void addMeetingMgrListener(IMeetingMgrListener listener) {
        if (!mMeetingMgrListeners.contains(listener)) {
            mMeetingMgrListeners.add(listener);
        }
    }

    public void removeMeetingMgrListener(IMeetingMgrListener listener) {
        mMeetingMgrListeners.remove(listener);
    }

    /** Runs r on the main looper, where the core's results arrive. */
    public void post(Runnable r) {
        mHandler.post(r);
    }

    void postPTAppEvent(final int eventId, final long arg1) {
        post(() -> dispatchPTAppEvent(eventId, arg1));
    }

    void postMeetingMgrEvent(final MeetingMgrEvent event) {
        post(() -> dispatchMeetingMgrEvent(event));
    }

    void dispatchPTAppEvent(int eventId, long arg1) {
        for (IPTUIListener l : new ArrayList<>(mPTUIListeners)) {
            l.onPTAppEvent(eventId, arg1);
        }
    }

    /** Hands one meeting-manager callback to every listener registered now. */
    void dispatchMeetingMgrEvent(MeetingMgrEvent event) {
        for (IMeetingMgrListener l : new ArrayList<>(mMeetingMgrListeners)) {
            event.dispatch(l);
        }
    }

    interface MeetingMgrEvent {
        void dispatch(IMeetingMgrListener listener);
    }

    public interface IPTUIListener {
        void onPTAppEvent(int eventId, long arg1);

        void onDataNetworkStatusChanged(boolean dataNetworkStatus);
    }

    public interface IMeetingMgrListener {
        void onListMeetingResult(int result);

        void onScheduleMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo);

        void onUpdateMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo);

        void onDeleteMeetingResult(int result);

        void onPMIEvent(int event, int status, MeetingInfoProtos.MeetingInfoProto meetingInfo);

        void onStartFailBeforeLaunch(int error);
    }
}
