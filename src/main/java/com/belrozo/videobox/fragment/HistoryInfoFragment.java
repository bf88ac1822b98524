/*
 * Shows the details of one past meeting (topic, formatted meeting number, duration in minutes,
 * join time and participants), read from a serialized item in the fragment arguments, and lets the
 * user delete that history entry. It can be shown as a dialog through showDialog or embedded in an
 * activity's content view through showInActivity, and dismiss chooses between closing the dialog
 * and finishing the host activity to match. Deleting goes through a child confirm dialog whose Yes
 * button calls back into this fragment, which asks the meeting helper to delete the entry. The
 * outcome comes back later through onDeleteMeetingResult. The meeting-manager and app-event
 * listeners are registered only between onResume and onPause.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.util.TimeFormatUtil;
import com.belrozo.videobox.view.HistoryParticipantsListView;
import com.belrozo.videobox.view.MeetingHistoryItem;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

public class HistoryInfoFragment extends ZMDialogFragment
		implements View.OnClickListener, PTUI.IMeetingMgrListener, PTUI.IPTUIListener {

	/**
	 * Bundle key for the meeting item: showDialog, showInActivity and onEditSuccess write it, and
	 * loadData reads it back.
	 */
	private static final String ARG_MEETING_ITEM = "meetingItem";
	
	private Button mBtnBack;
	private Button mBtnDelete;

	private TextView mTxtTopic;
	private TextView mTxtMeetingId;
	private TextView mTxtDuration;
	private TextView mTxtWhen;

	/**
	 * Filled by loadData on each resume and null before that; while it is null,
	 * deleteThisHistoryItem and updateUIForCallStatus do nothing.
	 */
	private MeetingHistoryItem mMeetingItem;
	private HistoryParticipantsListView mParticipantsListView;

	public HistoryInfoFragment() {
		// Style is set in the constructor so it is already in place when the fragment is shown as
		// a dialog.
		setStyle(STYLE_NO_TITLE, R.style.ZMDialog);
	}

	/**
	 * Looks the fragment up by the class-name tag that both show methods use; returns null when
	 * none is attached to this manager.
	 */
	public static HistoryInfoFragment getMeetingInfoFragment(
			FragmentManager fm) {
		return (HistoryInfoFragment) fm
				.findFragmentByTag(HistoryInfoFragment.class.getName());
	}

	/**
	 * Rereads the arguments on every call (from onResume and onEditSuccess), so a replaced item is
	 * picked up. The view fields must already exist, so this may run only after onCreateView, and
	 * the arguments bundle must have been set by one of the show methods.
	 */
	private void loadData() {
		Bundle args = getArguments();
		mMeetingItem = (MeetingHistoryItem) args
				.getSerializable(ARG_MEETING_ITEM);
		
		if (mMeetingItem != null) {
			// set the meeting topic
			mTxtTopic.setText(mMeetingItem.getTopic());
			mTxtMeetingId.setText(StringUtil.formatConfNumber(mMeetingItem.getMeetingNo()));
			// The duration is passed as the format argument of the minutes string resource.
			mTxtDuration.setText(getActivity().getString(R.string.zm_lbl_xxx_minutes, mMeetingItem.getDuration()));
			mTxtWhen.setText(TimeFormatUtil.formatDateTime(getActivity(), mMeetingItem.getJoinedTime(), true));
			
			mParticipantsListView.loadHistoryParticipants(mMeetingItem);
		}
	}

	private void onClickBtnBack() {
		dismiss();
	}

	private void onClickBtnDelete() {
		// The confirm dialog goes into the child fragment manager so that its getParentFragment
		// returns this fragment, which onClickYes relies on.
		DeleteHistoryItemConfirmDialog.showDialog(getChildFragmentManager());
	}

	/**
	 * A result of 0 closes the details screen. Any other value keeps it open and shows a failure
	 * message, again in the child fragment manager.
	 */
	private void processDeleteMeetingResult(int result) {
		if (result == 0) {
			dismiss();
		} else {
			SimpleMessageDialog.newInstance(R.string.zm_alert_delete_meeting_failed).show(
					getChildFragmentManager(), SimpleMessageDialog.class.getName());
		}
	}

	/**
	 * Creates and shows a new instance only when no fragment with this tag exists yet, so repeated
	 * calls do not stack duplicate dialogs.
	 */
	public static void showDialog(FragmentManager fm,
			ScheduledMeetingItem meetingItem) {
		HistoryInfoFragment fragment = getMeetingInfoFragment(fm);
		if (null == fragment) {
			fragment = new HistoryInfoFragment();
			Bundle args = new Bundle();
			args.putSerializable(ARG_MEETING_ITEM, meetingItem);
			fragment.setArguments(args);
			fragment.show(fm, HistoryInfoFragment.class.getName());
		}
	}

	/**
	 * Adds a new instance without checking for an existing one. Because it is added to a container
	 * rather than shown with show(), the support DialogFragment does not show it as a dialog, so
	 * getShowsDialog is false and dismiss finishes the activity.
	 */
	public static void showInActivity(ZMActivity act,
			MeetingHistoryItem meetingItem) {
		HistoryInfoFragment fragment = new HistoryInfoFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_MEETING_ITEM, meetingItem);
		fragment.setArguments(args);

		act.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
				fragment, HistoryInfoFragment.class.getName()).commit();
	}

	private void updateUIForCallStatus(long callStatus) {
		if (mMeetingItem != null) {
			switch ((int) callStatus) {
			default:
				break;
			}
		}
	}

	/**
	 * Called from the confirm dialog's Yes button. This only requests the deletion: closing the
	 * screen or reporting failure happens when onDeleteMeetingResult arrives.
	 */
	public void deleteThisHistoryItem() {
		if (mMeetingItem != null) {
			MeetingHelper meetingHelper = PTApp.getInstance()
					.getMeetingHelper();
			if (meetingHelper != null) {
				meetingHelper.deleteHistory(mMeetingItem.getHistoryId());
			}
		}
	}
	
	@Override
	public void dismiss() {
		// Hides any open soft keyboard before the view goes away.
		UIUtil.closeSoftKeyboard(getActivity(), getView());
		if (getShowsDialog()) {
			super.dismiss();
		} else {
			getActivity().finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnBack) {
			onClickBtnBack();
		} else if (id == R.id.btnDelete) {
			onClickBtnDelete();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zm_history_info, null);
		mBtnBack = (Button) view.findViewById(R.id.btnBack);
		mBtnDelete = (Button) view.findViewById(R.id.btnDelete);
		mTxtTopic = (TextView) view.findViewById(R.id.txtTopic);
		mTxtMeetingId = (TextView) view
				.findViewById(R.id.txtMeetingId);
		mTxtDuration = (TextView) view
				.findViewById(R.id.txtDuration);
		mTxtWhen = (TextView) view.findViewById(R.id.txtWhen);
		mParticipantsListView = (HistoryParticipantsListView) view
				.findViewById(R.id.participantsListView);
		
		mBtnBack.setOnClickListener(this);
		mBtnDelete.setOnClickListener(this);
		return view;
	}

	@Override
	public void onDataNetworkStatusChanged(boolean dataNetWorkStatus) {
	}

	@Override
	public void onDeleteMeetingResult(int result) {
		processDeleteMeetingResult(result);
	}

	/**
	 * Stores the new item in the existing arguments bundle under the same key and then redraws
	 * every field through loadData.
	 */
	public void onEditSuccess(ScheduledMeetingItem meetingItem) {
		Bundle args = getArguments();
		args.putSerializable(ARG_MEETING_ITEM, meetingItem);
		setArguments(args);
		loadData();
	}

	@Override
	public void onListMeetingResult(int result) {
	}

	@Override
	public void onPMIEvent(int event, int status,
			MeetingInfoProtos.MeetingInfoProto meetingInfo) {
	}

	@Override
	public void onPTAppEvent(int eventId, long arg1) {
		// Event ids other than the call status update are ignored.
		switch (eventId) {
		case 21: // call status update
			updateUIForCallStatus(arg1);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		PTUI.getInstance().removeMeetingMgrListener(this);
		PTUI.getInstance().removePTUIListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Views are filled before the listeners are registered, and the current call status is
		// applied at once instead of waiting for the next event.
		loadData();
		PTUI.getInstance().addMeetingMgrListener(this);
		PTUI.getInstance().addPTUIListener(this);

		PTApp ptApp = PTApp.getInstance();
		updateUIForCallStatus(ptApp.getCallStatus());
	}

	@Override
	public void onScheduleMeetingResult(int result,
			MeetingInfoProtos.MeetingInfoProto meetingInfo) {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStartFailBeforeLaunch(int error) {
	}

	@Override
	public void onUpdateMeetingResult(int result,
			MeetingInfoProtos.MeetingInfoProto meetingInfo) {
	}

	/**
	 * Yes/No confirmation for deleting the entry. It must be shown through a HistoryInfoFragment's
	 * child fragment manager for Yes to have any effect.
	 */
	public static class DeleteHistoryItemConfirmDialog extends ZMDialogFragment {

		public DeleteHistoryItemConfirmDialog() {
			setCancelable(true);
		}

		final void onClickYes() {
			// getParentFragment is null when the dialog is not hosted as a child fragment; in that
			// case Yes does nothing.
			HistoryInfoFragment parent = (HistoryInfoFragment) getParentFragment();
			if (parent != null) {
				parent.deleteThisHistoryItem();
			}
		}

		public static void showDialog(FragmentManager fm) {
			new DeleteHistoryItemConfirmDialog().show(fm, DeleteHistoryItemConfirmDialog.class.getName());
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Yes is routed to onClickYes. The No listener has an empty body, so No adds no action
			// of its own.
			return new ZMAlertDialog.Builder(getActivity()).setTitle(R.string.zm_alert_delete_history_confirm).setPositiveButton(R.string.zm_btn_yes, new YesButtonListener(this)).setNegativeButton(R.string.zm_btn_no, new NoButtonListener(this)).create();
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		static class NoButtonListener implements DialogInterface.OnClickListener {
			final DeleteHistoryItemConfirmDialog confirmDialog;

			NoButtonListener(DeleteHistoryItemConfirmDialog confirmDialog) {
				this.confirmDialog = confirmDialog;
			}

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}

		static class YesButtonListener implements DialogInterface.OnClickListener {
			final DeleteHistoryItemConfirmDialog confirmDialog;

			YesButtonListener(DeleteHistoryItemConfirmDialog confirmDialog) {
				this.confirmDialog = confirmDialog;
			}

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				this.confirmDialog.onClickYes();
			}
		}
	}
}
