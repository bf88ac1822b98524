/*
 * Tests the contact requests screen, a SimpleActivity started from home's contact requests button
 * that lists the messenger's subscribe requests. receive() hands a request to the messenger of the
 * PTApp singleton and idles the looper so its listeners run; rows() and title() read the list
 * adapter and title of the started screen. The checks cover the row count, the title, Back, the
 * text of a row and when new requests reach the list.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrozo.videobox.HomeActivity;
import com.belrozo.videobox.Screens;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PTApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class MMNewFriendRequestsFragmentTest {

    static HomeActivity launch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnContactRequests).performClick();
        return home;
    }

    static ListAdapter rows(Activity a) {
        return ((ListView) a.findViewById(R.id.buddyInviteListView)).getAdapter();
    }

    static void receive(String jid, String reason) {
        PTApp.getInstance().getZoomMessenger().receiveSubscribeRequest(jid, reason);
        Screens.idle();
    }

    static CharSequence title(Activity a) {
        return ((TextView) a.findViewById(R.id.txtTitle)).getText();
    }

    @Test
    public void showsRequestsAndBackCloses() {
        HomeActivity home = launch();
        SimpleActivity s = Screens.next(home, SimpleActivity.class);
        int n = PTApp.getInstance().getZoomMessenger().getSubscribeRequestCount();
        assertEquals(n, rows(s).getCount());
        // The plural title here; after one more request and reopening through showAsActivity, the
        // single-request title is expected.
        assertEquals(s.getString(R.string.zm_title_mm_contacts_requests), title(s));
        s.findViewById(R.id.btnBack).performClick();
        assertTrue(s.isFinishing());

        receive("ann@x", "hi");
        // Opens the same screen through the static helper, with the HomeFragment found by its
        // class-name tag as the caller.
        MMNewFriendRequestsFragment.showAsActivity(home.getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName()), true, 0);
        s = Screens.next(home, SimpleActivity.class);
        assertEquals(s.getString(R.string.zm_title_mm_1_contact_request), title(s));
        assertEquals(n + 1, rows(s).getCount());
        // The new request is appended at the end and shown as its id, a newline, then the reason.
        assertEquals("ann@x\nhi", rows(s).getItem(n));
    }

    @Test
    public void newRequestShowsWhenResumed() {
        HomeActivity home = launch();
        ActivityController<SimpleActivity> c = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        int n = rows(c.get()).getCount();
        // While resumed the list picks up a request at once; while paused it does not, and on
        // resume it holds both.
        receive("bob@x", "now");
        assertEquals(n + 1, rows(c.get()).getCount());
        c.pause();
        receive("cy@x", "later");
        assertEquals(n + 1, rows(c.get()).getCount());
        c.resume();
        assertEquals(n + 2, rows(c.get()).getCount());
        assertEquals("cy@x\nlater", rows(c.get()).getItem(n + 1));
    }
}
