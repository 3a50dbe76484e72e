package com.melvenex.canteen.permission;

public interface PermissionChecker {

    /**
     * True when the app holds the permission, e.g. Manifest.permission.CAMERA.
     */
    boolean checkPermission(String permission);
}
