/*
 * Robolectric tests for the meeting history screens: the home list, the details screen opened from
 * a row, its delete confirmation and failure dialog, the HistoryInfoFragment dialog, and the row
 * and adapter rules behind these views. The tests share the MeetingHelper of the PTApp singleton,
 * so start() first empties its history and can seed two known entries before it builds
 * HomeActivity. add() seeds entries with a fixed start time and a 45-minute length. list(), open()
 * and press() drive the screens through Screens, which idles the main looper and lays views out
 * before reading them.
 */
package com.belrozo.videobox;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.*;

import com.belrozo.videobox.fragment.HistoryInfoFragment;
import com.belrozo.videobox.ptapp.*;
import com.belrozo.videobox.util.TimeFormatUtil;
import com.belrozo.videobox.view.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Start time in epoch milliseconds given to every seeded entry; when holds it formatted for
     * comparison with the screens.
     */
    static final long T = 1700000000000L;
    /**
     * The same helper the app's screens read, so entries added here show on HomeActivity and in
     * the details screen.
     */
    final MeetingHelper mh = PTApp.getInstance().getMeetingHelper();
    /**
     * Kept so back() can run the same home activity through its lifecycle again.
     */
    ActivityController<HomeActivity> home;
    String when;

    /**
     * Records one entry starting at T and lasting 45 minutes, with one participant per name whose
     * other fields are null or 0; type 1 is shown as Missed on home.
     */
    void add(String topic, long no, int type, String... names) {
        List<PTAppProtos.MeetingParticipant> ps = new ArrayList<>();
        for (String n : names) {
            ps.add(new PTAppProtos.MeetingParticipant(n, null, null, 0, null));
        }
        mh.addMeetingHistory(topic, no, T, 45, type, ps);
    }

    /** Empties the history, may record Standup and the missed Review, opens home. */
    HomeActivity start(boolean record) {
        // Deletes index 0 until none are left, because each delete shifts the rest down; idle()
        // then runs whatever the deletes posted before home is built.
        while (mh.getMeetingHistoryCount() > 0) {
            mh.deleteHistory(mh.getMeetingHistoryAt(0).getItemID());
        }
        Screens.idle();
        if (record) {
            add("Standup", 123456789L, 0, "Ann");
            // Added last, Review is listed first on home and is row 0 for open().
            add("Review", 1234567890L, 1, "Bob", "Cid", "Dee");
        }
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The expected date text for T, compared against the home list and the details screen.
        when = TimeFormatUtil.formatDateTime(home.get(), T, true);
        return home.get();
    }

    /** Home comes back to the front after another activity covered it. */
    HomeActivity back() {
        // Pause, stop, restart, start and resume, as when a started activity finishes; the tests
        // rely on this for home to show changed history.
        return home.pause().stop().restart().start().resume().get();
    }

    List<String> list(HomeActivity h) {
        // Called on the activity first so the window is idled and laid out; only the history
        // view's texts are then returned.
        Screens.texts(h);
        return Screens.texts(h.findViewById(R.id.meetingHistoryView));
    }

    HistoryInfoActivity open(HomeActivity h, int row) {
        Screens.texts(h);
        // The texts() call above lays the list out so getChildAt(row) has a view; the click
        // reaches the item listener with that row's position and id, and next() builds the
        // activity it started.
        ListView lv = h.findViewById(R.id.meetingsListView);
        lv.performItemClick(lv.getChildAt(row), row, lv.getItemIdAtPosition(row));
        return Screens.next(h, HistoryInfoActivity.class);
    }

    /**
     * Clicks Delete, idles so the confirmation dialog is shown, presses the given button, then
     * idles again so the outcome of that choice has run.
     */
    void press(HistoryInfoActivity a, int b) {
        a.findViewById(R.id.btnDelete).performClick();
        Screens.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(b).performClick();
        Screens.idle();
    }

    @Test
    public void homeListsHistory() {
        // With nothing recorded, the history view shows only the empty text.
        assertEquals(asList("No meeting history"), list(start(false)));
        // These entries are added after home was built and have no participants; back() brings
        // home to the front so it reads them.
        add("Standup", 123456789L, 0);
        add("Review", 1234567890L, 1);
        // Newest first; 1234567890 is shown as 123-456-7890, groups of three with the rest last,
        // and of the two types only type 1 adds Missed.
        assertEquals(asList("Review", when, "Meeting ID: 123-456-7890", "Missed",
                "Standup", when, "Meeting ID: 123-456-789"), list(back()));
    }

    @Test
    public void rowOpensInfoWithParticipants() {
        HomeActivity h = start(true);
        HistoryInfoActivity info = open(h, 0);
        // Topic, number, the 45 minutes, the date, then each participant in recorded order.
        assertEquals(asList("Back", "Meeting details", "Delete", "Review", "123-456-7890", "45 minutes",
                when, "Bob", "Cid", "Dee"), Screens.texts(info));
        // Three participants get first, center and last row backgrounds; a single one gets the
        // plain option background.
        assertEquals(asList(R.drawable.zm_setting_option_item_first, R.drawable.zm_setting_option_item_center,
                R.drawable.zm_setting_option_item_last), bgs(info));
        info = open(h, 1);
        // Index 7 is the first participant, after the seven texts asserted above.
        assertEquals("Ann", Screens.texts(info).get(7));
        assertEquals(asList(R.drawable.zm_setting_option_item), bgs(info));
    }

    /**
     * The resource id each participant row's background was created from, read through its
     * Robolectric shadow.
     */
    List<Integer> bgs(HistoryInfoActivity info) {
        ListView lv = info.findViewById(R.id.participantsListView);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            out.add(shadowOf(lv.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        return out;
    }

    @Test
    public void deleteNoKeepsYesDeletes() {
        HomeActivity h = start(true);
        HistoryInfoActivity info = open(h, 0);
        // No keeps both the entry and the screen; yes finishes the screen, and home then lists
        // only Standup.
        press(info, BUTTON_NEGATIVE);
        assertFalse(info.isFinishing());
        assertEquals(2, mh.getMeetingHistoryCount());
        press(info, BUTTON_POSITIVE);
        assertTrue(info.isFinishing());
        assertEquals(asList("Standup", when, "Meeting ID: 123-456-789"), list(back()));
    }

    @Test
    public void deleteErrorShowsFailure() {
        HomeActivity h = start(true);
        // Home lays out its rows first, then the first entry is deleted directly in the helper;
        // deleting from row 0's details is then expected to fail and leave the screen open.
        Screens.texts(h);
        mh.deleteHistory(mh.getMeetingHistoryAt(0).getItemID());
        Screens.idle();
        HistoryInfoActivity info = open(h, 0);
        press(info, BUTTON_POSITIVE);
        assertFalse(info.isFinishing());
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog's context wraps the activity it was created for, so this checks the failure
        // dialog belongs to the details screen.
        assertSame(info, ((ContextWrapper) d.getContext()).getBaseContext());
        assertTrue(d.isShowing());
        assertTrue(Screens.texts(d.getWindow().getDecorView()).contains("The meeting could not be deleted."));
    }

    @Test
    public void showDialogShowsItemOnce() {
        FragmentManager fm = start(false).getSupportFragmentManager();
        // Two calls in a row: only one dialog is shown and it still shows A, so the second
        // showDialog adds nothing while one is open.
        for (String topic : new String[] {"A", "B"}) {
            ScheduledMeetingItem item = new ScheduledMeetingItem();
            item.setTopic(topic);
            HistoryInfoFragment.showDialog(fm, item);
            Screens.idle();
        }
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog d = HistoryInfoFragment.getMeetingInfoFragment(fm).getDialog();
        assertTrue(d.isShowing());
        assertTrue(Screens.texts(d.getWindow().getDecorView()).contains("A"));
    }

    @Test
    public void rules() {
        Context c = RuntimeEnvironment.getApplication();
        MeetingHistoryItem it = new MeetingHistoryItem();
        // Expected label per call type, indexed by the type; null means the label view is not
        // visible.
        String[] labels = {null, "Missed", "Declined", null, "Join failed"};
        View v = null;
        // Types run out of order and the same view is reused, so a label must be hidden again
        // after one was shown, e.g. type 3 right after type 1.
        for (int type : new int[] {1, 3, 4, 0, 2}) {
            it.setCallType(type);
            v = it.getView(c, v);
            TextView t = v.findViewById(R.id.txtType);
            assertEquals(labels[type], t.getVisibility() == View.VISIBLE ? t.getText().toString() : null);
        }
        MeetingHistoryListAdapter ad = new MeetingHistoryListAdapter(c);
        MeetingHistoryItem[] items = new MeetingHistoryItem[3];
        for (int i = 0; i < 3; i++) {
            items[i] = new MeetingHistoryItem();
            // Meeting numbers 1, 2, 1: the third item repeats the first one's number, so the count
            // stays 2 and it sits at position 0.
            items[i].setMeetingNo(i % 2 + 1);
            ad.addItem(items[i]);
        }
        assertEquals(2, ad.getCount());
        assertSame(items[2], ad.getItem(0));
        // Out-of-range positions give a null item, id 0 and a null view; removeItemAt and
        // removeItem leave the list as is for positions and numbers it lacks.
        assertNull(ad.getItem(2));
        assertNull(ad.getItem(-1));
        assertEquals(0, ad.getItemId(2));
        assertNull(ad.getView(2, null, null));
        ad.removeItemAt(2);
        ad.removeItemAt(-1);
        ad.removeItem(3);
        assertEquals(2, ad.getCount());
        // removeItem takes a meeting number: removing 1 leaves the item with number 2 at position
        // 0.
        ad.removeItem(1);
        assertSame(items[1], ad.getItem(0));
        HistoryParticipantsListView p = new HistoryParticipantsListView(c);
        // An empty participants list still has an adapter, which gives null for these positions.
        assertNull(p.getAdapter().getItem(0));
        assertNull(p.getAdapter().getView(-1, null, p));
    }
}
