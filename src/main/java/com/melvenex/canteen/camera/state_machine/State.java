package com.melvenex.canteen.camera.state_machine;

/**
 * Camera states in two families: ToPreview_* work toward a running preview, ToOpen_* toward an
 * open camera without preview (see FallbackTransitions).
 */
public enum State implements com.syvotro.android.state_machine.State {
    ToPreview_CameraReleased,
    ToPreview_CheckingPermission,
    ToPreview_RequestingPermission,
    ToPreview_PermissionRefused,
    ToPreview_PermissionCanceled,
    ToPreview_OpeningCamera,
    ToPreview_ConfiguringCamera,
    ToPreview_CameraConfigured,
    ToPreview_CheckingPreviewUi,
    ToPreview_SettingPreviewUi,
    ToPreview_StartingPreview,
    ToPreview_Previewing,
    ToPreview_ConfirmedPreviewing,
    ToOpen_CameraReleased,
    ToOpen_CheckingPermission,
    ToOpen_RequestingPermission,
    ToOpen_PermissionRefused,
    ToOpen_PermissionCanceled,
    ToOpen_OpeningCamera,
    ToOpen_ConfiguringCamera,
    ToOpen_CameraConfigured
}
