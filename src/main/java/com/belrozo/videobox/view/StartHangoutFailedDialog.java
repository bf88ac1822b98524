/*
 * Builds an OK-only alert whose message is the start-failed string formatted with the error code.
 * show() stores the code in the fragment arguments, so the message survives recreation, and then
 * shows the dialog under the caller's tag.
 */
package com.belrozo.videobox.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Tells that a meeting could not start, with the core's error code.
 */
public class StartHangoutFailedDialog extends ZMDialogFragment {
    private static final String ARG_ERROR_CODE = "errorCode";

    /**
     * The tag lets the caller find or replace a copy already showing.
     */
    public static void show(FragmentManager fm, String tag, int errorCode) {
        StartHangoutFailedDialog dialog = new StartHangoutFailedDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_ERROR_CODE, errorCode);
        dialog.setArguments(args);
        dialog.show(fm, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZMAlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.zm_msg_start_meeting_failed, getArguments().getInt(ARG_ERROR_CODE)))
                .setPositiveButton(R.string.zm_btn_ok, null).create();
    }
}
