package com.syvotro.android.bluetooth.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.syvotro.android.bluetooth.BluetoothConfig;

import java.util.Set;

/**
 * The phone's Bluetooth adapter, as BluetoothDeviceWrapper uses it to find its device.
 */
public class BluetoothService {

    private BluetoothAdapter adapter;

    public BluetoothService(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            adapter = manager.getAdapter();
        }
    }

    /**
     * The device of config: a paired device with its address (or, without an address, its name),
     * else the device at a valid address. Null when Bluetooth is missing or off, or nothing
     * matches.
     */
    public BluetoothDevice getRemoteDevice(BluetoothConfig config) {
        if (adapter == null || !adapter.isEnabled() || config == null) {
            return null;
        }
        String address = config.getAddress();
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
        if (bondedDevices != null) {
            for (BluetoothDevice device : bondedDevices) {
                if (address != null ? address.equalsIgnoreCase(device.getAddress())
                        : config.getName() != null && config.getName().equals(device.getName())) {
                    return device;
                }
            }
        }
        if (address != null && BluetoothAdapter.checkBluetoothAddress(address)) {
            return adapter.getRemoteDevice(address);
        }
        return null;
    }
}
