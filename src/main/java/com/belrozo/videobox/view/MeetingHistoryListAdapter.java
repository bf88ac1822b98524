/*
 * Backs MeetingHistoryListView with an in-memory list of MeetingHistoryItem kept unique by meeting
 * number, using a single view type and letting each item build its own row.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class MeetingHistoryListAdapter extends BaseAdapter {

    private static final int ITEM_TYPE_NORMAL = 0;

    private ArrayList<MeetingHistoryItem> mItems = new ArrayList<MeetingHistoryItem>();

    private Context mContext;


    public MeetingHistoryListAdapter(Context context) {
        mContext = context;
    }

    /**
     * An item whose meeting number is already present replaces that entry in place; adding two
     * histories numbered 100000001 leaves one row, holding the second.
     */
    public void addItem(MeetingHistoryItem item) {
        assert (item != null);
        int index = findItem(item.getMeetingNo());
        if (index >= 0) {
            mItems.set(index, item);
        } else {
            mItems.add(item);
        }
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * Linear scan; returns -1 when no item has that number.
     */
    public int findItem(long meetingNo) {
        for (int i = 0; i < mItems.size(); ++i) {
            if (meetingNo == mItems.get(i).getMeetingNo()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position >= 0 && position < getCount())
            return mItems.get(position);

        return null;
    }

    @Override
    public long getItemId(int position) {
        MeetingHistoryItem item = (MeetingHistoryItem) getItem(position);
        // The meeting number serves as row ID; out-of-range positions give 0.
        return item != null ? item.getMeetingNo() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeetingHistoryItem item = (MeetingHistoryItem) getItem(position);
        return item == null ? null : item.getView(mContext, convertView);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public void removeItem(long meetingNo) {
        int index = findItem(meetingNo);
        if (index >= 0) {
            removeItemAt(index);
        }
    }

    public void removeItemAt(int position) {
        // Out-of-range positions are ignored.
        if ((position >= 0) && (position < mItems.size())) {
            mItems.remove(position);
        }
    }

}
