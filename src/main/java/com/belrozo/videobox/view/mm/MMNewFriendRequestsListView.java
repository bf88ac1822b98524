/*
 * Rebuilds its whole adapter from the messenger's subscribe requests each time reloadAllItems
 * runs. Each request array gives one plain-string row in the platform's simple list item.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrozo.videobox.ptapp.ZoomMessenger;
import com.belrozo.videobox.ptapp.PTApp;

import java.util.ArrayList;

/**
 * One row per pending contact request: who sent it and the reason.
 */
public class MMNewFriendRequestsListView extends ListView {

    public MMNewFriendRequestsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reloadAllItems() {
        ZoomMessenger messenger = PTApp.getInstance().getZoomMessenger();
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < messenger.getSubscribeRequestCount(); i++) {
            String[] request = messenger.getSubscribeRequestAt(i);
            // Each request needs at least two elements; e.g. {"Ann", "hi"} shows "Ann" on one line
            // and "hi" below it.
            rows.add(request[0] + "\n" + request[1]);
        }
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
    }
}
