/*
 * Translates the app's focus mode enum into the string constant that Camera.Parameters takes for a
 * focus mode, with one case per mode. Null means there is no focus mode to set.
 */
package com.melvenex.canteen.camera;

import android.hardware.Camera;

/**
 * Maps a FocusMode to the value android.hardware.Camera.Parameters expects.
 */
public class FocusModeConverter {

    /**
     * Returns null for a null mode.
     */
    public static String convert(FocusMode focusMode) {
        if (focusMode == null) {
            return null;
        }
        switch (focusMode) {
            case AUTO:
                return Camera.Parameters.FOCUS_MODE_AUTO;
            case INFINITY:
                return Camera.Parameters.FOCUS_MODE_INFINITY;
            case MACRO:
                return Camera.Parameters.FOCUS_MODE_MACRO;
            case FIXED:
                return Camera.Parameters.FOCUS_MODE_FIXED;
            case EDOF:
                return Camera.Parameters.FOCUS_MODE_EDOF;
            case CONTINUOUS_VIDEO:
                return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
            case CONTINUOUS_PICTURE:
                return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            // Reached only by an enum constant with no case above; like a null mode, it yields
            // null.
            default:
                return null;
        }
    }
}
