/*
 * Focus choices for CameraParams, which CameraUtil turns into camera focus strings through
 * FocusModeConverter.
 */
package com.melvenex.canteen.camera;

public enum FocusMode {
    AUTO,
    INFINITY,
    MACRO,
    FIXED,
    EDOF,
    CONTINUOUS_VIDEO,
    CONTINUOUS_PICTURE,
}
