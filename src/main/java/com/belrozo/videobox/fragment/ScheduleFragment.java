/*
 * Reads a trimmed topic and asks the meeting helper to schedule it starting now. It then wraps the
 * returned proto as a ScheduledMeetingItem. How the screen closes depends on getShowsDialog():
 * after showDialog() it dismisses itself, and when hosted in an activity it finishes that
 * activity.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.videomeetings.R;

/**
 * Schedules a meeting with a topic. In its own activity it returns RESULT_OK with the new meeting
 * under "meetingItem"; as a dialog it just closes.
 */
public class ScheduleFragment extends ZMDialogFragment implements View.OnClickListener {

	private EditText mEdtTopic;

	public static void showDialog(FragmentManager fm) {
		new ScheduleFragment().show(fm, ScheduleFragment.class.getName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zm_schedule, container, false);
		mEdtTopic = (EditText) view.findViewById(R.id.edtTopic);
		view.findViewById(R.id.btnBack).setOnClickListener(this);
		view.findViewById(R.id.btnSchedule).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent data = null;
		if (v.getId() == R.id.btnSchedule) {
			String topic = mEdtTopic.getText().toString().trim();
			// An empty or all-space topic does nothing and the screen stays open; "  a " is sent
			// as "a".
			if (StringUtil.isEmptyOrNull(topic)) {
				return;
			}
			// The start time is the current time in milliseconds.
			MeetingInfoProtos.MeetingInfoProto meeting = PTApp.getInstance().getMeetingHelper()
					.scheduleMeeting(topic, System.currentTimeMillis(), 60);
			data = new Intent().putExtra("meetingItem", ScheduledMeetingItem.fromMeetingInfo(meeting));
		}
		// Back arrives here with data still null.
		if (getShowsDialog()) {
			dismiss();
		} else {
			// Without a set result the caller gets the default RESULT_CANCELED, so only a real
			// schedule reports RESULT_OK.
			if (data != null) {
				getActivity().setResult(Activity.RESULT_OK, data);
			}
			getActivity().finish();
		}
	}
}
