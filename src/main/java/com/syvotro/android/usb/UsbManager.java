package com.syvotro.android.usb;

import android.content.Context;

import com.melvenex.canteen.activity.singleton.Activities;

/**
 * Hands out the system USB service of the app context (Activities); null before the first
 * activity has started.
 */
public class UsbManager {

    private static final UsbManager ourInstance = new UsbManager();

    public static UsbManager getInstance() {
        return ourInstance;
    }

    private UsbManager() {
    }

    public android.hardware.usb.UsbManager getUsbManager() {
        Context context = Activities.getInstance().getContext();
        if (context == null) {
            return null;
        }
        return (android.hardware.usb.UsbManager) context.getSystemService(Context.USB_SERVICE);
    }
}
