/*
 * Puts HomeFragment over the whole content area, tagged with its class name so it can be looked up
 * later.
 */
package com.belrozo.videobox;

import android.os.Bundle;

import com.belrozo.videobox.fragment.HomeFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The launcher: shows HomeFragment.
 */
public class HomeActivity extends ZMActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment is kept, and no second copy is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeFragment(), HomeFragment.class.getName()).commit();
        }
    }
}
