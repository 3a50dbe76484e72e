package com.melvenex.canteen.permission;

public interface PermissionRequestDelegate {

    /**
     * Asks the user for the permissions; the receiver hears the outcome, maybe later.
     */
    void requestPermissions(String[] permissions, PermissionResultReceiver receiver);
}
