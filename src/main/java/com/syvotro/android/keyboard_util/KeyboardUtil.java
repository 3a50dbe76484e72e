/*
 * Hides the soft keyboard for whichever activity the app currently reports, through a lazily built
 * single instance. hideKeyboard asks the system input method service to close the keyboard bound
 * to a window token.
 */
package com.syvotro.android.keyboard_util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melvenex.canteen.activity.singleton.Activities;

/**
 * Soft keyboard helper working on the app's current activity.
 */
public class KeyboardUtil {

    private static KeyboardUtil instance;

    public static KeyboardUtil getInstance() {
        if (instance == null) {
            instance = new KeyboardUtil();
        }
        return instance;
    }

    private KeyboardUtil() {
    }

    /**
     * Hides the keyboard of the current activity's window; does nothing without an activity.
     */
    public void hideKeyboard() {
        Activity activity = Activities.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view still carries the window's token, so the keyboard
        // is hidden even when nothing has focus.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
