// Stand-in for the native meeting core: dispatches the core's events on the main looper.
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class PTUI {
    private static final PTUI sInstance = new PTUI();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<PTUI$IPTUIListener> mPTUIListeners = new ArrayList<>();
    private final ArrayList<PTUI$IMeetingMgrListener> mMeetingMgrListeners = new ArrayList<>();

    public static PTUI getInstance() {
        return sInstance;
    }

    public void addPTUIListener(PTUI$IPTUIListener listener) {
        if (!mPTUIListeners.contains(listener)) {
            mPTUIListeners.add(listener);
        }
    }

    public void removePTUIListener(PTUI$IPTUIListener listener) {
        mPTUIListeners.remove(listener);
    }

    public void addMeetingMgrListener(PTUI$IMeetingMgrListener listener) {
        if (!mMeetingMgrListeners.contains(listener)) {
            mMeetingMgrListeners.add(listener);
        }
    }

    public void removeMeetingMgrListener(PTUI$IMeetingMgrListener listener) {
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
        for (PTUI$IPTUIListener l : new ArrayList<>(mPTUIListeners)) {
            l.onPTAppEvent(eventId, arg1);
        }
    }

    /** Hands one meeting-manager callback to every listener registered now. */
    void dispatchMeetingMgrEvent(MeetingMgrEvent event) {
        for (PTUI$IMeetingMgrListener l : new ArrayList<>(mMeetingMgrListeners)) {
            event.dispatch(l);
        }
    }

    interface MeetingMgrEvent {
        void dispatch(PTUI$IMeetingMgrListener listener);
    }
}
