package us.zoom.androidlib.util;

import java.util.ArrayList;

/**
 * Runs pushed actions against its element at once while the element is resumed, and queues them
 * until it resumes otherwise.
 */
public class EventTaskManager {
    private final IUIElement mTarget;
    private final ArrayList<EventAction> mPending = new ArrayList<EventAction>();
    private boolean mResumed;

    public EventTaskManager(IUIElement target) {
        mTarget = target;
    }

    public void push(EventAction action) {
        if (mResumed) {
            action.run(mTarget);
        } else {
            mPending.add(action);
        }
    }

    public void push(String name, EventAction action) {
        push(action);
    }

    public void onResume() {
        mResumed = true;
        while (mResumed && !mPending.isEmpty()) {
            mPending.remove(0).run(mTarget);
        }
    }

    public void onPause() {
        mResumed = false;
    }
}
