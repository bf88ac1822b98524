/*
 * Lists meeting history from the PTApp meeting helper through a MeetingHistoryListAdapter and
 * opens a history detail screen when a row is clicked. Items are loaded at construction and again
 * by reloadAllItems on onStart; the layout editor gets sample rows.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrozo.videobox.HistoryInfoActivity;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.app.ZMActivity;

public class MeetingHistoryListView extends ListView implements
        AdapterView.OnItemClickListener {

    private MeetingHistoryListAdapter mAdapter;

    public MeetingHistoryListView(Context context) {
        super(context);
        initView();
    }

    public MeetingHistoryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MeetingHistoryListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Ten sample entries joined one hour ago (3600 * 1000 ms); every third one (i = 0, 3, 6, 9) is
     * type 1 with a visible label, the rest type 3 with the label hidden.
     */
    private void _editmode_loadAllItems(MeetingHistoryListAdapter adapter) {
        for (int i = 0; i < 10; i++) {
            MeetingHistoryItem meetingItem = new MeetingHistoryItem();
            meetingItem.setTopic("My Meeting " + (i + 1));
            meetingItem.setMeetingNo(100000001 + i);
            meetingItem.setJoinedTime(System.currentTimeMillis() - 3600 * 1000);
            meetingItem.setCallType(i % 3 == 0 ? 1 : 3);
            adapter.addItem(meetingItem);
        }
    }

    private void initView() {
        mAdapter = new MeetingHistoryListAdapter(getContext());
        loadAllItems(mAdapter);
        setAdapter(mAdapter);
        setOnItemClickListener(this);
    }

    private void loadAllItems(MeetingHistoryListAdapter adapter) {
        if (isInEditMode()) {
            _editmode_loadAllItems(adapter);
        } else {
            MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
            // The count is re-read each pass. Because the adapter merges by meeting number,
            // several history entries for one meeting become one row holding the last one read.
            for (int i = 0; helper != null && i < helper.getMeetingHistoryCount(); i++) {
                adapter.addItem(MeetingHistoryItem.fromMeetingHistory(helper.getMeetingHistoryAt(i)));
            }
        }
    }

    /**
     * Uses the ListView's own count, which also covers any header or footer views.
     */
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        MeetingHistoryItem item = (MeetingHistoryItem) mAdapter.getItem(position);
        // The context is cast to ZMActivity, which throws if the host is another kind of Context.
        HistoryInfoActivity.show(
                (ZMActivity) getContext(),
                item,
                105);
    }

    public void onStart() {
        reloadAllItems();
    }

    public void onStop() {

    }

    /**
     * Clearing is required because loadAllItems only appends.
     */
    public void reloadAllItems() {
        mAdapter.clear();
        loadAllItems(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

}
