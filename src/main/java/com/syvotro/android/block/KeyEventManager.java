package com.syvotro.android.block;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the activity's key events (Boxes leaves out BACK and keys typed into an edit text) to the
 * registered callbacks, the last registered first, until one handles the event.
 */
public class KeyEventManager {
    private static final KeyEventManager ourInstance = new KeyEventManager();
    private final List<KeyEvent.Callback> callbacks = new ArrayList<>();

    public static KeyEventManager getInstance() {
        return ourInstance;
    }

    private KeyEventManager() {
    }

    public void addCallback(KeyEvent.Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(KeyEvent.Callback callback) {
        callbacks.remove(callback);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        List<KeyEvent.Callback> current = new ArrayList<>(callbacks);
        for (int i = current.size() - 1; i >= 0; i--) {
            if (event.dispatch(current.get(i), null, null)) {
                return true;
            }
        }
        return false;
    }
}
