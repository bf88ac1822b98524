// Stand-in for the native messenger: keeps the contact requests its server side delivers
// (see README: stand-ins).
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;

public class ZoomMessenger {
    private final ArrayList<String[]> mSubscribeRequests = new ArrayList<>();

    ZoomMessenger() {
    }

    /** The server side delivers a contact request: it is kept and announced through ZoomMessengerUI. */
    public void receiveSubscribeRequest(final String jid, final String reason) {
        mSubscribeRequests.add(new String[] {jid, reason});
        PTUI.getInstance().post(() -> ZoomMessengerUI.getInstance().dispatchNotifySubscribeRequest(jid, reason));
    }

    public int getSubscribeRequestCount() {
        return mSubscribeRequests.size();
    }

    /** The request at index as {jid, reason}. */
    public String[] getSubscribeRequestAt(int index) {
        return mSubscribeRequests.get(index);
    }
}
