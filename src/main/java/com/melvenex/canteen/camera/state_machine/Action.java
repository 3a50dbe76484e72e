package com.melvenex.canteen.camera.state_machine;

/**
 * The actions the camera transition table names; CameraUtil performs them and answers with
 * events.
 */
public interface Action {

    void checkPermission();

    void requestPermission();

    void openCamera();

    void setErrorCallback();

    void setParameters();

    void requestPreviewUi();

    void checkIfPreviewUiReady();

    void modifyPreviewUi();

    void setPreviewUi();

    void startPreview();

    void startWaitingForPreviewData();

    void stopWaitingForPreviewData();

    void stopPreview();

    void releaseCamera();

    void reopenWithDelay();

    void cancelReopen();
}
