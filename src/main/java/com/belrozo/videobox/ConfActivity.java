/*
 * Opens the in-meeting screen only when the conference manager accepts a start request, then shows
 * the meeting ID from the conference context and wires two buttons. The static starter must run
 * before the screen exists, because onCreate reads the context that the start produced. Pairing
 * code opens its dialog as a separate screen, and any other click leaves the conference and closes
 * this one.
 */
package com.belrozo.videobox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.fragment.SendPairingCodeDialog;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.StringUtil;
import us.zoom.videomeetings.R;

/**
 * The in-meeting screen: the meeting ID, the pairing-code dialog and Leave.
 */
public class ConfActivity extends ZMActivity implements View.OnClickListener {

    /**
     * Starts a meeting of the type (3 video, 4 screen sharing) and opens this screen; returns 0,
     * or the core's error code when it refuses.
     */
    public static int startConference(ZMActivity activity, int type) {
        int ret = ConfMgr.getInstance().startConference(type);
        // Any nonzero code leaves no screen open and goes back to the caller unchanged.
        if (ret == 0) {
            activity.startActivity(new Intent(activity, ConfActivity.class));
        }
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_conf);
        CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
        // A null context leaves the ID field as the layout set it; otherwise the number is grouped
        // with spaces, e.g. "123456789" shows as "123 456 789".
        if (confContext != null) {
            ((TextView) findViewById(R.id.txtMeetingId)).setText(
                    StringUtil.formatConfNumber(confContext.getConfNumber(), ' '));
        }
        findViewById(R.id.btnPairingCode).setOnClickListener(this);
        findViewById(R.id.btnLeave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons get this listener, so the else branch is always Leave.
        if (v.getId() == R.id.btnPairingCode) {
            SendPairingCodeDialog.showAsActivity(this, null);
        } else {
            ConfMgr.getInstance().leaveConference();
            finish();
        }
    }
}
