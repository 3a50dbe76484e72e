package com.syvotro.android.bluetooth.device.state_machine;

/**
 * Requests from the caller and outcomes of BluetoothDeviceWrapper's actions.
 */
public enum BluetoothEvent {
    ON_REQUEST_OPEN,
    ON_REQUEST_CLOSE,
    ON_DEVICE_FOUND,
    ON_DEVICE_NOT_FOUND,
    ON_NO_BOUND,
    ON_BOUNDING,
    ON_BOUND,
    ON_BOUND_SUCCEED,
    ON_BOUND_FAILED,
    ON_OPEN_SUCCEED,
    ON_OPEN_FAILED,
    ON_CLOSE_SUCCEED
}
