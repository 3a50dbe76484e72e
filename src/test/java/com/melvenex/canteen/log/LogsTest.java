/*
 * Runs Logs on a Robolectric activity with its own single-thread executor, so the test can wait
 * for queued writes. It logs before the file permission is granted and again after, passing the
 * permission result through the Permissions singleton. It then calls the default
 * uncaught-exception handler by hand and reads every file under the log directory. The @Before and
 * @After methods save and restore the process-wide crash handler and clear the Executors throwable
 * handler, so no other test inherits either.
 */
package com.melvenex.canteen.log;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.melvenex.canteen.activity.singleton.Activities;
import com.melvenex.canteen.executor.singleton.Executors;
import com.melvenex.canteen.log.singleton.Logs;
import com.melvenex.canteen.permission.singleton.Permissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Logs after init: the file log writes once the file permission is granted, the crash handler writes at once. */
@RunWith(RobolectricTestRunner.class)
public class LogsTest {
    private Thread.UncaughtExceptionHandler savedHandler;

    @Before
    public void saveCrashHandler() {
        savedHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Cleared so that the handler called later is the one installed during Logs init, not one
        // left behind by the runner or another test.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(savedHandler);
        Executors.getInstance().setThrowableHandler(null);
    }

    @Test
    public void fileLogWritesOnlyOnceFilePermissionIsGranted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Activities.getInstance().init(activity);
        File dir = new File(activity.getFilesDir(), "logs");
        Logs.get().init(activity, dir.getPath());
        // One thread runs tasks in submission order, so waiting on an empty task at 393 and 401
        // guarantees every earlier log write has finished.
        ExecutorService logThread = java.util.concurrent.Executors.newSingleThreadExecutor();
        Logs.get().setExecutor(logThread);

        Logs.get().i("before grant");
        logThread.submit(() -> { }).get();
        // The message before the grant created not even the directory.
        assertFalse(dir.exists());

        // The last permission request is the one Logs init made; it is granted in the shadow app,
        // then answered through Permissions with one PERMISSION_GRANTED for each of the two
        // permissions requested.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        Permissions.getInstance().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // The tag and the printf-style arguments should come out as "W/Order" and "after grant 2".
        Logs.get().tag("Order").w("after grant %d", 2);
        logThread.submit(() -> { }).get();
        // Called directly on the test thread, so nothing crashes; the crash handler writes without
        // the executor, so no wait follows.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        String log = readAll(dir);
        // The message logged before the grant was dropped, not held back and written later.
        assertFalse(log.contains("before grant"));
        assertTrue(log, log.contains("W/Order") && log.contains("after grant 2"));
        assertTrue(log, log.contains("E/CrashHandler") && log.contains("java.lang.IllegalStateException: boom"));
    }

    private static String readAll(File dir) throws Exception {
        // Files are walked recursively and joined in walk order, so the assertions only look for
        // substrings.
        try (Stream<Path> files = java.nio.file.Files.walk(dir.toPath())) {
            return files.filter(java.nio.file.Files::isRegularFile).map(path -> {
                try {
                    return new String(java.nio.file.Files.readAllBytes(path), "UTF-8");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }).collect(Collectors.joining());
        }
    }
}
