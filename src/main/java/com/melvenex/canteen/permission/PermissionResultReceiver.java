package com.melvenex.canteen.permission;

/**
 * Outcome of a permission request: all granted, some denied (those are passed), or no answer.
 */
public interface PermissionResultReceiver {

    void onGranted(String[] permissions);

    void onDenied(String[] permissions);

    void onCanceled();
}
