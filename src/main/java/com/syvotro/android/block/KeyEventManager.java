package com.syvotro.android.block;

import android.view.KeyEvent;

/**
 * Receives the activity's key events that Boxes passes on (it leaves out BACK and keys typed into
 * an edit text). No part of the app takes key events this way, so none is consumed here.
 */
public class KeyEventManager {
    private static final KeyEventManager ourInstance = new KeyEventManager();

    public static KeyEventManager getInstance() {
        return ourInstance;
    }

    private KeyEventManager() {
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }
}
