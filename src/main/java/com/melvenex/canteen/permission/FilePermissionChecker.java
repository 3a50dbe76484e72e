package com.melvenex.canteen.permission;

public interface FilePermissionChecker {

    /**
     * True when the app may write to external storage.
     */
    boolean hasFilePermission();
}
