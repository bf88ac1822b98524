/*
 * Shows the participants of one meeting history entry as a list without dividers, with rows from
 * HistoryParticipantsListAdapter. Every constructor builds and fills the adapter, but outside the
 * layout editor it stays empty until loadHistoryParticipants sets the meeting item, since loading
 * needs mMeetingItem. Each reload clears the adapter, refills it from the meeting history that
 * PTApp's meeting helper returns for the item's history id, and notifies the list; onResume
 * repeats this. onMeasure then sizes the list to fit all rows.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrozo.videobox.ptapp.MeetingHistory;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;

public class HistoryParticipantsListView extends ListView implements AdapterView.OnItemClickListener {

	private HistoryParticipantsListAdapter mAdapter;
	private MeetingHistoryItem mMeetingItem;
	
	public HistoryParticipantsListView(Context context) {
		super(context);
		initView();
	}

	public HistoryParticipantsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HistoryParticipantsListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	
	/**
	 * Layout-editor preview only: ten rows named User 0 through User 9, with no avatar.
	 */
	private void _editmode_loadAllItems(HistoryParticipantsListAdapter adapter) {
		for (int i = 0; i < 10; i++) {
			HistoryParticipantItem item = new HistoryParticipantItem();
			item.setDisplayName("User " + i);
			adapter.addItem(item);
		}
	}
	
	private void initView() {
		setDivider(null);
		setDividerHeight(0);
		setBackgroundResource(0);
		
		mAdapter = new HistoryParticipantsListAdapter(getContext());
		loadAllItems(mAdapter);
		setAdapter(mAdapter);
		setOnItemClickListener(this);
	}

	private void loadAllItems(HistoryParticipantsListAdapter adapter) {
		// The editor check comes first, so previews never reach PTApp; a null meeting item or an
		// unknown history id leaves the adapter empty.
		if (isInEditMode()) {
			_editmode_loadAllItems(adapter);
		}
		else if (mMeetingItem != null) {
			MeetingHistory history = PTApp.getInstance().getMeetingHelper().getMeetingHistoryByID(mMeetingItem.getHistoryId());
			if (history != null) {
				for (PTAppProtos.MeetingParticipant participant : history.getParticipants()) {
					adapter.addItem(HistoryParticipantItem.fromMeetingParticipant(participant));
				}
			}
		}
	}
	
	
	public boolean isEmpty() {
		return getCount() == 0;
	}

	public void loadHistoryParticipants(MeetingHistoryItem item){
		mMeetingItem = item;
		reloadAllItems();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Sizes the list to show every row at once, taking all rows to be as tall as the first row
		// measured with POS_FIRST; for example, four rows measuring 60 px each give 240 px. With
		// zero or one row the size from super.onMeasure is kept.
		if (getCount() > 1) {
			HistoryParticipantItem item = (HistoryParticipantItem)getItemAtPosition(0);
			View itemView = item.getView(getContext(), null, HistoryParticipantItem.POS_FIRST);
			itemView.measure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(getMeasuredWidth(), itemView.getMeasuredHeight() * getCount());
		}
	}
	
	public void onPause() {
		
	}
	
	public void onResume() {
		reloadAllItems();
	}
	
	/**
	 * notifyDataSetChanged comes last so the list redraws from the refilled adapter rather than
	 * the cleared one.
	 */
	public void reloadAllItems() {
		mAdapter.clear();
		loadAllItems(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

}
