/*
 * Feeds the host-meeting screen a single list of fixed rows followed by scheduled meetings. The
 * fixed rows are NoneMeetingItem entries: a Meet Now header, the Meet Now buttons row, a My
 * Meetings header, and a loading row that appears only if the meeting helper was loading the list
 * when refreshNonMeetingItems last ran. Adapter positions below the fixed-row count map to those
 * rows, and the rest map to mItems after subtracting that count. Clicks on buttons in the fixed
 * rows are forwarded to the owning HostMeetingListView, which does the refreshing, scheduling and
 * meeting starts.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.PTApp;

import java.util.ArrayList;

import us.zoom.videomeetings.R;

public class HostMeetingListAdapter extends BaseAdapter{
	private HostMeetingListView mListView;
	private ArrayList<NoneMeetingItem> mNoneMeetingItems = new ArrayList<NoneMeetingItem>();
	private ArrayList<ScheduledMeetingItem> mItems = new ArrayList<ScheduledMeetingItem>();
	private Context mContext;
	/**
	 * These values serve both as NoneMeetingItem types and as the view types reported by
	 * getItemViewType, so they must stay between 0 and getViewTypeCount() minus one.
	 */
	private static final int ITEM_TYPE_NORMAL = 0;
	private static final int ITEM_TYPE_PMI = 1;
	private static final int ITEM_TYPE_HEADER_MEET_NOW = 2;
	private static final int ITEM_TYPE_MEET_NOW = 3;
	private static final int ITEM_TYPE_HEADER_MY_MEETINGS = 4;
	private static final int ITEM_TYPE_LOADING = 5;
	public HostMeetingListAdapter(Context context, HostMeetingListView listView) {
		mContext = context;
		mListView = listView;
		refreshNonMeetingItems();
	}
		
	private boolean getCanScheduleMeeting() {
		PTApp ptApp = PTApp.getInstance();
		return ptApp.canAccessZoomWebservice();
	}
	
	/**
	 * Starting needs a prescheduled meeting or web service access, and is refused while a call is
	 * active.
	 */
	private boolean getCanStartMeeting() {
		PTApp ptApp = PTApp.getInstance();
		boolean canStartMeeting = ptApp.hasPrescheduleMeeting() || ptApp.canAccessZoomWebservice();
		if (!canStartMeeting) {
			return false;
		}
		
		if (ptApp.hasActiveCall()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Each row kind tags its inflated view and reuses convertView only when the tag matches, so a
	 * recycled view of another kind is never reused for this row.
	 */
	private View getItemHeaderMeetNow(View convertView, ViewGroup parent) {
		if (convertView == null 
				|| !"ItemHeaderMeetNow".equals(convertView.getTag())) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(
					R.layout.zm_host_meeting_list_header_meet_now, parent, false);
			convertView.setTag("ItemHeaderMeetNow");
		}
		return convertView;
	}
	
	
	private View getItemHeaderMyMeetings(View convertView, ViewGroup parent) {
		if (convertView == null 
				|| !"ItemHeaderMyMeetings".equals(convertView.getTag())) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(
					R.layout.zm_host_meeting_list_header_my_meetings, parent, false);
			convertView.setTag("ItemHeaderMyMeetings");
		}
		
		// Click listeners are set again on every bind, replacing the earlier ones, and the Add
		// button's enabled state is read again so it follows the current web service access.
		View btnRefresh = convertView.findViewById(R.id.btnRefresh);
		View btnAdd = convertView.findViewById(R.id.btnAdd);
		
		if (btnRefresh != null) {
			btnRefresh.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onClickRefresh();
				}
			});
		}
		
		if (btnAdd != null) {
			boolean canScheduleMeeting = getCanScheduleMeeting();
			btnAdd.setEnabled(canScheduleMeeting);
			btnAdd.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onClickSchedule();
					
				}
			});
		}
		
		
		
		return convertView;
	}
	
	
	private View getItemLoading(View convertView, ViewGroup parent) {
		if (convertView == null 
				|| !"ItemLoading".equals(convertView.getTag()) ) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(
					R.layout.zm_host_meeting_list_item_loading, 
					parent, false);
			convertView.setTag("ItemLoading");
		}
		
		return convertView;
	}
	
	
	private View getItemMeetNow(View convertView, ViewGroup parent) {
		if (convertView == null 
				|| !"ItemMeetingNow".equals(convertView.getTag()) ) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.zm_host_meeting_list_item_meet_now, 
				parent, false);
			convertView.setTag("ItemMeetingNow");
		}
		
		View btnScreenSharingMeeting = convertView.findViewById(R.id.btnScreenSharingMeeting);
		View btnVideoMeeting = convertView.findViewById(R.id.btnVideoMeeting);
		
		// Both buttons and their imgIcon children share one enabled state, so each icon looks
		// disabled together with its button.
		boolean canStartMeeting = getCanStartMeeting();
		boolean enable = false;
		
		if (btnScreenSharingMeeting != null) {
			enable = canStartMeeting;
			btnScreenSharingMeeting.setEnabled(enable);
			View iconView = btnScreenSharingMeeting.findViewById(R.id.imgIcon);
			if(iconView!=null){
				iconView.setEnabled(enable);
			}
			btnScreenSharingMeeting.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onClickScreenSharingMeeting();
				}
			});
		}
		
		if (btnVideoMeeting != null) {
			enable = canStartMeeting;
			btnVideoMeeting.setEnabled(enable);
			View iconView = btnVideoMeeting.findViewById(R.id.imgIcon);
			if(iconView!=null){
				iconView.setEnabled(enable);
			}
			btnVideoMeeting.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onClickVideoMeeting();
				}
			});
		}
		
		return convertView;
	}
	
	private View getNoneMeetingItemView(NoneMeetingItem item, View convertView, ViewGroup parent) {
		View ret = null;
		switch (item.getType()) {
		case ITEM_TYPE_HEADER_MEET_NOW:
			ret = getItemHeaderMeetNow(convertView, parent);
			break;
			
		case ITEM_TYPE_HEADER_MY_MEETINGS:
			ret = getItemHeaderMyMeetings(convertView, parent);
			break;
			
		case ITEM_TYPE_MEET_NOW:
			ret = getItemMeetNow(convertView, parent);
			break;
			
		case ITEM_TYPE_LOADING:
			ret = getItemLoading(convertView, parent);
			break;
			
		}
		return ret;
	}
	
	private boolean isLoading() {
		PTApp ptApp = PTApp.getInstance();
		MeetingHelper meetingHelper = ptApp.getMeetingHelper();
		return meetingHelper != null && meetingHelper.isLoadingMeetingList();
	}
	
	final void onClickRefresh() {
		mListView.refresh();
	}
	
	final void onClickSchedule() {
		mListView.schedule();
	}
	
	final void onClickScreenSharingMeeting() {
		mListView.startScreenSharingMeeting();
	}
	
	final void onClickVideoMeeting() {
		mListView.startVideoMeeting();
	}
	
	/**
	 * Replaces an existing entry with the same meeting number in place, keeping its position, and
	 * otherwise appends; this keeps meeting numbers unique in mItems.
	 */
	public void addItem(ScheduledMeetingItem item) {
		assert(item != null);
		int index = findItem(item.getMeetingNo());
		if (index >= 0) {
			mItems.set(index, item);
		}
		else {
			mItems.add(item);
		}
	}
	
	/**
	 * Must be false because isEnabled differs from row to row: only scheduled meetings are
	 * clickable.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	/**
	 * Clears only the scheduled meetings; the fixed rows stay until refreshNonMeetingItems is
	 * called.
	 */
	public void clear() {
		mItems.clear();
	}
	
	public int findItem(long meetingNumber) {
		for (int i = 0; i < mItems.size(); i++) {
			ScheduledMeetingItem item = mItems.get(i);
			if (meetingNumber == item.getMeetingNo()) {
				return i;
			}
		}
		return -1;
	}
	
	public int getCount() {
		return mNoneMeetingItems.size() + mItems.size();
	}

	/**
	 * Worked case: with three fixed rows and two meetings, getCount is 5. Positions 0 to 2 return
	 * fixed rows, 3 and 4 return mItems[0] and mItems[1], and 5 or -1 return null.
	 */
	public Object getItem(int position) {
		Object item = null;
		if (position >= 0 && position < getCount()) {
			if (position < mNoneMeetingItems.size()) {
				item = mNoneMeetingItems.get(position);
			}
			else {
				item = mItems.get(position - mNoneMeetingItems.size());
			}
		}
		return item;
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Null items fall back to ITEM_TYPE_NORMAL, scheduled meetings whose extend meeting type is 1
	 * get ITEM_TYPE_PMI, and fixed rows report their own type directly.
	 */
	public int getItemViewType(int position) {
		Object itemObj = getItem(position);
		int ret = ITEM_TYPE_NORMAL;

		if (itemObj == null) {
			
		}
		else if (itemObj instanceof ScheduledMeetingItem) {
			ScheduledMeetingItem item = (ScheduledMeetingItem)itemObj;
			if (item != null && item.getExtendMeetingType() == 1) {
				ret = ITEM_TYPE_PMI;
			}
			else {
				ret = ITEM_TYPE_NORMAL;
			}
		}
		else {
			NoneMeetingItem item = (NoneMeetingItem)itemObj;
			ret = item.getType();
		}
		
		return ret;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Object itemObj = getItem(position);
		if (itemObj == null) {
			return null;
		}
		
		View retView = null;
		
		if (itemObj instanceof ScheduledMeetingItem) {
			ScheduledMeetingItem item = (ScheduledMeetingItem)itemObj;
			retView = item.getView(mContext, convertView);	
		}
		else {
			NoneMeetingItem item = (NoneMeetingItem)itemObj;
			retView = getNoneMeetingItemView(item, convertView, parent);	
		}
		
		return retView;
	}

	/**
	 * Six matches the constants 0 to 5 above; ListView needs every value from getItemViewType to
	 * be below this count.
	 */
	public int getViewTypeCount() {
		return 6;
	}
	
	@Override
	public boolean isEnabled(int position) {
		Object itemObj = getItem(position);
		if (itemObj == null) {
			return false;
		}
		
		return (itemObj instanceof ScheduledMeetingItem);
	}
	
	/**
	 * Rebuilds the fixed rows from scratch and reads the loading state once; the adapter must be
	 * notified afterward for a change to show.
	 */
	public void refreshNonMeetingItems() {
		mNoneMeetingItems.clear();
		mNoneMeetingItems.add(new NoneMeetingItem(ITEM_TYPE_HEADER_MEET_NOW));
		mNoneMeetingItems.add(new NoneMeetingItem(ITEM_TYPE_MEET_NOW));
		mNoneMeetingItems.add(new NoneMeetingItem(ITEM_TYPE_HEADER_MY_MEETINGS));
		if (isLoading()) {
			mNoneMeetingItems.add(new NoneMeetingItem(ITEM_TYPE_LOADING));
		}
	}
	
	public void removeItem(long meetingNumber) {
		int index = findItem(meetingNumber);
		if (index >= 0) {
			removeItemAt(index);
		}
	}
	
	/**
	 * Takes an index into mItems, not an adapter position; a caller holding a list position must
	 * first subtract the fixed-row count.
	 */
	public void removeItemAt(int position) {
		if (position >= 0 && position < mItems.size()) {
			mItems.remove(position);
		}
	}
	
	
	/**
	 * Entry for one fixed row; its type picks both the layout in getNoneMeetingItemView and the
	 * view type.
	 */
	static class NoneMeetingItem {
		private int mType;
		
		public NoneMeetingItem(int type) {
			mType = type;
		}
		
		public int getType() {
			return mType;
		}
	}
}
