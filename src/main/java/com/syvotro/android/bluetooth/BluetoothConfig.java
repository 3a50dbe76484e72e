/*
 * Holds the name and address of the device to connect; BluetoothService matches paired devices by
 * address when one is set, otherwise by name.
 */
package com.syvotro.android.bluetooth;

/**
 * 要连接的蓝牙设备：名称和 MAC 地址
 */
public class BluetoothConfig {
    private String name;
    private String address;

    public BluetoothConfig(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
