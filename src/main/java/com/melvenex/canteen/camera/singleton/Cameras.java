package com.melvenex.canteen.camera.singleton;

import android.app.Activity;

import com.melvenex.canteen.camera.CameraPool;

/**
 * App-wide entry to the cameras, whose instances live in CameraPool.
 */
public class Cameras {

    private static Cameras instance;

    public static Cameras getInstance() {
        if (instance == null) {
            instance = new Cameras();
        }
        return instance;
    }

    private Cameras() {
    }

    /**
     * Releases every camera opened for the activity. The pool opens all cameras on the app's
     * current activity, so this empties the pool; the next request builds new cameras.
     */
    public void destroy(Activity activity) {
        CameraPool.getInstance().destroyAll();
    }
}
