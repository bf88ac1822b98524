/*
 * Holds the name, avatar, SNS id and type, and device id of one participant of a past meeting,
 * copied from a PTAppProtos.MeetingParticipant, and builds or refills a list row for it. getView
 * reuses a row only if it carries the "participantItem" tag. bindView then writes the name and
 * avatar into the row and picks a background from the row's place in the list, which the caller
 * passes as one of the POS_ constants.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.androidlib.util.UIUtil;
import us.zoom.videomeetings.R;

public class HistoryParticipantItem {
	private String mDisplayName;
	private String mAvatar;
	private String mSnsID;
	private int mSnsType;
	private String mDeviceID;
	
	public String getAvatar() {
		return mAvatar;
	}


	public String getDeviceID() {
		return mDeviceID;
	}

	
	public String getDisplayName() {
		return mDisplayName;
	}

	
	public String getSnsID() {
		return mSnsID;
	}

	
	public int getSnsType() {
		return mSnsType;
	}

	/**
	 * Expects a view inflated from zm_history_participant_item; the name and avatar views are
	 * looked up on every bind because a recycled row may have been bound to another item before.
	 */
	private void bindView(Context context, View view, int pos) {
		TextView txtScreenName = (TextView)view.findViewById(R.id.txtScreenName);
		AvatarView avatarView = (AvatarView)view.findViewById(R.id.avatarView);
		
		txtScreenName.setText(getDisplayName());
		avatarView.setAvatar(getAvatar());
		
		// POS_CENTER shares its branch with default, so any value outside the four constants gets
		// the center background.
		switch (pos) {
		case POS_FIRST:
			view.setBackgroundResource(R.drawable.zm_setting_option_item_first);
			break;
		case POS_CENTER:
		default:
			view.setBackgroundResource(R.drawable.zm_setting_option_item_center);
			break;
		case POS_LAST:
			view.setBackgroundResource(R.drawable.zm_setting_option_item_last);
			break;
		case POS_SINGLE_ITEM:
			view.setBackgroundResource(R.drawable.zm_setting_option_item);
			break;
		}
		// Padding is set after the background because setting a background drawable that has its
		// own padding replaces the view's padding; this gives 10 dp on the sides and 5 dp on top
		// and bottom.
		view.setPadding(UIUtil.dip2px(context, 10), 
				UIUtil.dip2px(context, 5), 
				UIUtil.dip2px(context, 10), 
				UIUtil.dip2px(context, 5));
	}
	
	public static final int POS_FIRST = 0;
	public static final int POS_CENTER = 1;
	public static final int POS_LAST = 2;
	public static final int POS_SINGLE_ITEM = 3;

	/**
	 * Copies the participant's five fields into a new item; nothing else is set.
	 */
	public static HistoryParticipantItem fromMeetingParticipant(PTAppProtos.MeetingParticipant participant) {
		
		HistoryParticipantItem historyParticipantItem = new HistoryParticipantItem();
		historyParticipantItem.setDisplayName(participant.getDisplayName());
		historyParticipantItem.setAvatar(participant.getAvatar());
		historyParticipantItem.setSnsID(participant.getSnsID());
		historyParticipantItem.setSnsType(participant.getSnsType());
		historyParticipantItem.setDeviceID(participant.getDeviceID());
		return historyParticipantItem;
	}


	/**
	 * Inflates a fresh row when there is nothing to recycle or the offered view lacks the tag, so
	 * a view from another layout is never bound; in both cases the row is bound again for pos.
	 */
	public View getView(Context context, View view, int pos) {
		if (view == null || !"participantItem".equals(view.getTag()) ) {
			view = View.inflate(context, R.layout.zm_history_participant_item, null);
			view.setTag("participantItem");
		}
		bindView(context, view, pos);
		return view;
	}
	
	public void setAvatar(String _avatar) {
		mAvatar = _avatar;
	}

	public void setDeviceID(String _deviceID) {
		mDeviceID = _deviceID;
	}
	
	public void setDisplayName(String _displayName) {
		mDisplayName = _displayName;
	}

	public void setSnsID(String _snsID) {
		mSnsID = _snsID;
	}

	public void setSnsType(int _snsType) {
		mSnsType = _snsType;
	}

}
