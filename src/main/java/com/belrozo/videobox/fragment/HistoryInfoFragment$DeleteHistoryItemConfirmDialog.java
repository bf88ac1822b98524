package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Yes/No confirmation shown before a history item is deleted.
 */
public class HistoryInfoFragment$DeleteHistoryItemConfirmDialog extends ZMDialogFragment {

    public HistoryInfoFragment$DeleteHistoryItemConfirmDialog() {
        setCancelable(true);
    }

    /**
     * Works only when the dialog was shown through the parent's child fragment manager. Otherwise
     * getParentFragment is null and Yes silently does nothing.
     */
    final void onClickYes() {
        HistoryInfoFragment parent = (HistoryInfoFragment) getParentFragment();
        if (parent != null) {
            parent.deleteThisHistoryItem();
        }
    }

    /**
     * fm must be the child fragment manager of a HistoryInfoFragment so that onClickYes can reach
     * it.
     */
    public static void showDialog(FragmentManager fm) {
        new HistoryInfoFragment$DeleteHistoryItemConfirmDialog().show(fm, HistoryInfoFragment$DeleteHistoryItemConfirmDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZMAlertDialog.Builder(getActivity()).setTitle(R.string.zm_alert_delete_history_confirm).setPositiveButton(R.string.zm_btn_yes, new HistoryInfoFragment$DeleteHistoryItemConfirmDialog$2(this)).setNegativeButton(R.string.zm_btn_no, new HistoryInfoFragment$DeleteHistoryItemConfirmDialog$1(this)).create();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
