/*
 * Shows a progress dialog whose message is the string resource given to the constructor. The ID is
 * held in a field, not in the fragment arguments.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * A spinner with a message, shown while the core works.
 */
public class WaitingDialog extends ZMDialogFragment {
	private int mMessageRes;

	public WaitingDialog() {
	}

	public WaitingDialog(int messageRes) {
		mMessageRes = messageRes;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(getString(mMessageRes));
		return dialog;
	}
}
