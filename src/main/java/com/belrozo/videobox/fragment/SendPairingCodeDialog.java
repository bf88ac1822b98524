/*
 * Shows a form where the user enters a pairing code and sends it through ConfMgr, alongside the
 * conference's H.323 details: connection info, meeting number and password. The Invite button is
 * enabled only while the code field is non-empty; this is rechecked on every text change and on
 * each refresh. Sending first shows a dialog tagged "WaitingDialog". The result comes back through
 * a ConfUI listener, registered in onCreateView and removed in onDestroy, which queues
 * handlePairingCodeStatus on the event task manager. That handler removes the waiting dialog, then
 * either closes this dialog or reports the failure code.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.ConfUI.IConfUIListener;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.androidlib.util.UIUtil;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

import android.content.DialogInterface;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import com.belrozo.videobox.confapp.ConfUI.SimpleConfUIListener;

public class SendPairingCodeDialog extends ZMDialogFragment implements TextWatcher,
        View.OnClickListener, TextView.OnEditorActionListener {

    private EditText mEdtPairingCode = null;
    private View mBtnClose;
    private Button mBtnInvite;
    private View mH323Info;
    private TextView mTxtH323Info;
    private View mPasswordView;
    private TextView mH323Password;
    private TextView mMeetingId;

    /**
     * Kept as a field so the same listener instance that was added to ConfUI can be removed in
     * onDestroy.
     */
    private IConfUIListener mConfUIListener;

    /**
     * Tests the raw, untrimmed field text and sets the Invite button's enabled state to match, so
     * the return value and the button always agree.
     */
    private boolean checkInput() {
        String pairingCode = mEdtPairingCode.getText().toString();
        if (StringUtil.isEmptyOrNull(pairingCode)) {
            mBtnInvite.setEnabled(false);
            return false;
        }
        mBtnInvite.setEnabled(true);
        return true;
    }

    /**
     * Finds the waiting dialog by the tag that showWaitingDialog uses. dismissAllowingStateLoss
     * lets this run even after the host's state has been saved. Does nothing while the fragment
     * has no fragment manager.
     */
    private void dismissWaitingDialog() {
        FragmentManager fm = this.getFragmentManager();
        if (fm == null) {
            return;
        }

        ZMDialogFragment dlg = (ZMDialogFragment) fm.findFragmentByTag("WaitingDialog");
        if (dlg != null) {
            dlg.dismissAllowingStateLoss();
        }
    }

    /**
     * A status of 0 counts as success and closes this dialog. Any other value is put into an alert
     * message, for example code 5 is shown as part of the failure text. The alert's OK button does
     * nothing beyond closing the alert. If the activity is already gone, the failure is dropped
     * without a message.
     */
    final void handlePairingCodeStatus(long statusCode) {
        dismissWaitingDialog();
        if (statusCode == 0) {
            dismiss();
            return;
        }

        ZMActivity activity = (ZMActivity) getActivity();
        if (activity == null) {
            return;
        }

        String txtMsg = getString(R.string.zm_msg_h323_send_pairing_code_failed, statusCode);
        new ZMAlertDialog.Builder(activity)
                .setMessage(txtMsg)
                .setPositiveButton(R.string.zm_btn_ok, 
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                .create()
                .show();
    }

    /**
     * The waiting dialog is shown before the code is sent, so it is already in place when the
     * result arrives and handlePairingCodeStatus dismisses it. Surrounding whitespace is trimmed
     * only for the value that is sent.
     */
    private void onClickBtnOK() {
        if (!checkInput()) {
            return;
        }

        showWaitingDialog();
        String pairingCode = mEdtPairingCode.getText().toString();
        pairingCode = pairingCode.trim();
        ConfMgr.getInstance().sendParingCode(pairingCode);
    }

    private void onClickClose() {
        dismiss();
    }

    /**
     * Runs from the ConfUI callback. arg1 is final so the queued action can capture it. The event
     * task manager later runs the action with this dialog as its target, and the action casts the
     * target back to this class. Only command 68 is handled; every other command returns false.
     */
    final boolean onConfStatusChanged2(int cmd, final long arg1) {
        boolean handled = false;
        switch (cmd) {
            case 68: // result of sending the pairing code
                EventTaskManager eventTaskManager = getEventTaskManager();
                if (eventTaskManager != null) {
                    eventTaskManager.push("handlePairingCodeStatus", new EventAction("handlePairingCodeStatus") {

                        @Override
                        public void run(IUIElement target) {
                            ((SendPairingCodeDialog)target).handlePairingCodeStatus(arg1);
                        }
                    });
                }
                handled = true;
                break;
        }

        return handled;
    }

    /**
     * Returns without touching any view, including the Invite button state, when there is no
     * conference context, no activity, or getMyself returns null.
     */
    private void refresh() {
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        if (confContext == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null || ConfMgr.getInstance().getMyself() == null) {
            return;
        }
        String number = confContext.getConfNumber();
        number = StringUtil.formatConfNumber(number, ' ');
        String h323ConfInfo = confContext.getH323ConfInfo();
        String password = confContext.getH323Password();

        if (StringUtil.isEmptyOrNull(h323ConfInfo)) {
            mH323Info.setVisibility(View.GONE);
        } else {
            mH323Info.setVisibility(View.VISIBLE);
            // With two or more ';'-separated parts, only the first two fill the label: "a;b;c"
            // gives a and b, and c is ignored. With no ';', the whole string is shown as is.
            String[] tokens = h323ConfInfo.split(";");
            if (tokens.length > 1) {
                mTxtH323Info.setText(activity.getString(
                        R.string.zm_lbl_h323_info_2,
                        tokens[0], tokens[1]));
            } else {
                mTxtH323Info.setText(h323ConfInfo);
            }
            // The meeting number and password are updated only when H.323 info exists. When it is
            // absent, its container is hidden.
            mMeetingId.setText(number);

            if (StringUtil.isEmptyOrNull(password)) {
                mPasswordView.setVisibility(View.GONE);
            } else {
                mPasswordView.setVisibility(View.VISIBLE);
                mH323Password.setText(password);
            }

        }
        checkInput();
    }

    /**
     * Opens this fragment as the content of a SimpleActivity, found by class name, with request
     * code 0. A null Bundle is replaced by an empty one.
     */
    public static void showAsActivity(ZMActivity activity, Bundle args) {
        if (activity == null) {
            return;
        }
        if (args == null) {
            args = new Bundle();
        }
        SimpleActivity.show(activity,
                SendPairingCodeDialog.class.getName(), args, 0);
    }

    private void showWaitingDialog() {
        FragmentManager fm = this.getFragmentManager();
        if (fm == null) {
            return;
        }

        // Cancelable, so the user can back out while waiting. The tag must match the one
        // dismissWaitingDialog searches for.
        WaitingDialog waitingDialog = new WaitingDialog(R.string.zm_msg_waiting);
        waitingDialog.setCancelable(true);
        waitingDialog.show(fm, "WaitingDialog");
    }

    @Override
    public void afterTextChanged(Editable s) {
        checkInput();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after) {
    }

    /**
     * Hides the soft keyboard first. When the fragment is shown as a dialog it dismisses normally.
     * When it is embedded as activity content, as showAsActivity does, it finishes the host
     * activity instead.
     */
    @Override
    public void dismiss() {
        Activity activity = getActivity();
        if (activity != null) {
            UIUtil.closeSoftKeyboard(getActivity(), getView());
        }
        if (getShowsDialog()) {
            super.dismiss();
        } else {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by comparing view identity against the stored button references.
        if (v == mBtnInvite) {
            onClickBtnOK();
        } else if (v == mBtnClose) {
            onClickClose();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_h323_send_pairing_code, container, false);

        mEdtPairingCode = (EditText) view.findViewById(R.id.edtPairingCode);
        mEdtPairingCode.addTextChangedListener(this);
        mEdtPairingCode.setOnEditorActionListener(this);

        mBtnClose = view.findViewById(R.id.btnClose);
        mBtnClose.setOnClickListener(this);

        mBtnInvite = (Button) view.findViewById(R.id.btnInvite);
        mBtnInvite.setOnClickListener(this);
        // Starts disabled until text is entered or refresh runs checkInput.
        mBtnInvite.setEnabled(false);

        mH323Info = view.findViewById(R.id.vH323Info);
        mTxtH323Info = (TextView) view.findViewById(R.id.tH323IpInfo);

        mPasswordView = view.findViewById(R.id.vH323MeetingPassword);
        mH323Password = (TextView) view.findViewById(R.id.tH323MeetingPassword);
        mMeetingId = (TextView) view.findViewById(R.id.tH323MeetingID);

        // Forwards conference status changes to this fragment's onConfStatusChanged2 and returns
        // its handled flag.
        mConfUIListener = new SimpleConfUIListener() {
            @Override
            public boolean onConfStatusChanged2(int cmd, long arg1) {
                return SendPairingCodeDialog.this.onConfStatusChanged2(cmd, arg1);
            }
        };
        ConfUI.getInstance().addListener(mConfUIListener);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConfUI.getInstance().removeListener(mConfUIListener);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's Go action behaves like pressing Invite. Other actions return false, so
        // the default handling applies.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                onClickBtnOK();
                return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the H.323 details and the button state reflect the current
        // conference context.
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
