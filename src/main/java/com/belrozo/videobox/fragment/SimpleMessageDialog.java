/*
 * Stores a string resource ID in the fragment arguments, which survive recreation, and turns it
 * into an alert whose OK button just dismisses. Build it through newInstance: with the bare
 * constructor there are no arguments to read.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * A message with an OK button.
 */
public class SimpleMessageDialog extends ZMDialogFragment {
	private static final String ARG_MESSAGE_RES = "messageRes";

	public static SimpleMessageDialog newInstance(int messageRes) {
		SimpleMessageDialog dialog = new SimpleMessageDialog();
		Bundle args = new Bundle();
		args.putInt(ARG_MESSAGE_RES, messageRes);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new ZMAlertDialog.Builder(getActivity()).setMessage(getString(getArguments().getInt(ARG_MESSAGE_RES)))
				.setPositiveButton(R.string.zm_btn_ok, null).create();
	}
}
