// Stand-in for the native messenger's callback interface (see README: stand-ins).
package com.belrozo.videobox.ptapp;

public interface ZoomMessengerUI$IZoomMessengerUIListener {
    void onNotifySubscribeRequest(String jid, String reason);
}
