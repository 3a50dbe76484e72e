/*
 * Keeps one CameraUtil per camera index behind a lazily created singleton and hands out the cached
 * one for each request. On first use, getCamera builds a camera from the request plus the app-wide
 * permission, logging and activity singletons. It replaces that camera when the request's
 * settings, listener or preview UI no longer match. The remaining methods pass lifecycle signals
 * to every cached camera: release it, destroy its preview UI, or run its error handling.
 */
package com.melvenex.canteen.camera;

import android.content.Context;

import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.log.Logger;
import com.melvenex.canteen.log.singleton.Logs;
import com.melvenex.canteen.permission.PermissionChecker;
import com.melvenex.canteen.permission.PermissionRequestDelegate;
import com.melvenex.canteen.permission.singleton.Permissions;

import java.util.HashMap;
import java.util.Map;

public class CameraPool {

    /**
     * Keyed by camera index. Entries stay after closeCamera and are removed only by destroyAll.
     */
    private Map<Integer, CameraUtil> cameras;
    private static CameraPool instance;

    private CameraPool() {
        cameras = new HashMap<>();
    }

    public static CameraPool getInstance() {

        if (instance == null) {
            instance = new CameraPool();
        }
        return instance;
    }

    /**
     * The replacement branch compares params, listener and preview UI with equals, and only when
     * the cached value is non-null. A cached null never forces a rebuild.
     */
    public CameraUtil getCamera(CameraRequest request) {
        CameraUtil camera = cameras.get(request.getIndex());
        if (camera == null) {
            camera = CameraUtil.create()
                    .index(request.getIndex())
                    .params(request.getParams())
                    .permissionChecker(Permissions.getInstance().getPermissionChecker())
                    .permissionDelegate(Permissions.getInstance().getPermissionRequestDelegate())
                    .logger(Logs.get())
                    .context(Activities.getInstance().getContext())
                    .previewUi(request.getPreviewUi())
                    .previewListener(request.getPreviewListener())
                    .build();
        } else if ((camera.getParams() != null
                && !camera.getParams().equals(request.getParams()))
                || (camera.getPreviewListener() != null
                && !camera.getPreviewListener().equals(request.getPreviewListener()))
                || (camera.getPreviewUi() != null
                && !camera.getPreviewUi().equals(request.getPreviewUi()))) {
            // The old camera is asked to release before the new one is built from its builder.
            // That builder keeps index, logger, permission objects and context, and swaps in the
            // request's params, listener and preview UI. The new instance gets its own state
            // machine, starting in the released state.
            camera.requestReleaseCamera();
            camera = camera.newBuilder()
                    .params(request.getParams())
                    .previewListener(request.getPreviewListener())
                    .previewUi(request.getPreviewUi())
                    .build();
        }
        // Stored even when unchanged, so a rebuilt camera overwrites the old entry.
        cameras.put(request.getIndex(), camera);
        return camera;
    }

    /**
     * Only sends the release request. The entry stays, so a later getCamera with matching settings
     * returns this same instance.
     */
    public void closeCamera(int index) {
        CameraUtil camera = cameras.get(index);
        if (camera != null) {
            camera.requestReleaseCamera();
        }
    }

    public void destroyAll() {
        for (Map.Entry<Integer, CameraUtil> entry : cameras.entrySet()) {
            CameraUtil camera = entry.getValue();
            if (camera != null) {
                camera.requestReleaseCamera();
            }
        }
        cameras.clear();
    }

    public void onPause() {
        for (Map.Entry<Integer, CameraUtil> entry : cameras.entrySet()) {
            CameraUtil camera = entry.getValue();
            if (camera != null) {
                camera.destroyPreviewUi();
            }
        }
    }

    /**
     * onAttach and onDetach both go through each camera's error handling rather than a direct open
     * or release.
     */
    public void onAttach() {
        for (Map.Entry<Integer, CameraUtil> entry : cameras.entrySet()) {
            CameraUtil camera = entry.getValue();
            if (camera != null) {
                camera.handleError();
            }
        }
    }

    public void onDetach() {
        for (Map.Entry<Integer, CameraUtil> entry : cameras.entrySet()) {
            CameraUtil camera = entry.getValue();
            if (camera != null) {
                camera.handleError();
            }
        }
    }

    @Deprecated
    public void setContext(Context context) {
        // Deprecated
    }

    @Deprecated
    public void clearContext() {
        // Deprecated
    }

    @Deprecated
    public void setLogger(Logger logger) {
        // Deprecated
    }

    @Deprecated
    public void setPermissionChecker(PermissionChecker permissionChecker) {
        // Deprecated
    }

    @Deprecated
    public void setPermissionDelegate(PermissionRequestDelegate permissionDelegate) {
        // Deprecated
    }

}
