package com.belrozo.videobox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start here: launches the launcher activity under Robolectric and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (String text : Screens.texts(home)) {
            System.out.println(text);
        }
    }
}
