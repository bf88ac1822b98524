package com.belrozo.videobox.fragment;

import android.content.DialogInterface;

/**
 * Listener for the Yes button. It forwards to onClickYes, which asks the parent fragment to delete
 * its item.
 */
class HistoryInfoFragment$DeleteHistoryItemConfirmDialog$2 implements DialogInterface.OnClickListener {
    final HistoryInfoFragment$DeleteHistoryItemConfirmDialog confirmDialog;

    HistoryInfoFragment$DeleteHistoryItemConfirmDialog$2(HistoryInfoFragment$DeleteHistoryItemConfirmDialog deleteHistoryItemConfirmDialog) {
        this.confirmDialog = deleteHistoryItemConfirmDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.confirmDialog.onClickYes();
    }
}
