/*
 * One receiver records every outcome while three requests go through the Permissions singleton on
 * an activity registered with Activities. The first is answered with one grant and one denial, the
 * second with empty result arrays, and the third asks for a permission the shadow app already
 * holds. The expected list has exactly three entries in call order.
 */
package com.melvenex.canteen.permission;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.permission.singleton.Permissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A request answered with a denial, a dismissed dialog, and a permission already held. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    @Test
    public void receiverHearsDeniedCanceledAndAlreadyGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Activities.getInstance().init(activity);
        final List<String> outcomes = new ArrayList<>();
        PermissionResultReceiver receiver = new PermissionResultReceiver() {
            public void onGranted(String[] permissions) { outcomes.add("granted " + Arrays.toString(permissions)); }
            public void onDenied(String[] permissions) { outcomes.add("denied " + Arrays.toString(permissions)); }
            public void onCanceled() { outcomes.add("canceled"); }
        };
        Permissions permissions = Permissions.getInstance();

        permissions.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, receiver);
        // The shadow records each request's code and permissions, so the test can replay the
        // system's answer with them.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        // The mixed answer reaches the receiver only as onDenied, listing just the denied
        // permission; no onGranted entry follows for CAMERA.
        permissions.onRequestPermissionsResult(first.requestCode, first.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        permissions.requestPermission(Manifest.permission.CAMERA, receiver);
        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        // Empty result arrays, which Android passes when the request is interrupted, are reported
        // as onCanceled.
        permissions.onRequestPermissionsResult(second.requestCode, second.requestedPermissions, new int[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // No result is replayed after this call, so the onGranted entry for an already held
        // permission comes from requestPermission itself.
        permissions.requestPermission(Manifest.permission.CAMERA, receiver);

        assertEquals(Arrays.asList("denied [android.permission.RECORD_AUDIO]", "canceled",
                "granted [android.permission.CAMERA]"), outcomes);
    }
}
