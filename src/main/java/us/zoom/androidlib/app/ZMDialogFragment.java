package us.zoom.androidlib.app;

import android.support.v4.app.DialogFragment;

import us.zoom.androidlib.util.EventTaskManager;
import us.zoom.androidlib.util.IUIElement;

/**
 * Base fragment: actions pushed to its event task manager run with this fragment as target once
 * it is resumed.
 */
public class ZMDialogFragment extends DialogFragment implements IUIElement {
    private final EventTaskManager mEventTaskManager = new EventTaskManager(this);

    public EventTaskManager getEventTaskManager() {
        return mEventTaskManager;
    }

    @Override
    public void onResume() {
        super.onResume();
        mEventTaskManager.onResume();
    }

    @Override
    public void onPause() {
        mEventTaskManager.onPause();
        super.onPause();
    }
}
