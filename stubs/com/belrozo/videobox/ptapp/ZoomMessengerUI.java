// Stand-in for the native messenger's event dispatcher (see README: stand-ins).
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;

public class ZoomMessengerUI {
    private static final ZoomMessengerUI sInstance = new ZoomMessengerUI();
    private final ArrayList<ZoomMessengerUI$IZoomMessengerUIListener> mListeners = new ArrayList<>();

    public static ZoomMessengerUI getInstance() {
        return sInstance;
    }

    public void addListener(ZoomMessengerUI$IZoomMessengerUIListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(ZoomMessengerUI$IZoomMessengerUIListener listener) {
        mListeners.remove(listener);
    }

    void dispatchNotifySubscribeRequest(String jid, String reason) {
        for (ZoomMessengerUI$IZoomMessengerUIListener l : new ArrayList<>(mListeners)) {
            l.onNotifySubscribeRequest(jid, reason);
        }
    }
}
