package com.belrozo.videobox.fragment;

import android.content.DialogInterface;

/**
 * Listener for the No button. It does nothing, so the dialog just closes and nothing is deleted.
 */
class HistoryInfoFragment$DeleteHistoryItemConfirmDialog$1 implements DialogInterface.OnClickListener {
    final HistoryInfoFragment$DeleteHistoryItemConfirmDialog confirmDialog;

    HistoryInfoFragment$DeleteHistoryItemConfirmDialog$1(HistoryInfoFragment$DeleteHistoryItemConfirmDialog deleteHistoryItemConfirmDialog) {
        this.confirmDialog = deleteHistoryItemConfirmDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
