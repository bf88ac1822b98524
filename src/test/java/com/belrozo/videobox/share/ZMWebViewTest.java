/*
 * Checks that ZMWebView intercepts a touch-down from its children by default and stops once
 * setIsbackground(true) is set.
 */
package com.belrozo.videobox.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZMWebViewTest {
    @Test
    public void interceptsChildTouchesUntilBackground() {
        ZMWebView web = new ZMWebView(RuntimeEnvironment.getApplication());
        // A down event at (1, 1) with zero times and no meta state, used for both checks.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(web.onInterceptTouchEvent(down));
        web.setIsbackground(true);
        assertFalse(web.onInterceptTouchEvent(down));
    }
}
