/*
 * Gives any fragment a full-screen host activity. newIntent packs the fragment's class name and an
 * optional argument Bundle into the intent, and the show overloads start the activity for a result
 * from a fragment or an activity. onCreate then creates that class with those arguments and adds
 * it, tagged with its class name. Subclasses such as ScheduleActivity reuse newIntent with their
 * own activity class.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Hosts one fragment, named by class, as the whole screen. Results go back to the caller's
 * onActivityResult.
 */
public class SimpleActivity extends ZMActivity {
    private static final String EXTRA_FRAGMENT_CLASS = "fragmentClass";
    private static final String EXTRA_ARGS = "args";

    /**
     * activityClass lets a subclass be started under the same extra keys. args may be null:
     * getBundleExtra then gives null, and Fragment.instantiate sets no arguments.
     */
    static Intent newIntent(Context context, Class<?> activityClass, String fragmentClass, Bundle args) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass);
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    public static void show(Fragment fragment, String fragmentClass, Bundle args, int requestCode) {
        // Starting through the fragment sends the result to that fragment's onActivityResult
        // rather than the activity's.
        fragment.startActivityForResult(newIntent(fragment.getActivity(), SimpleActivity.class, fragmentClass, args),
                requestCode);
    }

    public static void show(Fragment fragment, String fragmentClass, Bundle args, int requestCode, boolean b) {
        show(fragment, fragmentClass, args, requestCode);
    }

    public static void show(ZMActivity activity, String fragmentClass, Bundle args, int requestCode) {
        activity.startActivityForResult(newIntent(activity, SimpleActivity.class, fragmentClass, args), requestCode);
    }

    public static void show(ZMActivity activity, String fragmentClass, Bundle args, int requestCode, boolean b) {
        show(activity, fragmentClass, args, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager has already restored the fragment, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            String fragmentClass = getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS);
            // The name must be a Fragment subclass with a public no-argument constructor, or
            // instantiate throws.
            Fragment fragment = Fragment.instantiate(this, fragmentClass, getIntent().getBundleExtra(EXTRA_ARGS));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, fragmentClass).commit();
        }
    }
}
