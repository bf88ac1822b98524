/*
 * Inflates the home layout and keeps the meeting history view, passing onStart and onStop on to it
 * so that view is active only while the fragment is started. Host opens the host-meeting screen.
 * Any other click, which can only be Contact requests, opens the friend-requests screen.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.view.MeetingHistoryView;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * The home screen: the meeting history and the ways to host a meeting and to see contact requests.
 */
public class HomeFragment extends ZMDialogFragment implements View.OnClickListener {

	private MeetingHistoryView mMeetingHistoryView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zm_home, container, false);
		mMeetingHistoryView = (MeetingHistoryView) view.findViewById(R.id.meetingHistoryView);
		view.findViewById(R.id.btnHostMeeting).setOnClickListener(this);
		view.findViewById(R.id.btnContactRequests).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Both screens are opened from this fragment, so their results come back here.
		if (v.getId() == R.id.btnHostMeeting) {
			HostMeetingFragment.showAsActivity(this);
		} else {
			MMNewFriendRequestsFragment.showAsActivity(this, false, 0);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		mMeetingHistoryView.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		mMeetingHistoryView.onStop();
	}
}
