package com.melvenex.canteen.file_log.writer;

import com.melvenex.canteen.log.writer.LoggableWriter;
import com.melvenex.canteen.permission.FilePermissionChecker;
import com.melvenex.canteen.permission.PermissionRequestDelegate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends text to the day's log file, rootPath/yyyy-MM/yyyy-MM-dd.log. Text is dropped while the
 * file permission is missing, and write failures are ignored.
 */
public class FileLoggableWriter implements LoggableWriter {

    private final FilePermissionChecker permissionChecker;
    private final String rootPath;

    /**
     * The delegate is not used here: FileLogger asks for the permission before it makes a writer.
     */
    public FileLoggableWriter(PermissionRequestDelegate permissionDelegate, FilePermissionChecker permissionChecker, String rootPath) {
        this.permissionChecker = permissionChecker;
        this.rootPath = rootPath;
    }

    @Override
    public synchronized void write(String text) {
        if (text == null || (permissionChecker != null && !permissionChecker.hasFilePermission())) {
            return;
        }
        Date now = new Date();
        File dir = new File(rootPath, new SimpleDateFormat("yyyy-MM", Locale.US).format(now));
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, true);
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
