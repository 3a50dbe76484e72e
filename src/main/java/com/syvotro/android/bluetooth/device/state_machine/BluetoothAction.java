package com.syvotro.android.bluetooth.device.state_machine;

/**
 * The actions the Bluetooth transition table names; BluetoothDeviceWrapper performs them and
 * answers with events.
 */
public interface BluetoothAction {

    void doFindDevice();

    void doStartFindTimeout();

    void doStopFindTimeout();

    void doStopFindDevice();

    void doCheckBoundState();

    void doBond();

    void doOpen();

    void doClose();

    void doNotifyCallbackSucceed();

    void doNotifyCallbackFailed();
}
