package com.syvotro.android.bluetooth.device.state_machine;

import com.syvotro.android.state_machine.State;

/**
 * States of one Bluetooth device on its way from OFFLINE to an open socket (ONLINE) and back
 * (see DefaultTransitions).
 */
public enum BluetoothState implements State {
    OFFLINE,
    FINDING,
    CHECKING_BOND,
    BONDING,
    OPENING,
    ONLINE,
    CLOSING
}
