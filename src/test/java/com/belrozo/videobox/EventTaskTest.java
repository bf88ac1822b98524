/*
 * Checks that HomeActivity shows its home-screen labels and that pushed event actions run only
 * while their element is resumed. Each test action records its target in ran, so the order and
 * identity of the recorded targets show when each action ran and against which element.
 */
package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.belrozo.videobox.fragment.HomeFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;

@RunWith(RobolectricTestRunner.class)
public class EventTaskTest {
    private final List<IUIElement> ran = new ArrayList<>();

    private EventAction action() {
        return new EventAction("a") {
            @Override
            public void run(IUIElement target) {
                ran.add(target);
            }
        };
    }

    @Test
    public void startShowsHomeScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The check uses the English label strings.
        assertTrue(Screens.texts(home).containsAll(
                List.of("Host a meeting", "Contact requests", "Meeting history")));
    }

    /** Paused: queued until resume, with the element as target; resumed: at once. */
    @Test
    public void actionsRunOnlyWhileResumed() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        ZMDialogFragment fragment = (ZMDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName());
        // Pausing the activity pauses its fragment too, so both managers queue the actions pushed
        // next.
        controller.pause();
        for (EventTaskManager manager : List.of(activity.getEventTaskManager(), fragment.getEventTaskManager())) {
            manager.push(action());
        }
        assertEquals(0, ran.size());
        // Resume empties both queues and each action gets its own element as target. The order of
        // the two is not checked, only the pair of targets.
        controller.resume();
        assertEquals(2, ran.size());
        assertTrue(ran.containsAll(List.of(activity, fragment)));
        // Both elements are resumed now, so each push runs at once and ran grows in push order:
        // fragment, then activity.
        fragment.getEventTaskManager().push(action());
        activity.getEventTaskManager().push(action());
        assertEquals(List.of(fragment, activity), ran.subList(2, 4));
    }
}
