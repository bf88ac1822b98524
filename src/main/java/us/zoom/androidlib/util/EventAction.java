package us.zoom.androidlib.util;

/**
 * A named piece of UI work that an EventTaskManager runs against its element.
 */
public abstract class EventAction {
    private final String mName;

    public EventAction(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public abstract void run(IUIElement target);
}
