package com.belrozo.videobox.fragment;

import com.belrozo.videobox.ptapp.ZoomMessengerUI;

/**
 * Forwards only subscribe-request notifications to the fragment. The other callbacks keep the base
 * class's behaviour.
 */
class MMNewFriendRequestsFragment$1 extends ZoomMessengerUI.SimpleZoomMessengerUIListener {
    final MMNewFriendRequestsFragment fragment;

    MMNewFriendRequestsFragment$1(MMNewFriendRequestsFragment mMNewFriendRequestsFragment) {
        this.fragment = mMNewFriendRequestsFragment;
    }

    @Override
    public void onNotifySubscribeRequest(String jid, String reason) {
        this.fragment.onZoomMessengerNotifySubscribeRequest(jid, reason);
    }
}
