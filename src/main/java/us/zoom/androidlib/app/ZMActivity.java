package us.zoom.androidlib.app;

import android.support.v4.app.FragmentActivity;

import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;

/**
 * Base activity: actions pushed to its event task manager run with this activity as target once
 * it is resumed.
 */
public class ZMActivity extends FragmentActivity implements IUIElement {
    private final EventTaskManager mEventTaskManager = new EventTaskManager(this);

    public EventTaskManager getEventTaskManager() {
        return mEventTaskManager;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mEventTaskManager.onResume();
    }

    @Override
    protected void onPause() {
        mEventTaskManager.onPause();
        super.onPause();
    }
}
