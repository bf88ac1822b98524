// Stand-in for the native messenger's callback base class (see README: stand-ins).
package com.belrozo.videobox.ptapp;

public class ZoomMessengerUI$SimpleZoomMessengerUIListener implements ZoomMessengerUI$IZoomMessengerUIListener {
    @Override
    public void onNotifySubscribeRequest(String jid, String reason) {
    }
}
