/*
 * Hosts a HostMeetingView as the screen's main content and passes events on to it: onStart and
 * onStop, plus call status and web login app events received while the fragment is resumed. It can
 * run as a dialog or inside SimpleActivity, where the show methods make the back button visible.
 * When a scheduling request returns RESULT_OK with data, the scheduled item is read from the
 * result intent. A ShowMeetingInfoAction is then pushed onto the activity's event task manager,
 * and that action opens the meeting info screen for the item.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.MeetingInfoActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.view.HostMeetingView;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.videomeetings.R;

public class HostMeetingFragment extends ZMDialogFragment implements View.OnClickListener, PTUI.IPTUIListener {

	/**
	 * onActivityResult handles only results that carry this request code; results with other codes
	 * are ignored.
	 */
	public static final int REQUEST_SCHEDULE = 100;
	/**
	 * When this argument is missing or false, the back button is hidden.
	 */
	public static final String ARG_SHOW_BACK_BUTTON = "showBackButton";

	private View mBtnBack;
	private HostMeetingView mHostMeetingView;

	private void onCallStatusChanged(long callStatus) {
		// Events are forwarded only while the fragment is resumed and the view exists; anything
		// arriving at other times is dropped.
		if (isResumed() && mHostMeetingView != null) {
			mHostMeetingView.onCallStatusChanged(callStatus);
		}
	}

	private void onClickBtnBack() {
		if (getShowsDialog()) {
			dismiss();
		} else {
			Activity act = getActivity();
			if (act != null)
				act.finish();
		}
	}

	/**
	 * The host activity must be a ZMActivity. The action receives its target from the task manager
	 * when it runs instead of keeping a reference to the activity.
	 */
	private void onScheduleSuccess(final ScheduledMeetingItem meetingItem) {
		((ZMActivity) getActivity()).getEventTaskManager().push(
				new ShowMeetingInfoAction(this, "onScheduleSuccess", meetingItem));
	}

	private void onWebLogin(long result) {
		if (isResumed() && mHostMeetingView != null) {
			mHostMeetingView.onWebLogin(result);
		}
	}

	/**
	 * Both overloads build the same arguments, with the back button shown, and differ only in what
	 * SimpleActivity is launched from.
	 */
	public static void showAsActivity(Fragment fragment) {
		Bundle args = new Bundle();
		args.putBoolean(ARG_SHOW_BACK_BUTTON, true);
		SimpleActivity.show(fragment, HostMeetingFragment.class.getName(), args,
				0);
	}

	public static void showAsActivity(ZMActivity activity) {
		Bundle args = new Bundle();
		args.putBoolean(ARG_SHOW_BACK_BUTTON, true);
		SimpleActivity.show(activity, HostMeetingFragment.class.getName(), args,
				0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQUEST_SCHEDULE:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					// The item is read from the "meetingItem" extra. Results that are not
					// RESULT_OK, or that have null data, are ignored.
					ScheduledMeetingItem meetingItem = (ScheduledMeetingItem) data
							.getSerializableExtra("meetingItem");
					onScheduleSuccess(meetingItem);
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			onClickBtnBack();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zm_host_meeting, container, false);
		mBtnBack = view.findViewById(R.id.btnBack);
		mHostMeetingView = (HostMeetingView) view
				.findViewById(R.id.hostMeetingView);
		mHostMeetingView.setParentFragment(this);

		mBtnBack.setOnClickListener(this);

		Bundle args = getArguments();
		// With no arguments the flag defaults to false, so the button is hidden unless a show
		// method asked for it.
		boolean showBackButton = args != null ? args.getBoolean(ARG_SHOW_BACK_BUTTON, false) : false;

		if (!showBackButton) {
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			mBtnBack.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	@Override
	public void onDataNetworkStatusChanged(boolean onDataNetworkStatus) {
	}

	@Override
	public void onPTAppEvent(int eventId, long arg1) {
		switch (eventId) {
		case 21: // call status update
			onCallStatusChanged(arg1);
			break;

		case 0: // web login
			onWebLogin(arg1);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		PTUI.getInstance().removePTUIListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The app-event listener is registered only from onResume to onPause, which matches the
		// isResumed checks above.
		PTUI.getInstance().addPTUIListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The null check covers the case where the view was never created.
		if (mHostMeetingView != null) {
			mHostMeetingView.onStart();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (mHostMeetingView != null) {
			mHostMeetingView.onStop();
		}
	}

	/**
	 * run uses only meetingItem and the target element; the stored fragment is not read.
	 */
	static class ShowMeetingInfoAction extends EventAction {
		final HostMeetingFragment fragment;
		final ScheduledMeetingItem meetingItem;

		ShowMeetingInfoAction(HostMeetingFragment fragment, String name, ScheduledMeetingItem meetingItem) {
			super(name);
			this.fragment = fragment;
			this.meetingItem = meetingItem;
		}

		@Override
		public void run(IUIElement target) {
			MeetingInfoActivity.show((ZMActivity) target, this.meetingItem, R.string.zm_title_schedule_or_host_a_meeting, true, 104);
		}
	}
}
