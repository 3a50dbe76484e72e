package com.melvenex.canteen.camera;

/**
 * What a user of CameraPool wants from the camera at an index: its parameters, where the preview
 * shows and who gets the frames.
 */
public class CameraRequest {
    private int index;
    private CameraParams params;
    private PreviewUi previewUi;
    private OnPreviewListener previewListener;

    public CameraRequest(int index, CameraParams params, PreviewUi previewUi, OnPreviewListener previewListener) {
        this.index = index;
        this.params = params;
        this.previewUi = previewUi;
        this.previewListener = previewListener;
    }

    public int getIndex() {
        return index;
    }

    public CameraParams getParams() {
        return params;
    }

    public PreviewUi getPreviewUi() {
        return previewUi;
    }

    public OnPreviewListener getPreviewListener() {
        return previewListener;
    }
}
