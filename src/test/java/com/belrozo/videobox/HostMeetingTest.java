/*
 * Robolectric tests for the Host a meeting screen, a SimpleActivity started from home's host
 * button, and for the HostMeetingListAdapter behind its list. open() builds home, clicks the
 * button and builds the started activity, keeping its controller in c so tests can pause, stop and
 * resume it around other screens. The list holds fixed rows first (Meet now, the Video and Screen
 * sharing buttons, the My meetings row with Refresh and Add) and then the helper's meetings. The
 * PTApp singleton, its MeetingHelper and ConfMgr are shared, so tests that change login, call
 * status or an existing meeting put them back.
 */
package com.belrozo.videobox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.fragment.HostMeetingFragment;
import com.belrozo.videobox.fragment.ScheduleFragment;
import com.belrozo.videobox.ptapp.*;
import com.belrozo.videobox.view.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class HostMeetingTest {
    private final PTApp app = PTApp.getInstance();
    private final MeetingHelper helper = app.getMeetingHelper();
    /**
     * Controller of the host screen, used to move it through pause, stop, restart and resume
     * around another screen.
     */
    private ActivityController<SimpleActivity> c;
    private SimpleActivity a;

    private ListView open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnHostMeeting).performClick();
        // Built from the intent home started, so the SimpleActivity gets exactly what home asked
        // for.
        c = Robolectric.buildActivity(SimpleActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        a = c.get();
        // Lays the window out so the list has child rows before it is returned.
        Screens.texts(a);
        return a.findViewById(R.id.hostMeetingListView);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    /**
     * How many times a text is shown on the host screen, read after idling and laying it out.
     */
    private int count(String text) {
        return Collections.frequency(Screens.texts(a), text);
    }

    private boolean videoEnabled() {
        // Lays the list out so the row holding the video button exists and is current.
        Screens.texts(a);
        return a.findViewById(R.id.btnVideoMeeting).isEnabled();
    }

    private DialogFragment dialog(Class<?> type) {
        // The dialog fragments checked here are found by their class name as tag.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static ScheduledMeetingItem item(long no, int extendType) {
        ScheduledMeetingItem item = new ScheduledMeetingItem();
        item.setMeetingNo(no);
        item.setExtendMeetingType(extendType);
        return item;
    }

    @Test
    public void listAndBack() {
        open();
        List<String> t = Screens.texts(a);
        // Eight fixed texts, then three texts per meeting row with the topic first, hence index 8
        // + 3 * i.
        assertEquals(List.of("Back", "Host a meeting", "Meet now", "Video", "Screen sharing", "My meetings",
                "Refresh", "Add"), t.subList(0, 8));
        for (int i = 0; i < helper.getMeetingCount(); i++) {
            assertEquals(helper.getMeetingItemByIndex(i).getTopic(), t.get(8 + 3 * i));
        }
        // In a meeting the video button is disabled; back at idle it is enabled again, which also
        // restores the shared call status.
        app.setCallStatus(PTApp.CALL_STATUS_IN_MEETING);
        assertFalse(videoEnabled());
        app.setCallStatus(PTApp.CALL_STATUS_IDLE);
        assertTrue(videoEnabled());
        click(R.id.btnBack);
        assertTrue(a.isFinishing());
        // Opened directly with a null last argument, the screen keeps its back button INVISIBLE.
        Activity bare = Robolectric.buildActivity(SimpleActivity.class, SimpleActivity.newIntent(a,
                SimpleActivity.class, HostMeetingFragment.class.getName(), null)).setup().get();
        assertEquals(View.INVISIBLE, bare.findViewById(R.id.btnBack).getVisibility());
    }

    @Test
    public void refreshShowsLoadingRow() {
        ListView lv = open();
        int rows = lv.getCount();
        // Right after Refresh the list has one more row and row 3 has view type 5; once idled, the
        // new topic is shown once and no Loading… text remains.
        helper.scheduleMeeting("Refreshed", 0, 60);
        click(R.id.btnRefresh);
        assertEquals(rows + 1, lv.getCount());
        assertEquals(5, lv.getAdapter().getItemViewType(3));
        assertEquals(1, count("Refreshed"));
        assertEquals(0, count("Loading\u2026"));
    }

    @Test
    public void scheduleOpensInfoOnResume() {
        open();
        // Per topic: Add starts ScheduleActivity while the host screen is paused and stopped;
        // scheduling finishes it with a result, delivered on restart, but MeetingInfoActivity for
        // the new meeting is started only at resume.
        for (String topic : new String[] {"Sched A", "Sched B"}) {
            click(R.id.btnAdd);
            Intent i = shadowOf(a).getNextStartedActivity();
            c.pause().stop();
            Activity s = Robolectric.buildActivity(ScheduleActivity.class, i).setup().get();
            ((EditText) s.findViewById(R.id.edtTopic)).setText(topic);
            s.findViewById(R.id.btnSchedule).performClick();
            assertTrue(s.isFinishing());
            c.restart();
            shadowOf(a).receiveResult(i, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
            assertNull(shadowOf(a).getNextStartedActivity());
            c.resume();
            assertTrue(Screens.texts(Screens.next(a, MeetingInfoActivity.class)).contains(topic));
            assertEquals(1, count(topic));
        }
        // The first topic is still listed once after the second round.
        assertEquals(1, count("Sched A"));
    }

    /**
     * On a large screen Add shows ScheduleFragment as a dialog rather than starting an activity.
     */
    @Test
    @Config(qualifiers = "large")
    public void addOnLargeScreenShowsDialog() {
        open();
        click(R.id.btnAdd);
        Screens.idle();
        DialogFragment f = dialog(ScheduleFragment.class);
        assertTrue(f.getShowsDialog() && f.getDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void tappingMeetingShowsItsInfo() {
        // Scheduled before open() so the list contains it; the test expects it in the last row.
        String no = "" + helper.scheduleMeeting("Tapped", 1907755200000L, 60).getMeetingNumber();
        ListView lv = open();
        int p = lv.getCount() - 1;
        lv.performItemClick(lv.getChildAt(p), p, p);
        List<String> t = Screens.texts(Screens.next(a, MeetingInfoActivity.class));
        assertEquals(List.of("Back", "Host a meeting", "Tapped",
                no.substring(0, 3) + "-" + no.substring(3, 6) + "-" + no.substring(6)), t.subList(0, 4));
        assertTrue(t.get(4).contains("2030"));
    }

    @Test
    public void personalMeetingEdit() {
        // Saved so the shared meeting can be put back after the edit.
        MeetingInfoProtos.MeetingInfoProto old = helper.getMeetingItemByIndex(0);
        ListView lv = open();
        // Rows 0 to 2 are fixed, so row 3 is the meeting at helper index 0; it opens an edit
        // screen.
        lv.performItemClick(lv.getChildAt(3), 3, 3);
        // The host screen is stopped while the editor is in front and restarted after Save, when
        // it must show the new topic once.
        c.pause().stop();
        Activity e = Screens.next(a, SimpleActivity.class);
        EditText topic = e.findViewById(R.id.edtTopic);
        topic.setText("My room 4");
        e.findViewById(R.id.btnSave).performClick();
        assertTrue(e.isFinishing());
        c.restart().resume();
        assertEquals(1, count("My room 4"));
        // Puts the edited meeting back for the other tests sharing the helper.
        helper.editMeeting(old);
        Screens.idle();
    }

    @Test
    public void meetNowAndRefusal() {
        open();
        ConfMgr m = ConfMgr.getInstance();
        List<String> topics = new ArrayList<>();
        // Each button starts ConfActivity; leaving records a history entry whose topic names the
        // kind of meeting.
        for (int id : new int[] {R.id.btnVideoMeeting, R.id.btnScreenSharingMeeting}) {
            click(id);
            Screens.next(a, ConfActivity.class);
            m.leaveConference();
            Screens.idle();
            topics.add(helper.getMeetingHistoryAt(0).getMeetingTopic());
        }
        assertEquals(List.of("Video meeting", "Screen sharing meeting"), topics);
        // With a call already active, the video button starts nothing and the failure dialog shows
        // code 1, ConfMgr.ERROR_CALL_ACTIVE.
        m.startConference(3);
        click(R.id.btnVideoMeeting);
        // Ends the meeting started above so the call status is idle for later tests.
        m.leaveConference();
        Screens.idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(Screens.texts(dialog(StartHangoutFailedDialog.class).getDialog().getWindow().getDecorView())
                .contains("The meeting could not start (1)."));
    }

    private static boolean canStart() {
        // Row 1 holds the Video and Screen sharing buttons; a new adapter builds it with no
        // parent, and both buttons must agree.
        View row = new HostMeetingListAdapter(RuntimeEnvironment.getApplication(), null).getView(1, null, null);
        boolean video = row.findViewById(R.id.btnVideoMeeting).isEnabled();
        assertEquals(video, row.findViewById(R.id.btnScreenSharingMeeting).isEnabled());
        return video;
    }

    @Test
    public void startEnabledRule() {
        // The helper's private meeting list is emptied through reflection and refilled at the end,
        // since other tests use it.
        List<Object> meetings = ReflectionHelpers.getField(helper, "mMeetings");
        List<Object> saved = new ArrayList<>(meetings);
        meetings.clear();
        // Traced rule: logged out with no meetings cannot start, logged in can, in a meeting
        // cannot, and logged out with a scheduled meeting can again.
        app.webLogin(false);
        assertFalse(canStart());
        app.webLogin(true);
        assertTrue(canStart());
        app.setCallStatus(PTApp.CALL_STATUS_IN_MEETING);
        assertFalse(canStart());
        app.setCallStatus(PTApp.CALL_STATUS_IDLE);
        app.webLogin(false);
        helper.scheduleMeeting("Pre", 0, 60);
        assertTrue(canStart());
        app.webLogin(true);
        meetings.clear();
        meetings.addAll(saved);
        Screens.idle();
    }

    @Test
    public void rowsAddItemOffsetsTypesEnabled() {
        Screens.idle();
        HostMeetingListAdapter ad = new HostMeetingListAdapter(RuntimeEnvironment.getApplication(), null);
        ScheduledMeetingItem first = item(5, 0);
        // Meeting 5 is added twice, and the later item, first, holds that slot, leaving meetings
        // 5, 6 and 7.
        ad.addItem(item(5, 1));
        ad.addItem(item(6, 1));
        ad.addItem(item(7, 2));
        ad.addItem(first);
        // After listMeetingUpcoming and a refresh, position 3 holds a type 5 row; after idling and
        // refreshing again it is gone and the meetings move up.
        helper.listMeetingUpcoming();
        ad.refreshNonMeetingItems();
        StringBuilder s = new StringBuilder();
        for (int p = -1; p <= ad.getCount(); p++) {
            s.append(ad.getItemViewType(p)).append(ad.isEnabled(p) ? "+" : " ");
        }
        // Per position from -1 to getCount(): view type, then + if enabled; fixed rows 0 to 3 have
        // types 2 to 5 and are disabled, meeting rows 4 to 6 have types 0, 1, 0 and are enabled,
        // and -1 and 7 give type 0, disabled.
        assertEquals("0 2 3 4 5 0+1+0+0 ", s.toString());
        Screens.idle();
        ad.refreshNonMeetingItems();
        // Position 3 is now the first meeting, and the count is 3 fixed rows plus 3 meetings.
        assertSame(first, ad.getItem(3));
        assertEquals(6, ad.getCount());
    }
}
