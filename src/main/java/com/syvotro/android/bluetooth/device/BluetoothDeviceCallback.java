/*
 * Receives the outcome of opening a device, together with the config that was asked for; only
 * success carries a wrapper.
 */
package com.syvotro.android.bluetooth.device;

import com.syvotro.android.bluetooth.BluetoothConfig;

/**
 * 打开设备的结果
 */
public interface BluetoothDeviceCallback {

    void onOpenSucceed(BluetoothConfig config, BluetoothDeviceWrapper wrapper);

    void onOpenFailed(BluetoothConfig config);
}
