/*
 * Trims a log folder tree in two separate passes, each run at most once per RUN_INTERVAL_MILLIS
 * and only when canRun passes. deleteOldFiles walks every folder and deletes plain files last
 * modified before now minus KEEP_MILLIS. deleteEmptyFolders goes depth first, so a folder left
 * empty once its subfolders are removed is deleted in the same pass. Each pass keeps its own
 * timestamp, so running one does not hold back the other, and the synchronized methods stop two
 * threads from running a pass at once.
 */
package com.melvenex.canteen.file_log.util;

import com.melvenex.canteen.permission.FilePermissionChecker;
import com.melvenex.canteen.permission.PermissionRequestDelegate;

import java.io.File;

/**
 * Keeps the log folder small: deletes log files older than seven days and the folders left
 * empty. Each runs at most once an hour, and only with the file permission.
 */
public class LogFileDeleteUtil {

    private static final long KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;
    private static final long RUN_INTERVAL_MILLIS = 60L * 60 * 1000;

    private final FilePermissionChecker permissionChecker;
    private final String rootPath;
    private long lastDeleteOldFiles;
    private long lastDeleteEmptyFolders;

    /**
     * The delegate is not used here: FileLogger asks for the permission before it makes this.
     */
    public LogFileDeleteUtil(PermissionRequestDelegate permissionDelegate, FilePermissionChecker permissionChecker, String rootPath) {
        this.permissionChecker = permissionChecker;
        this.rootPath = rootPath;
    }

    public synchronized void deleteOldFiles() {
        long now = System.currentTimeMillis();
        // Both timestamps start at 0, so the first call runs unless canRun fails. The timestamp is
        // set only when a pass really runs, so a missing permission does not use up the hour.
        if (now - lastDeleteOldFiles < RUN_INTERVAL_MILLIS || !canRun()) {
            return;
        }
        lastDeleteOldFiles = now;
        deleteOldFiles(new File(rootPath), now - KEEP_MILLIS);
    }

    public synchronized void deleteEmptyFolders() {
        long now = System.currentTimeMillis();
        if (now - lastDeleteEmptyFolders < RUN_INTERVAL_MILLIS || !canRun()) {
            return;
        }
        lastDeleteEmptyFolders = now;
        // The walk starts at the root's children, so the root folder itself is never deleted, even
        // when it is empty.
        File[] children = new File(rootPath).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteIfEmpty(child);
            }
        }
    }

    private boolean canRun() {
        return rootPath != null && (permissionChecker == null || permissionChecker.hasFilePermission());
    }

    private void deleteOldFiles(File dir, long oldestKept) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteOldFiles(child, oldestKept);
            } else if (child.lastModified() < oldestKept) {
                child.delete();
            }
        }
    }

    private void deleteIfEmpty(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteIfEmpty(child);
        }
        String[] left = dir.list();
        if (left != null && left.length == 0) {
            dir.delete();
        }
    }
}
