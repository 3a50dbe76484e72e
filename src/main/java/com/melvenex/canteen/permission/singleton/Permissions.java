/*
 * Checks and requests permissions for the single app-wide instance against whatever Activities
 * currently holds. A check uses the current context and reports a permission as missing when there
 * is none; a request needs the current activity. When every asked permission is already held, the
 * receiver hears onGranted at once. Otherwise the receiver waits in a shared map under a fresh
 * request code until onRequestPermissionsResult brings that code back.
 */
package com.melvenex.canteen.permission.singleton;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.permission.FilePermissionChecker;
import com.melvenex.canteen.permission.PermissionChecker;
import com.melvenex.canteen.permission.PermissionRequestDelegate;
import com.melvenex.canteen.permission.PermissionResultReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks and requests Android permissions for the current activity (Activities). Permissions
 * already held are granted at once; otherwise the system dialog is shown, and the activity must
 * hand its onRequestPermissionsResult to {@link #onRequestPermissionsResult}. Without an activity
 * a request is canceled.
 */
public class Permissions implements PermissionChecker, FilePermissionChecker, PermissionRequestDelegate {

    /**
     * requestFilePermission asks for both of these, while hasFilePermission checks only the write
     * permission.
     */
    private static final String[] FILE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static final Permissions ourInstance = new Permissions();

    public static Permissions getInstance() {
        return ourInstance;
    }

    /**
     * Each dialog takes the next code, starting at 0x100, so several requests can wait at once,
     * each matched to its receiver by its own code.
     */
    private final AtomicInteger nextRequestCode = new AtomicInteger(0x100);
    private final Map<Integer, PermissionResultReceiver> receivers = new ConcurrentHashMap<>();

    private Permissions() {
    }

    @Override
    public boolean checkPermission(String permission) {
        Context context = Activities.getInstance().getContext();
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean hasFilePermission() {
        return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void requestPermissions(String[] permissions, PermissionResultReceiver receiver) {
        boolean allGranted = true;
        for (String permission : permissions) {
            // Every permission is checked even after one is found missing. An empty array leaves
            // allGranted true, so it is granted at once.
            allGranted &= checkPermission(permission);
        }
        if (allGranted) {
            receiver.onGranted(permissions);
            return;
        }
        Activity activity = Activities.getInstance().getActivity();
        if (activity == null) {
            // With no activity no dialog can be shown, so the receiver hears onCanceled and
            // nothing is stored.
            receiver.onCanceled();
            return;
        }
        // Request codes must fit in 16 bits.
        int requestCode = nextRequestCode.getAndIncrement() & 0xffff;
        // The receiver is stored before the dialog is asked for, so a result that arrives at once
        // still finds it.
        receivers.put(requestCode, receiver);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void requestPermission(String permission, PermissionResultReceiver receiver) {
        requestPermissions(new String[]{permission}, receiver);
    }

    public void requestFilePermission(PermissionResultReceiver receiver) {
        requestPermissions(FILE_PERMISSIONS, receiver);
    }

    public PermissionChecker getPermissionChecker() {
        return this;
    }

    public PermissionRequestDelegate getPermissionRequestDelegate() {
        return this;
    }

    /**
     * The activity's onRequestPermissionsResult. Empty results (the dialog was dismissed) cancel
     * the request; otherwise it is granted only when every permission is.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Removing the entry means each receiver hears at most one outcome. Codes this class never
        // issued, or has already answered, are ignored.
        PermissionResultReceiver receiver = receivers.remove(requestCode);
        if (receiver == null) {
            return;
        }
        if (grantResults == null || grantResults.length == 0) {
            receiver.onCanceled();
            return;
        }
        List<String> denied = new ArrayList<>();
        // Only pairs present in both arrays are compared. For example, permissions {A, B} with
        // results {GRANTED, DENIED} end in onDenied({B}).
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            // The receiver gets the array that came back with the result, not the one it asked
            // with.
            receiver.onGranted(permissions);
        } else {
            receiver.onDenied(denied.toArray(new String[0]));
        }
    }
}
