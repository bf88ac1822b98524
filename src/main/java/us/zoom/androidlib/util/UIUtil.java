/*
 * Hides the soft keyboard for a view's window, returning quietly on a null context, view or
 * manager. It also converts dp to whole pixels.
 */
package us.zoom.androidlib.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UIUtil {

    public static void closeSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
