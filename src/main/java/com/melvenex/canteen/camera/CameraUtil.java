/*
 * Drives one android.hardware.Camera through a StateMachine. Public request methods and camera,
 * permission and preview-UI callbacks become Events, and the machine answers by calling the Action
 * methods below, each of which reports its outcome as another Event. The machine starts in
 * ToPreview_CameraReleased and takes its transition table from transitions.txt when a Context is
 * given, otherwise from FallbackTransitions. Errors from the camera driver, from startPreview and
 * from the pool go to CameraErrorHandler, whose onError callback sends ON_ERROR back in. Two
 * timers, a 3000 ms wait for the first preview frame and a 1000 ms delayed reopen, post their
 * events back on the UI executor.
 */
package com.melvenex.canteen.camera;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;

import com.melvenex.canteen.camera.state_machine.Action;
import com.melvenex.canteen.camera.state_machine.Event;
import com.melvenex.canteen.camera.state_machine.FallbackTransitions;
import com.melvenex.canteen.camera.state_machine.State;
import com.melvenex.canteen.camera.state_machine.StateMachine;
import com.melvenex.canteen.camera.util.CameraSize;
import com.melvenex.canteen.camera.util.FindBestMatchPreviewSize;
import com.melvenex.canteen.console_log.ConsoleLogger;
import com.melvenex.canteen.executor.ExecutorProvider;
import com.melvenex.canteen.log.Logger;
import com.melvenex.canteen.permission.PermissionChecker;
import com.melvenex.canteen.permission.PermissionRequestDelegate;
import com.melvenex.canteen.permission.PermissionResultReceiver;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CameraUtil implements Action, CameraErrorHandler.Callback {

    /**
     * Set only after Camera.open succeeds and cleared by releaseCamera. setErrorCallback,
     * setParameters, setPreviewUi and startPreview use it without a null check, so they rely on
     * being reached only after ON_CAMERA_OPEN_SUCCEED.
     */
    private Camera camera;

    /**
     * Passes the error to the CameraErrorHandler that was built with this object as its callback.
     * CameraPool also calls this method on attach and detach.
     */
    public void handleError() {
        errorHandler.handleError();
    }

    public void requestStartPreview() {
        stateMachine.handleEvent(Event.ON_REQUEST_START_PREVIEW);
    }

    public void requestStopPreview() {
        stateMachine.handleEvent(Event.ON_REQUEST_STOP_PREVIEW);
    }

    public void requestReleaseCamera() {
        stateMachine.handleEvent(Event.ON_REQUEST_RELEASE_CAMERA);
    }

    /**
     * The UI is destroyed first, and ON_PREVIEW_UI_DESTROY is sent even when there is no preview
     * UI.
     */
    public void destroyPreviewUi() {
        if (previewUi != null) {
            previewUi.destroy();
        }
        stateMachine.handleEvent(Event.ON_PREVIEW_UI_DESTROY);
    }

    /**
     * The result is reported only as an event, ON_ALREADY_HAVE_PERMISSION or ON_NO_PERMISSION,
     * never as a return value.
     */
    @Override
    public void checkPermission() {
        if (permissionChecker.checkPermission(Manifest.permission.CAMERA)) {
            stateMachine.handleEvent(Event.ON_ALREADY_HAVE_PERMISSION);
        } else {
            stateMachine.handleEvent(Event.ON_NO_PERMISSION);
        }
    }

    /**
     * Each of the three outcomes of the delegate's request maps to its own event. The answer
     * arrives through the receiver, not when this method returns.
     */
    @Override
    public void requestPermission() {
        permissionDelegate.requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionResultReceiver() {
            @Override
            public void onGranted(String[] permissions) {
                stateMachine.handleEvent(Event.ON_GRANT_PERMISSION);
            }

            @Override
            public void onDenied(String[] permissions) {
                stateMachine.handleEvent(Event.ON_DENY_PERMISSION);
            }

            @Override
            public void onCanceled() {
                stateMachine.handleEvent(Event.ON_CANCEL_PERMISSION);
            }
        });
    }

    /**
     * A zero or negative camera count is only logged, and the open is still tried with the stored
     * index. A RuntimeException from Camera.open is logged, using the text RuntimeException when
     * it has no message, and leaves the local null. In that case the field keeps its old value and
     * ON_CAMERA_OPEN_FAILED is sent.
     */
    @Override
    public void openCamera() {
        Camera camera = null;
        try {
            int cameraNum = Camera.getNumberOfCameras();
            if (cameraNum <= 0) {
                logger.e("CameraUtil number of cameras is " + cameraNum);
            }
            camera = Camera.open(index);
        } catch (RuntimeException e) {
            String msg = e.getMessage();
            if (msg == null) {
                msg = "RuntimeException";
            }
            logger.e("CameraUtil failed to open camera:" + msg);
        }
        if (camera != null) {
            this.camera = camera;
            stateMachine.handleEvent(Event.ON_CAMERA_OPEN_SUCCEED);
        } else {
            stateMachine.handleEvent(Event.ON_CAMERA_OPEN_FAILED);
        }
    }

    /**
     * Errors the camera driver reports are logged with their code and passed to handleError, the
     * same path a failed startPreview takes.
     */
    @Override
    public void setErrorCallback() {
        camera.setErrorCallback(new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
                logger.e("CameraUtil camera error occurred,error code is " + error);
                handleError();
            }
        });
    }

    /**
     * Orientation is applied first, then the current Parameters are read, adjusted and written
     * back. A failure to read or to write ends in ON_SET_PARAMETERS_FAILED, and only a successful
     * write sends ON_SET_PARAMETERS_SUCCEED.
     */
    @Override
    public void setParameters() {
        camera.setDisplayOrientation(params.getOrientation());
        Camera.Parameters cameraParams = null;
        try {
            cameraParams = camera.getParameters();
        } catch (RuntimeException e) {
            String msg = e.getMessage();
            logger.e("CameraUtil failed to get parameters, message is " + msg);
        }
        if (cameraParams != null) {
            // Saved so OnPreviewListener can receive it with every frame.
            previewFormat = cameraParams.getPreviewFormat();
            // The supported preview sizes come as one raw string, and FindBestMatchPreviewSize
            // picks a size from it based on the requested width and height.
            String values = cameraParams.get("preview-size-values");
            if (values != null && values.length() > 0) {
                CameraSize previewSize = FindBestMatchPreviewSize.getSuitableSize(
                        values,
                        params.getWidth(),
                        params.getHeight());
                // A size with a zero or negative side is not applied. The camera then keeps its
                // current preview size, and previewWidth and previewHeight keep their old values,
                // which are 0 on the first run.
                if (previewSize.width > 0 && previewSize.height > 0) {
                    cameraParams.setPreviewSize(previewSize.width, previewSize.height);
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                }
            }
            // Focus is changed only when a mode was requested and FocusModeConverter maps it to a
            // non-empty string.
            if (params.getFocusMode() != null &&
                    !TextUtils.isEmpty(FocusModeConverter.convert(params.getFocusMode()))) {
                cameraParams.setFocusMode(FocusModeConverter.convert(params.getFocusMode()));
            }
            try {
                camera.setParameters(cameraParams);
                stateMachine.handleEvent(Event.ON_SET_PARAMETERS_SUCCEED);
            } catch (RuntimeException e) {
                String msg = e.getMessage();
                logger.e("CameraUtil failed to set parameters, message is " + msg);
                stateMachine.handleEvent(Event.ON_SET_PARAMETERS_FAILED);
            }
        } else {
            stateMachine.handleEvent(Event.ON_SET_PARAMETERS_FAILED);
        }
    }

    @Override
    public void requestPreviewUi() {
        if (previewUi != null) {
            stateMachine.handleEvent(Event.ON_GET_PREVIEW_UI);
        } else {
            stateMachine.handleEvent(Event.ON_NO_PREVIEW);
        }
    }

    /**
     * Any exception from attaching the camera to the UI, not only a RuntimeException, becomes
     * ON_PREVIEW_UI_SET_FAILED.
     */
    @Override
    public void setPreviewUi() {
        try {
            previewUi.setCamera(camera);
            stateMachine.handleEvent(Event.ON_PREVIEW_UI_SET_SUCCEED);
        } catch (Exception e) {
            logger.e("CameraUtil set preview ui failed, message is " + e.getMessage());
            stateMachine.handleEvent(Event.ON_PREVIEW_UI_SET_FAILED);
        }
    }

    @Override
    public void startPreview() {
        // Reset on each start so that the first frame after every startPreview sends
        // ON_RECEIVE_PREVIEW_DATA exactly once. The listener still receives every frame.
        alreadyHandled = false;
        // The frame callback is installed before the preview starts, so the first frame already
        // goes through it.
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {

                if (!alreadyHandled) {
                    alreadyHandled = true;
                    stateMachine.handleEvent(Event.ON_RECEIVE_PREVIEW_DATA);
                }

                if (previewListener != null) {
                    previewListener.onPreview(
                            data,
                            previewWidth,
                            previewHeight,
                            previewFormat);
                }
            }
        });
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            logger.e("CameraUtil failed to start preview, message is " + e.getMessage());
            // A failed start goes through error handling and returns without sending
            // ON_START_PREVIEW_SUCCEED.
            handleError();
            return;
        }
        stateMachine.handleEvent(Event.ON_START_PREVIEW_SUCCEED);
    }

    /**
     * Schedules ON_NO_PREVIEW_DATA for 3000 ms from now. The event is raised on the UI executor,
     * and only if the future is not cancelled at that point. Each call replaces the stored future.
     */
    @Override
    public void startWaitingForPreviewData() {
        waitingPreviewDataFuture = ExecutorProvider.getInstance().scheduledExecutor()
                .schedule(new Runnable() {
                    @Override
                    public void run() {
                        ExecutorProvider.getInstance().uiExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (!waitingPreviewDataFuture.isCancelled()) {
                                    stateMachine.handleEvent(Event.ON_NO_PREVIEW_DATA);
                                }
                            }
                        });
                    }
                }, 3000, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels only a future that is still pending. A timer that has already fired is left alone.
     */
    @Override
    public void stopWaitingForPreviewData() {
        if (waitingPreviewDataFuture != null &&
                !waitingPreviewDataFuture.isCancelled() &&
                !waitingPreviewDataFuture.isDone()) {
            waitingPreviewDataFuture.cancel(true);
        }
    }

    /**
     * Entry point for callers. The delayed reopen sends the same event.
     */
    public void requestOpenCamera() {
        stateMachine.handleEvent(Event.ON_REQUEST_OPEN_CAMERA);
    }

    /**
     * Sends ON_REQUEST_OPEN_CAMERA after 1000 ms on the UI executor. Cancellation is checked on
     * the scheduler thread and again on the UI thread before the event is sent.
     */
    @Override
    public void reopenWithDelay() {
        reopenFuture = ExecutorProvider.getInstance().scheduledExecutor()
                .schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (!reopenFuture.isCancelled()) {
                            ExecutorProvider.getInstance().uiExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (!reopenFuture.isCancelled()) {
                                        stateMachine.handleEvent(Event.ON_REQUEST_OPEN_CAMERA);
                                    }
                                }
                            });
                        }
                    }
                }, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void cancelReopen() {
        if (reopenFuture != null
                && !reopenFuture.isCancelled()
                && !reopenFuture.isDone()) {
            reopenFuture.cancel(true);
        }
    }

    /**
     * With no preview UI, nothing is sent and the machine stays where it is until another event
     * arrives. Otherwise the UI answers later with ON_PREVIEW_UI_READY or ON_PREVIEW_UI_DESTROY.
     */
    @Override
    public void checkIfPreviewUiReady() {
        if (previewUi != null) {
            previewUi.checkIfReady(new PreviewUi.Callback() {
                @Override
                public void onReady() {
                    stateMachine.handleEvent(Event.ON_PREVIEW_UI_READY);
                }

                @Override
                public void onDestroy() {
                    stateMachine.handleEvent(Event.ON_PREVIEW_UI_DESTROY);
                }
            });
        }
    }

    @Override
    public void modifyPreviewUi() {
        // Do nothing
    }

    /**
     * Does nothing once the camera is released. It detaches the camera from the UI and clears the
     * frame callback, so the listener stops getting frames. Exceptions are only logged, and no
     * event is sent either way.
     */
    @Override
    public void stopPreview() {
        if (camera != null) {
            if (previewUi != null) {
                try {
                    previewUi.removeCamera(camera);
                } catch (Exception e) {
                    logger.e(e);
                }
            }
            camera.setPreviewCallback(null);
            try {
                camera.stopPreview();
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    /**
     * The error callback is cleared before release, so the released camera can no longer reach
     * handleError. Setting the field to null makes later stopPreview and releaseCamera calls do
     * nothing.
     */
    @Override
    public void releaseCamera() {
        if (camera != null) {
            if (previewUi != null) {
                previewUi.destroy();
            }
            camera.setErrorCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * CameraErrorHandler.Callback method, the point where error handling becomes ON_ERROR.
     */
    @Override
    public void onError() {
        stateMachine.handleEvent(Event.ON_ERROR);
    }

    public static Builder create() {
        return new Builder();
    }

    public CameraParams getParams() {
        return params;
    }

    /**
     * A null logger is replaced by a ConsoleLogger for this object's own logging. With a Context,
     * the transitions are loaded from the transitions.txt resource, with FallbackTransitions
     * passed along. Without one, the fallback table is used directly.
     */
    private CameraUtil(int index,
                       CameraParams params,
                       Logger logger,
                       PermissionRequestDelegate permissionDelegate,
                       PermissionChecker permissionChecker,
                       Context context,
                       OnPreviewListener onPreviewListener,
                       PreviewUi previewUi) {
        this.index = index;
        this.params = params;
        this.logger = logger;
        this.permissionDelegate = permissionDelegate;
        this.permissionChecker = permissionChecker;
        this.context = context;
        this.previewListener = onPreviewListener;
        this.previewUi = previewUi;
        if (this.logger == null) {
            this.logger = new ConsoleLogger();
        }
        stateMachine = new StateMachine(State.ToPreview_CameraReleased, this);
        if (context != null) {
            stateMachine.loadResources(context, "transitions.txt", FallbackTransitions.create());
        } else {
            stateMachine.setTransitions(FallbackTransitions.create());
        }
        stateMachine.setLogger(logger);
        errorHandler = new CameraErrorHandler(this);
    }

    /**
     * These private getters serve Builder(CameraUtil), which copies every field into a fresh
     * builder.
     */
    private int getIndex() {
        return index;
    }

    private Logger getLogger() {
        return logger;
    }

    private PermissionRequestDelegate getPermissionDelegate() {
        return permissionDelegate;
    }

    private PermissionChecker getPermissionChecker() {
        return permissionChecker;
    }

    private Context getContext() {
        return context;
    }

    public OnPreviewListener getPreviewListener() {
        return previewListener;
    }

    public PreviewUi getPreviewUi() {
        return previewUi;
    }

    /**
     * Starts a builder from this camera's configuration, which CameraPool uses to rebuild a camera
     * with new params, listener or preview UI. The new instance has its own state machine and no
     * opened Camera.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * The public no-arg builder leaves index at 0 and every other field null, and build() passes
     * them straight to the constructor.
     */
    public static class Builder {
        private Builder(CameraUtil camera) {
            this.config = camera.getParams();
            this.index = camera.getIndex();
            this.logger = camera.getLogger();
            this.permissionChecker = camera.getPermissionChecker();
            this.permissionDelegate = camera.getPermissionDelegate();
            this.context = camera.getContext();
            this.previewListener = camera.getPreviewListener();
            this.previewUi = camera.getPreviewUi();
        }

        public Builder() {
        }

        public Builder params(CameraParams config) {
            this.config = config;
            return this;
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder permissionChecker(PermissionChecker checker) {
            this.permissionChecker = checker;
            return this;
        }

        public Builder permissionDelegate(PermissionRequestDelegate delegate) {
            this.permissionDelegate = delegate;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder previewListener(OnPreviewListener previewListener) {
            this.previewListener = previewListener;
            return this;
        }

        public Builder previewUi(PreviewUi previewUi) {
            this.previewUi = previewUi;
            return this;
        }

        public CameraUtil build() {
            return new CameraUtil(
                    this.index,
                    this.config,
                    this.logger,
                    this.permissionDelegate,
                    this.permissionChecker,
                    this.context,
                    this.previewListener,
                    this.previewUi);
        }

        private CameraParams config;
        private int index;
        private Logger logger;
        private PermissionRequestDelegate permissionDelegate;
        private PermissionChecker permissionChecker;
        private Context context;
        private OnPreviewListener previewListener;
        private PreviewUi previewUi;
    }

    /**
     * The size actually set on the camera by setParameters, passed to the listener with each
     * frame. Both stay 0 until a size is applied.
     */
    private int previewWidth = 0;
    private int previewHeight = 0;

    /**
     * Written by the frame callback and reset by startPreview.
     */
    private boolean alreadyHandled = false;
    private int index;
    private CameraParams params;
    private Logger logger;
    private int previewFormat;
    private StateMachine stateMachine;
    private PermissionRequestDelegate permissionDelegate;
    private PermissionChecker permissionChecker;
    private Context context;
    private CameraErrorHandler errorHandler;
    private OnPreviewListener previewListener;
    private PreviewUi previewUi;
    /**
     * Kept so the scheduled runnables can check their own cancellation, and so cancelReopen and
     * stopWaitingForPreviewData can cancel them.
     */
    private ScheduledFuture<?> reopenFuture;
    private ScheduledFuture<?> waitingPreviewDataFuture;
}
