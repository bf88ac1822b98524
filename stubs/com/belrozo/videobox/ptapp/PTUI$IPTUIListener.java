// Stand-in for the native meeting core's callback interface (see README: stand-ins).
package com.belrozo.videobox.ptapp;

public interface PTUI$IPTUIListener {
    void onPTAppEvent(int eventId, long arg1);

    void onDataNetworkStatusChanged(boolean dataNetworkStatus);
}
