// Stand-in for the native messenger's event dispatcher (see README: stand-ins).
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;

public class ZoomMessengerUI {
    private static final ZoomMessengerUI sInstance = new ZoomMessengerUI();
    private final ArrayList<IZoomMessengerUIListener> mListeners = new ArrayList<>();

    public static ZoomMessengerUI getInstance() {
        return sInstance;
    }

    public void addListener(IZoomMessengerUIListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(IZoomMessengerUIListener listener) {
        mListeners.remove(listener);
    }

    void dispatchNotifySubscribeRequest(String jid, String reason) {
        for (IZoomMessengerUIListener l : new ArrayList<>(mListeners)) {
            l.onNotifySubscribeRequest(jid, reason);
        }
    }

    public interface IZoomMessengerUIListener {
        void onNotifySubscribeRequest(String jid, String reason);
    }

    public static class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
        @Override
        public void onNotifySubscribeRequest(String jid, String reason) {
        }
    }
}
