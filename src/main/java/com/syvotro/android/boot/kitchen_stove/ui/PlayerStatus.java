/*
 * States of the camera stream held in the list pager's mPlayerStatus.
 */
package com.syvotro.android.boot.kitchen_stove.ui;

public enum  PlayerStatus {
    IDLE,
    LOADING,
    SUCCESS,
    STOPPING,

    FAILED,
    EXCEPTION,

    FINISH
}
