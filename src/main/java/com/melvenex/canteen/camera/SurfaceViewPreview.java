/*
 * Connects a camera to a SurfaceView. checkIfReady watches the view's holder and reports when its
 * surface appears or goes away, setCamera and removeCamera point the camera's preview display at
 * the holder or away from it, and destroy stops the watching. At most one holder callback is
 * registered at any time.
 */
package com.melvenex.canteen.camera;

import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the camera preview on a SurfaceView.
 */
public class SurfaceViewPreview implements PreviewUi {

    private SurfaceView surfaceView;
    private SurfaceHolder.Callback holderCallback;

    public SurfaceViewPreview(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void checkIfReady(Callback callback) {
        SurfaceHolder holder = surfaceView.getHolder();
        // Drops the callback from an earlier checkIfReady, so a repeated call does not report
        // twice for one surface event.
        removeHolderCallback();
        holderCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                callback.onReady();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                callback.onDestroy();
            }
        };
        holder.addCallback(holderCallback);
        // A surface that exists already gets no surfaceCreated call.
        Surface surface = holder.getSurface();
        if (surface != null && surface.isValid()) {
            callback.onReady();
        }
    }

    @Override
    public void setCamera(Camera camera) throws Exception {
        camera.setPreviewDisplay(surfaceView.getHolder());
    }

    @Override
    public void removeCamera(Camera camera) throws Exception {
        camera.setPreviewDisplay(null);
    }

    @Override
    public void destroy() {
        removeHolderCallback();
    }

    private void removeHolderCallback() {
        if (holderCallback != null) {
            surfaceView.getHolder().removeCallback(holderCallback);
            // Cleared so a later call does nothing, which lets destroy and checkIfReady run in any
            // order and any number of times.
            holderCallback = null;
        }
    }
}
