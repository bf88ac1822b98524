// Stand-in for the native conference core's event dispatcher (see README: stand-ins).
package com.belrozo.videobox.confapp;

import java.util.ArrayList;

public class ConfUI {
    private static final ConfUI sInstance = new ConfUI();
    private final ArrayList<IConfUIListener> mListeners = new ArrayList<>();

    public static ConfUI getInstance() {
        return sInstance;
    }

    public void addListener(IConfUIListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(IConfUIListener listener) {
        mListeners.remove(listener);
    }

    /** Offers the change to each listener until one handles it. */
    void dispatchConfStatusChanged2(int cmd, long arg1) {
        for (IConfUIListener l : new ArrayList<>(mListeners)) {
            if (l.onConfStatusChanged2(cmd, arg1)) {
                return;
            }
        }
    }

    public interface IConfUIListener {
        boolean onConfStatusChanged2(int cmd, long arg1);
    }

    public static class SimpleConfUIListener implements IConfUIListener {
        @Override
        public boolean onConfStatusChanged2(int cmd, long arg1) {
            return false;
        }
    }
}
