/*
 * Turns the platform's bond-state integers into named values for callers to switch on.
 */
package com.syvotro.android.bluetooth.device;

import android.bluetooth.BluetoothDevice;

/**
 * 配对状态
 */
public enum BondState {
    NO_BOUND,
    BONDING,
    BONDED,
    UNKNOWN;

    /**
     * From BluetoothDevice.getBondState(); any other value is UNKNOWN.
     */
    public static BondState valueOf(int bondState) {
        switch (bondState) {
            case BluetoothDevice.BOND_NONE:
                return NO_BOUND;
            case BluetoothDevice.BOND_BONDING:
                return BONDING;
            case BluetoothDevice.BOND_BONDED:
                return BONDED;
            // A value outside the three platform constants becomes UNKNOWN rather than raising an
            // error.
            default:
                return UNKNOWN;
        }
    }
}
