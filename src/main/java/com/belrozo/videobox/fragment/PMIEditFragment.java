/*
 * Finds the meeting with extend type 1 among the meeting helper's meetings and shows its topic for
 * editing. On Save it sends a new proto with the trimmed topic, copying every other field from the
 * found meeting. Both buttons close the host activity; Back just skips the save.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Edits the topic of the personal meeting (extend type 1) and saves it through the meeting helper.
 */
public class PMIEditFragment extends ZMDialogFragment implements View.OnClickListener {

	private EditText mEdtTopic;
	private MeetingInfoProtos.MeetingInfoProto mMeeting;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zm_pmi_edit, container, false);
		mEdtTopic = (EditText) view.findViewById(R.id.edtTopic);
		view.findViewById(R.id.btnBack).setOnClickListener(this);
		view.findViewById(R.id.btnSave).setOnClickListener(this);
		MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
		// The loop never stops early, so if several meetings have extend type 1, the last one
		// fills the field and is the one saved.
		for (int i = 0; i < helper.getMeetingCount(); i++) {
			MeetingInfoProtos.MeetingInfoProto meeting = helper.getMeetingItemByIndex(i);
			if (meeting.getExtendMeetingType() == 1) {
				mMeeting = meeting;
				mEdtTopic.setText(meeting.getTopic());
			}
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// With no type-1 meeting, mMeeting stays null and Save acts like Back.
		if (v.getId() == R.id.btnSave && mMeeting != null) {
			PTApp.getInstance().getMeetingHelper().editMeeting(new MeetingInfoProtos.MeetingInfoProto(
					mMeeting.getMeetingNumber(), mEdtTopic.getText().toString().trim(), mMeeting.getStartTime(),
					mMeeting.getDuration(), mMeeting.getType(), mMeeting.getExtendMeetingType()));
		}
		// This finishes the whole host activity, so the fragment expects to fill a screen of its
		// own.
		getActivity().finish();
	}
}
