/*
 * Drives the meeting flow through real activities under Robolectric. conf() clicks through the
 * home and host screens to a started ConfActivity, and dialog() then opens the pairing-code
 * screen; each new screen is built from the intent the previous one started. Every pairing-code
 * controller is kept so the teardown can destroy it. The teardown then leaves the meeting and
 * clears both system properties, so each test starts with no meeting and default gateway and
 * password settings.
 */
package com.belrozo.videobox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.fragment.SendPairingCodeDialog;
import com.belrozo.videobox.ptapp.MeetingHistory;
import com.belrozo.videobox.ptapp.PTApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ConfTest {
    /**
     * The host screen's controller, kept so a test can stop and restart it around leaving.
     */
    ActivityController<SimpleActivity> host;
    List<ActivityController<SimpleActivity>> dialogs = new ArrayList<>();

    @After
    public void leave() {
        // Also called in the middle of h323LineSplitsOnSemicolon, to reset before a second dialog.
        for (ActivityController<SimpleActivity> c : dialogs) {
            c.pause().stop().destroy(); // unregisters its ConfUI listener
        }
        dialogs.clear();
        ConfMgr.getInstance().leaveConference();
        Screens.idle();
        // System properties are process-wide, so a value set by one test would otherwise reach the
        // next.
        System.clearProperty(ConfMgr.PROP_H323_GATEWAYS);
        System.clearProperty(ConfMgr.PROP_MEETING_PASSWORD);
    }

    /** Home, Host, then the Video button of the host screen's list. */
    ConfActivity conf() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnHostMeeting).performClick();
        // Robolectric does not start activities by itself, so the host screen is built from the
        // intent Home recorded when it was clicked.
        host = Robolectric.buildActivity(SimpleActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        video().performClick();
        return Screens.next(host.get(), ConfActivity.class);
    }

    TextView video() {
        Screens.texts(host.get());
        return host.get().findViewById(R.id.btnVideoMeeting);
    }

    SimpleActivity dialog() {
        ConfActivity conf = conf();
        conf.findViewById(R.id.btnPairingCode).performClick();
        return open(conf);
    }

    SimpleActivity open(ConfActivity conf) {
        // Takes the next intent ConfActivity started, so it must follow each click that opens a
        // screen, once.
        dialogs.add(Robolectric.buildActivity(SimpleActivity.class, shadowOf(conf).getNextStartedActivity()).setup());
        return dialogs.get(dialogs.size() - 1).get();
    }

    static TextView v(Activity a, int id) {
        return a.findViewById(id);
    }

    static boolean waiting(SimpleActivity a) {
        // The waiting dialog arrives through a fragment transaction, which is run first so the tag
        // lookup can see it.
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentByTag("WaitingDialog") != null;
    }

    @Test
    public void inMeetingScreenShowsIdAndOpensDialog() {
        ConfActivity conf = conf();
        String id = v(conf, R.id.txtMeetingId).getText().toString();
        // A nine-digit number grouped with spaces, e.g. 123 456 789; removing the spaces must give
        // back the context's number.
        assertTrue(id, id.matches("\\d{3} \\d{3} \\d{3}"));
        assertEquals(ConfMgr.getInstance().getConfContext().getConfNumber(), id.replace(" ", ""));
        v(conf, R.id.btnPairingCode).performClick();
        SimpleActivity dlg = open(conf);
        assertTrue(dlg.getSupportFragmentManager().getFragments().get(0) instanceof SendPairingCodeDialog);
    }

    @Test
    public void leaveEndsMeetingAndReenablesHost() {
        ConfActivity conf = conf();
        Screens.idle();
        // While the meeting runs, the host screen's Video button is disabled.
        assertFalse(video().isEnabled());
        // The host is stopped before leaving, so re-enabling the button is checked only after it
        // restarts and resumes.
        host.pause().stop();
        // Ann joins before the leave, so the history record holds two participants with her at
        // index 1.
        ConfMgr.getInstance().addUser("Ann");
        int count = PTApp.getInstance().getMeetingHelper().getMeetingHistoryCount();
        String number = ConfMgr.getInstance().getConfContext().getConfNumber();
        v(conf, R.id.btnLeave).performClick();
        assertTrue(conf.isFinishing());
        Screens.idle(); // event 21 arrives while the host screen is stopped
        host.restart().resume();
        assertTrue(video().isEnabled());
        // Leaving adds exactly one record, and it comes first: index 0 holds this meeting's
        // number.
        assertEquals(count + 1, PTApp.getInstance().getMeetingHelper().getMeetingHistoryCount());
        MeetingHistory h = PTApp.getInstance().getMeetingHelper().getMeetingHistoryAt(0);
        assertEquals(number, "" + h.getMeetingNumber());
        assertEquals("Ann", h.getParticipants().get(1).getDisplayName());
        assertEquals(2, h.getParticipants().size());
    }

    @Test
    public void dialogShowsH323LineIdAndPassword() {
        // Set before dialog(), so the pairing screen finds it when it is created.
        System.setProperty(ConfMgr.PROP_MEETING_PASSWORD, "pw42");
        SimpleActivity dlg = dialog();
        List<String> texts = Screens.texts(dlg);
        assertTrue(texts.toString(), texts.contains("127.0.0.1 localhost"));
        assertTrue(v(dlg, R.id.tH323MeetingID).getText().toString().matches("\\d{3} \\d{3} \\d{3}"));
        assertTrue(texts.contains("pw42"));
    }

    @Test
    public void imeGoShowsWaitingAndSendsTrimmedCode() {
        SimpleActivity dlg = dialog();
        TextView edt = v(dlg, R.id.edtPairingCode);
        edt.setText(" 123 ");
        // The IME Go action takes the same path as Invite: first the waiting dialog, then, once
        // idle, the screen finishes.
        edt.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        assertTrue(waiting(dlg));
        Screens.idle();
        assertTrue(dlg.isFinishing());
    }

    @Test
    public void closeClosesDialog() {
        SimpleActivity dlg = dialog();
        v(dlg, R.id.btnClose).performClick();
        assertTrue(dlg.isFinishing());
    }

    @Test
    public void statusZeroClosesOtherShowsAlertAndStays() {
        SimpleActivity dlg = dialog();
        // A code with a letter gets status 2: the waiting dialog goes, an alert shows "(2)", and
        // the screen stays for another try. A digits-only code then finishes it.
        v(dlg, R.id.edtPairingCode).setText("12a");
        v(dlg, R.id.btnInvite).performClick();
        assertTrue(waiting(dlg));
        Screens.idle();
        assertFalse(waiting(dlg));
        assertFalse(dlg.isFinishing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("(2)"));
        v(dlg, R.id.edtPairingCode).setText("123");
        v(dlg, R.id.btnInvite).performClick();
        Screens.idle();
        assertTrue(dlg.isFinishing());
    }

    @Test
    public void h323LineSplitsOnSemicolon() {
        // From "a;b;c" only the first two parts show, joined by a space. With no password set, the
        // password label is absent.
        System.setProperty(ConfMgr.PROP_H323_GATEWAYS, "a;b;c");
        SimpleActivity dlg = dialog();
        assertEquals("a b", v(dlg, R.id.tH323IpInfo).getText().toString());
        assertFalse(Screens.texts(dlg).contains(dlg.getString(R.string.zm_lbl_password)));
        // Resets the meeting and properties, so a second dialog() in the same test starts a fresh
        // meeting.
        leave();
        System.setProperty(ConfMgr.PROP_H323_GATEWAYS, "solo");
        assertEquals("solo", v(dialog(), R.id.tH323IpInfo).getText().toString());
    }

    @Test
    public void inviteEnabledOnlyWithText() {
        SimpleActivity dlg = dialog();
        TextView edt = v(dlg, R.id.edtPairingCode);
        // Invite follows the raw text, not the trimmed text: a single space is enough to enable
        // it.
        assertFalse(v(dlg, R.id.btnInvite).isEnabled());
        edt.setText(" ");
        assertTrue(v(dlg, R.id.btnInvite).isEnabled());
        edt.setText("");
        assertFalse(v(dlg, R.id.btnInvite).isEnabled());
    }
}
