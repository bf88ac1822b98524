/*
 * Backs a list of HistoryParticipantItem rows with a single view type, letting each item build its
 * own row. It tells each item where that row sits, so the first, last, middle or lone row gets its
 * own background. Items are kept in insertion order, and the caller clears, adds and then notifies
 * the adapter itself.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

class HistoryParticipantsListAdapter extends BaseAdapter{
	private ArrayList<HistoryParticipantItem> mItems = new ArrayList<HistoryParticipantItem>();
	private Context mContext;
	private static final int ITEM_TYPE_NORMAL = 0;
	public HistoryParticipantsListAdapter(Context context) {
		mContext = context;
	}
		
	/**
	 * Appends without checking for duplicates; the assert only runs when assertions are enabled.
	 */
	public void addItem(HistoryParticipantItem item) {
		assert(item != null);
		mItems.add(item);
	}
	
	public void clear() {
		mItems.clear();
	}
	
	public int getCount() {
		return mItems.size();
	}

	/**
	 * Out-of-range positions return null, which getView passes on as a null view.
	 */
	public Object getItem(int position) {
		if (position >= 0 && position < getCount()) {
			return mItems.get(position);
		}
		return null;	
	}

	public long getItemId(int position) {
		return position;
	}
	
	public int getItemViewType(int position) {
		return ITEM_TYPE_NORMAL;
	}
	
	/**
	 * Worked case: with three items, positions 0, 1 and 2 get POS_FIRST, POS_CENTER and POS_LAST.
	 * With one item, position 0 gets POS_SINGLE_ITEM, which is checked first so it wins over
	 * POS_FIRST.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HistoryParticipantItem item = (HistoryParticipantItem)getItem(position);
		if (item == null) {
			return null;
		}
		
		int pos = HistoryParticipantItem.POS_CENTER;
		if (getCount() == 1) {
			pos = HistoryParticipantItem.POS_SINGLE_ITEM;
		}
		else if (position == 0) {
			pos = HistoryParticipantItem.POS_FIRST;
		}
		else if (position == getCount() - 1) {
			pos = HistoryParticipantItem.POS_LAST;
		}
		
		return item.getView(mContext, convertView, pos);
	}

	public int getViewTypeCount() {
		return 1;
	}
	
	public void removeItemAt(int position) {
		if (position >= 0 && position < mItems.size()) {
			mItems.remove(position);
		}
	}
}
