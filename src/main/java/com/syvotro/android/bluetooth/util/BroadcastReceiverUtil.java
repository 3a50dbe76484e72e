/*
 * Pairs one receiver with its filter and tracks whether it is registered, so repeated register or
 * unregister calls do nothing. The application context is used when there is one, so a receiver
 * registered from an activity is not tied to that activity's lifetime.
 */
package com.syvotro.android.bluetooth.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * A receiver with its filter, registered on the application context once however often
 * register is called, until unregister.
 */
public class BroadcastReceiverUtil {

    private Context context;
    private BroadcastReceiver receiver;
    private IntentFilter filter;
    private boolean registered;

    public BroadcastReceiverUtil(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.receiver = receiver;
        this.filter = filter;
    }

    public synchronized void register() {
        if (!registered) {
            // Setting the flag only after the call succeeds means a failed registration can be
            // tried again.
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public synchronized void unregister() {
        // The flag guards against unregistering a receiver that is not registered, which Android
        // rejects with IllegalArgumentException.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
