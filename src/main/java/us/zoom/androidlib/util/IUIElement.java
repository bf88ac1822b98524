package us.zoom.androidlib.util;

/**
 * A screen element (activity or fragment) that queued event actions run against.
 */
public interface IUIElement {
}
