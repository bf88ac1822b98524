package us.zoom.androidlib.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's alert dialogs, built through its Builder.
 */
public class ZMAlertDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
