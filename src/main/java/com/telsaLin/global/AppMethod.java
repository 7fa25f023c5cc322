/*
 * Static helpers the activities share: a matching pair of slide transitions for going forward and
 * back between screens, and a way to dismiss the soft keyboard.
 */
package com.telsaLin.global;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telsaLin.R;

/**
 * <h>AppMethod Class</h>
 * <p>
 * This is common class for helper methods shared by the activities.
 * </p>
 */
public class AppMethod {
    /**
     * Call right after startActivity so the override applies to that pending launch; the new
     * screen slides in from the right.
     */
    public static void enterActivityAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    public static void exitActivityAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /*
    This is common method for hiding the keyboard of the currently focused view.
     */
    public static void hideKeyboard(Activity context, View editText) {
        // Works from whichever view holds focus; when nothing is focused, nothing is hidden.
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
