/*
 * Wraps one USB device for bulk transfers. The constructor picks an interface and endpoints,
 * openConnection opens the device, open claims the interface, write and read move bytes with a 200
 * ms timeout, and close releases the interface and the connection. Without a connection, read
 * returns an empty array and close does nothing.
 */
package com.syvotro.android.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

public class UsbDeviceWrapper {

    private UsbDevice device;

    /**
     * Scans interfaces in order and stops after the first one that holds an OUT endpoint. Within
     * an interface, the last OUT and last IN endpoints seen are kept. inputEndpoint is not reset
     * between interfaces, so the IN endpoint kept may come from an earlier interface.
     */
    public UsbDeviceWrapper(UsbDevice device) {

        this.device = device;

        UsbInterface usbIntertface = null;
        UsbEndpoint inputEndpoint = null;
        UsbEndpoint outEndpoint = null;

        for (int i = 0; i < device.getInterfaceCount(); i++) {

            usbIntertface = device.getInterface(i);

            for (int j = 0; j < usbIntertface.getEndpointCount(); j++) {
                UsbEndpoint endPoint = usbIntertface.getEndpoint(j);

                if (endPoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    outEndpoint = endPoint;
                }
                if (endPoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    inputEndpoint = endPoint;
                }
            }

            if (outEndpoint != null) {
                break;
            }
        }

        // With no OUT endpoint nothing is stored, so canWriteData returns false and read returns
        // an empty array.
        if (outEndpoint != null) {

            usbInterface = usbIntertface;
            outputEndpoint = outEndpoint;
            this.inputEndpoint = inputEndpoint;
        }
    }

    public UsbDevice getDevice() {

        return device;
    }

    public void open() {

        // Does nothing until openConnection() has set a connection, or when no interface with an
        // OUT endpoint was found. Passing true makes the claim detach any kernel driver bound to
        // the interface.
        if (usbDeviceConnection != null && usbInterface != null) {

            usbDeviceConnection.claimInterface(usbInterface, true);
        }
    }

    /**
     * The interface is released before the connection is closed. The connection field itself is
     * not cleared.
     */
    public void close() {

        if (usbDeviceConnection != null) {

            if (usbInterface != null) {
                usbDeviceConnection.releaseInterface(usbInterface);
            }
            usbDeviceConnection.close();
        }
    }

    public void write(byte[] writeBuffer) {

        usbDeviceConnection.bulkTransfer(outputEndpoint, writeBuffer, writeBuffer.length, TRANSFER_TIMEOUT);
    }

    /**
     * Returns a buffer of exactly length bytes. The count from bulkTransfer is not checked, so any
     * bytes not filled stay 0.
     */
    public byte[] read(int length) {

        if (usbDeviceConnection != null && inputEndpoint != null) {

            byte[] readBuffer = new byte[length];

            usbDeviceConnection.bulkTransfer(inputEndpoint, readBuffer, readBuffer.length, TRANSFER_TIMEOUT);

            return readBuffer;
        } else {

            return new byte[]{};
        }
    }

    public boolean canWriteData() {

        return outputEndpoint != null;
    }

    /**
     * Uses the UsbManager singleton from this package. open() has no effect until this has been
     * called.
     */
    public void openConnection() {

        usbDeviceConnection = UsbManager.getInstance().getUsbManager().openDevice(device);
    }

    @Override
    public String toString() {

        return device.toString();
    }

    /**
     * In milliseconds, passed to every bulkTransfer.
     */
    private static final int TRANSFER_TIMEOUT = 200;

    private UsbInterface usbInterface;
    private UsbDeviceConnection usbDeviceConnection = null;
    private UsbEndpoint outputEndpoint;
    private UsbEndpoint inputEndpoint;
}
