package com.syvotro.android.bluetooth.device.state_machine;

import com.syvotro.android.state_machine.Transition;
import com.syvotro.android.state_machine.TransitionsUtil;

import java.util.List;

import static com.syvotro.android.bluetooth.device.state_machine.BluetoothEvent.*;
import static com.syvotro.android.bluetooth.device.state_machine.BluetoothState.*;

/**
 * Transition table of a Bluetooth device: find it (with a timeout), bond it if it is not bonded,
 * open the socket, and close it again. Every failure goes back to OFFLINE and tells the callback.
 */
public class DefaultTransitions {

    public static List<Transition<BluetoothState, BluetoothEvent>> create() {
        TransitionsUtil<BluetoothState, BluetoothEvent> transitionsUtil = new TransitionsUtil<>();
        transitionsUtil
                .add(OFFLINE, ON_REQUEST_OPEN, FINDING, "doStartFindTimeout", "doFindDevice")
                // The timeout also reports ON_DEVICE_NOT_FOUND.
                .add(FINDING, ON_DEVICE_FOUND, CHECKING_BOND, "doStopFindTimeout", "doStopFindDevice", "doCheckBoundState")
                .add(FINDING, ON_DEVICE_NOT_FOUND, OFFLINE, "doStopFindTimeout", "doStopFindDevice", "doNotifyCallbackFailed")
                .add(CHECKING_BOND, ON_BOUND, OPENING, "doOpen")
                .add(CHECKING_BOND, ON_NO_BOUND, BONDING, "doBond")
                // A bond already under way: doBond registers for its outcome.
                .add(CHECKING_BOND, ON_BOUNDING, BONDING, "doBond")
                .add(BONDING, ON_BOUNDING, BONDING)
                .add(BONDING, ON_BOUND_SUCCEED, OPENING, "doOpen")
                .add(BONDING, ON_BOUND_FAILED, OFFLINE, "doNotifyCallbackFailed")
                .add(OPENING, ON_OPEN_SUCCEED, ONLINE, "doNotifyCallbackSucceed")
                // The socket that failed to connect is closed first, so the callback may retry.
                .add(OPENING, ON_OPEN_FAILED, CLOSING, "doClose", "doNotifyCallbackFailed")
                // Already open: the new callback is told at once.
                .add(ONLINE, ON_REQUEST_OPEN, ONLINE, "doNotifyCallbackSucceed")
                .add(ONLINE, ON_REQUEST_CLOSE, CLOSING, "doClose")
                .add(CLOSING, ON_CLOSE_SUCCEED, OFFLINE);
        return transitionsUtil.toList();
    }
}
