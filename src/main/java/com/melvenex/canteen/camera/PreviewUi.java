package com.melvenex.canteen.camera;

import android.hardware.Camera;

/**
 * The surface a camera shows its preview on.
 */
public interface PreviewUi {

    /**
     * Calls back onReady once the surface can take a preview, at once if it already can, and
     * onDestroy when the surface goes away.
     */
    void checkIfReady(Callback callback);

    void setCamera(Camera camera) throws Exception;

    void removeCamera(Camera camera) throws Exception;

    /**
     * Stops reporting to the callback given to checkIfReady.
     */
    void destroy();

    interface Callback {
        void onReady();

        void onDestroy();
    }
}
