package com.syvotro.android.nfc_reader;

import android.content.Context;

/**
 * An object set up once with a context before use and torn down once after. Repeated calls are
 * ignored until the opposite call.
 */
public abstract class InitializableObject {

    private boolean initialized;

    public synchronized void initialize(Context context) {
        if (!initialized) {
            doInitialWork(context);
            initialized = true;
        }
    }

    public synchronized void destroy(Context context) {
        if (initialized) {
            doDestroyWork(context);
            initialized = false;
        }
    }

    protected abstract void doInitialWork(Context context);

    protected abstract void doDestroyWork(Context context);
}
