package com.melvenex.canteen.camera;

import com.melvenex.canteen.executor.ExecutorProvider;

/**
 * Hands camera errors to its callback on the UI executor, the thread the camera state machine
 * runs on, whatever thread reported the error.
 */
public class CameraErrorHandler {

    private Callback callback;

    public CameraErrorHandler(Callback callback) {
        this.callback = callback;
    }

    public void handleError() {
        ExecutorProvider.getInstance().uiExecutor().execute(() -> callback.onError());
    }

    public interface Callback {
        void onError();
    }
}
