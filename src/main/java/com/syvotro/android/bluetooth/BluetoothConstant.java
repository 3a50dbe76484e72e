/*
 * Holds the fixed service UUID used to open a serial socket to the device.
 */
package com.syvotro.android.bluetooth;

import java.util.UUID;

public class BluetoothConstant {

    /**
     * 串口服务（SPP）UUID，蓝牙打印机等串口设备都用它
     */
    public static final UUID BT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
}
