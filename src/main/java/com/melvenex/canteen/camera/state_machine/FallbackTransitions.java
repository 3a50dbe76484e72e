/*
 * Builds the camera state machine's transition table as a flat list, where each add call pairs a
 * source state and an event with a target state and zero or more action names. The ToPreview_
 * family carries a configured camera on through startPreview and preview-data checks, while the
 * ToOpen_ family stops at ToOpen_CameraConfigured. Start-preview requests move ToOpen_ states into
 * the ToPreview_ family, and stop-preview requests move ToPreview_ states to
 * ToOpen_CameraConfigured or ToOpen_CameraReleased. Failures and errors land in a CameraReleased
 * state with releaseCamera and reopenWithDelay listed, while permission retries list cancelReopen
 * before checkPermission.
 */
package com.melvenex.canteen.camera.state_machine;

import com.syvotro.android.state_machine.Transition;
import com.syvotro.android.state_machine.TransitionsUtil;

import java.util.List;

import static com.melvenex.canteen.camera.state_machine.Event.*;
import static com.melvenex.canteen.camera.state_machine.State.*;

/**
 * Holds no state, and the table is reached only through the static create(), so every entry
 * depends on the constants statically imported from State and Event.
 */
public class FallbackTransitions {
    /**
     * Returns a newly built list on each call because a fresh TransitionsUtil is created each
     * time. A state and event pair with no entry here has no transition in this table: for
     * example, ToPreview_OpeningCamera lists only ON_CAMERA_OPEN_SUCCEED and
     * ON_CAMERA_OPEN_FAILED, so ON_ERROR has no entry there.
     */
    public static List<Transition<State, Event>> create() {
        // Entries are collected through chained add calls whose arguments run source state, event,
        // target state, then the action names as strings.
        TransitionsUtil<State,Event> transitionsUtil = new TransitionsUtil<>();
        // Entries are grouped by source state, with each group named by the comment above it. When
        // a preview is torn down, the action names are listed as stopWaitingForPreviewData,
        // stopPreview, releaseCamera, then reopenWithDelay for failures. A requested stop or
        // release leaves out reopenWithDelay, so a reopen is listed only for errors, failed opens,
        // failed parameter setting and missing preview data. For example, ToPreview_Previewing
        // with ON_NO_PREVIEW_DATA lists all four actions and goes to ToPreview_CameraReleased.
        // From there, ON_REQUEST_STOP_PREVIEW lists cancelReopen and moves to
        // ToOpen_CameraReleased.
        transitionsUtil
                //ToPreview_CameraReleased
                .add(ToPreview_CameraReleased, ON_REQUEST_OPEN_CAMERA, ToPreview_CheckingPermission,"checkPermission")
                .add(ToPreview_CameraReleased, ON_REQUEST_START_PREVIEW, ToPreview_CheckingPermission,"checkPermission")
                .add(ToPreview_CameraReleased, ON_REQUEST_STOP_PREVIEW, ToOpen_CameraReleased,"cancelReopen")
                //ToPreview_CheckingPermission
                .add(ToPreview_CheckingPermission, ON_ALREADY_HAVE_PERMISSION, ToPreview_OpeningCamera,"openCamera")
                .add(ToPreview_CheckingPermission, ON_NO_PERMISSION, ToPreview_RequestingPermission, "requestPermission")
                //ToPreview_OpeningCamera
                .add(ToPreview_OpeningCamera, ON_CAMERA_OPEN_SUCCEED, ToPreview_ConfiguringCamera, "setErrorCallback","setParameters")
                .add(ToPreview_OpeningCamera, ON_CAMERA_OPEN_FAILED, ToPreview_CameraReleased, "releaseCamera","reopenWithDelay")
                //ToPreview_ConfiguringCamera
                .add(ToPreview_ConfiguringCamera, ON_SET_PARAMETERS_SUCCEED, ToPreview_CameraConfigured,"requestPreviewUi")
                .add(ToPreview_ConfiguringCamera, ON_SET_PARAMETERS_FAILED, ToPreview_CameraReleased,"releaseCamera","reopenWithDelay")
                .add(ToPreview_ConfiguringCamera, ON_ERROR, ToPreview_CameraReleased,"releaseCamera","reopenWithDelay")
                //ToPreview_CameraConfigured
                .add(ToPreview_CameraConfigured, ON_REQUEST_START_PREVIEW, ToPreview_CameraConfigured,"requestPreviewUi")
                .add(ToPreview_CameraConfigured, ON_GET_PREVIEW_UI, ToPreview_CheckingPreviewUi,"checkIfPreviewUiReady")
                .add(ToPreview_CameraConfigured, ON_NO_PREVIEW, ToPreview_StartingPreview,"startPreview")
                .add(ToPreview_CameraConfigured, ON_REQUEST_RELEASE_CAMERA, ToPreview_CameraReleased,"releaseCamera")
                .add(ToPreview_CameraConfigured, ON_ERROR, ToPreview_CameraReleased,"releaseCamera","reopenWithDelay")
                //ToPreview_CheckingPreviewUi
                .add(ToPreview_CheckingPreviewUi, ON_PREVIEW_UI_READY, ToPreview_SettingPreviewUi,"modifyPreviewUi","setPreviewUi")
                //ToPreview_SettingPreviewUi
                .add(ToPreview_SettingPreviewUi, ON_PREVIEW_UI_SET_SUCCEED, ToPreview_StartingPreview,"startPreview")
                .add(ToPreview_SettingPreviewUi, ON_PREVIEW_UI_SET_FAILED, ToPreview_CameraConfigured,"requestPreviewUi")
                .add(ToPreview_SettingPreviewUi, ON_REQUEST_STOP_PREVIEW, ToOpen_CameraConfigured)
                .add(ToPreview_SettingPreviewUi, ON_REQUEST_RELEASE_CAMERA, ToPreview_CameraReleased,"releaseCamera")
                //ToPreview_StartingPreview
                .add(ToPreview_StartingPreview, ON_START_PREVIEW_SUCCEED, ToPreview_Previewing,"startWaitingForPreviewData")
                .add(ToPreview_StartingPreview, ON_REQUEST_STOP_PREVIEW, ToOpen_CameraConfigured,"stopPreview")
                .add(ToPreview_StartingPreview, ON_REQUEST_RELEASE_CAMERA, ToPreview_CameraReleased,"stopPreview","releaseCamera")
                .add(ToPreview_StartingPreview, ON_ERROR, ToPreview_CameraReleased,"stopPreview","releaseCamera","reopenWithDelay")
                //ToPreview_Previewing
                .add(ToPreview_Previewing, ON_RECEIVE_PREVIEW_DATA, ToPreview_ConfirmedPreviewing,"stopWaitingForPreviewData")
                .add(ToPreview_Previewing, ON_PREVIEW_UI_DESTROY, ToPreview_CameraConfigured,"stopWaitingForPreviewData","stopPreview")
                .add(ToPreview_Previewing, ON_NO_PREVIEW_DATA, ToPreview_CameraReleased,"stopWaitingForPreviewData","stopPreview","releaseCamera","reopenWithDelay")
                .add(ToPreview_Previewing, ON_REQUEST_STOP_PREVIEW, ToOpen_CameraConfigured,"stopWaitingForPreviewData","stopPreview")
                .add(ToPreview_Previewing, ON_REQUEST_RELEASE_CAMERA, ToPreview_CameraReleased,"stopWaitingForPreviewData","stopPreview","releaseCamera")
                .add(ToPreview_Previewing, ON_ERROR, ToPreview_CameraReleased,"stopWaitingForPreviewData","stopPreview","releaseCamera","reopenWithDelay")
                //ToPreview_ConfirmedPreviewing
                .add(ToPreview_ConfirmedPreviewing, ON_REQUEST_STOP_PREVIEW, ToOpen_CameraConfigured,"stopPreview")
                .add(ToPreview_ConfirmedPreviewing, ON_REQUEST_RELEASE_CAMERA, ToPreview_CameraReleased,"stopPreview","releaseCamera")
                .add(ToPreview_ConfirmedPreviewing, ON_ERROR, ToPreview_CameraReleased,"stopPreview","releaseCamera","reopenWithDelay")
                //ToPreview_RequestingPermission
                .add(ToPreview_RequestingPermission, ON_GRANT_PERMISSION, ToPreview_OpeningCamera,"openCamera")
                .add(ToPreview_RequestingPermission, ON_DENY_PERMISSION, ToPreview_PermissionRefused)
                .add(ToPreview_RequestingPermission, ON_CANCEL_PERMISSION, ToPreview_PermissionCanceled)
                //ToPreview_PermissionRefused
                .add(ToPreview_PermissionRefused, ON_REQUEST_OPEN_CAMERA, ToPreview_CheckingPermission,"cancelReopen","checkPermission")
                .add(ToPreview_PermissionRefused, ON_REQUEST_START_PREVIEW, ToPreview_CheckingPermission,"cancelReopen","checkPermission")
                //ToPreview_PermissionCanceled
                .add(ToPreview_PermissionCanceled, ON_REQUEST_OPEN_CAMERA, ToPreview_CheckingPermission,"cancelReopen","checkPermission")
                .add(ToPreview_PermissionCanceled, ON_REQUEST_START_PREVIEW, ToPreview_CheckingPermission,"cancelReopen","checkPermission")



                //ToOpen_CameraReleased
                .add(ToOpen_CameraReleased, ON_REQUEST_OPEN_CAMERA, ToOpen_CheckingPermission,"checkPermission")
                .add(ToOpen_CameraReleased, ON_REQUEST_STOP_PREVIEW, ToOpen_CameraReleased,"cancelReopen")
                .add(ToOpen_CameraReleased, ON_REQUEST_START_PREVIEW, ToPreview_CheckingPermission,"checkPermission")
                //ToOpen_CameraConfigured
                .add(ToOpen_CameraConfigured, ON_REQUEST_RELEASE_CAMERA, ToOpen_CameraReleased,"releaseCamera")
                .add(ToOpen_CameraConfigured, ON_REQUEST_START_PREVIEW, ToPreview_CameraConfigured,"requestPreviewUi")
                .add(ToOpen_CameraConfigured, ON_ERROR, ToOpen_CameraReleased,"releaseCamera","reopenWithDelay")
                //ToOpen_CheckingPermission
                .add(ToOpen_CheckingPermission, ON_ALREADY_HAVE_PERMISSION, ToOpen_OpeningCamera,"openCamera")
                .add(ToOpen_CheckingPermission, ON_NO_PERMISSION, ToOpen_RequestingPermission, "requestPermission")
                //ToOpen_RequestingPermission
                .add(ToOpen_RequestingPermission, ON_GRANT_PERMISSION, ToOpen_OpeningCamera,"openCamera")
                .add(ToOpen_RequestingPermission, ON_DENY_PERMISSION, ToOpen_PermissionRefused)
                .add(ToOpen_RequestingPermission, ON_CANCEL_PERMISSION, ToOpen_PermissionCanceled)
                //ToOpen_PermissionRefused
                .add(ToOpen_PermissionRefused, ON_REQUEST_OPEN_CAMERA, ToOpen_CheckingPermission,"cancelReopen","checkPermission")
                .add(ToOpen_PermissionRefused, ON_REQUEST_START_PREVIEW, ToPreview_CheckingPermission,"cancelReopen","checkPermission")
                //ToOpen_PermissionCanceled
                .add(ToOpen_PermissionCanceled, ON_REQUEST_OPEN_CAMERA, ToOpen_CheckingPermission,"cancelReopen","checkPermission")
                .add(ToOpen_PermissionCanceled, ON_REQUEST_START_PREVIEW, ToPreview_CheckingPermission,"cancelReopen","checkPermission")
                //ToOpen_OpeningCamera
                .add(ToOpen_OpeningCamera, ON_CAMERA_OPEN_SUCCEED, ToOpen_ConfiguringCamera, "setErrorCallback","setParameters")
                .add(ToOpen_OpeningCamera, ON_CAMERA_OPEN_FAILED, ToOpen_CameraReleased, "releaseCamera","reopenWithDelay")
                //ToOpen_ConfiguringCamera
                .add(ToOpen_ConfiguringCamera, ON_SET_PARAMETERS_SUCCEED, ToOpen_CameraConfigured,"requestPreviewUi")
                .add(ToOpen_ConfiguringCamera, ON_SET_PARAMETERS_FAILED, ToOpen_CameraReleased,"releaseCamera","reopenWithDelay")
                .add(ToOpen_ConfiguringCamera, ON_ERROR, ToOpen_CameraReleased,"releaseCamera","reopenWithDelay");

        // Turns the accumulated entries into the returned list of Transition<State, Event>.
        return transitionsUtil.toList();
    }
}
