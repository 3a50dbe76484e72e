/*
 * Writes log entries to files under a root path, using placeholder writer and cleanup objects
 * until file permission is granted. The constructor asks the Permissions singleton for file
 * permission. On grant, the callback replaces the StubWriter with a FileLoggableWriter and the
 * StubLogFileDeleteUtil with a LogFileDeleteUtil, both built from the same delegate, checker and
 * rootPath. logLevel turns each Loggable into lines through FileLogBuilder, writes them with
 * whichever writer is current, then runs old-file and empty-folder cleanup. Instances come from
 * create() and Builder.build(), which rejects an empty root path, or from the deprecated
 * constructor.
 */
package com.melvenex.canteen.file_log;

import com.melvenex.canteen.file_log.builder.FileLogBuilder;
import com.melvenex.canteen.file_log.util.LogFileDeleteUtil;
import com.melvenex.canteen.file_log.writer.FileLoggableWriter;
import com.melvenex.canteen.log.BaseLogger;
import com.melvenex.canteen.log.Level;
import com.melvenex.canteen.log.Loggable;
import com.melvenex.canteen.log.writer.LoggableWriter;
import com.melvenex.canteen.permission.FilePermissionChecker;
import com.melvenex.canteen.permission.PermissionRequestDelegate;
import com.melvenex.canteen.permission.PermissionResultReceiver;
import com.melvenex.canteen.permission.singleton.Permissions;

import java.io.File;

public class FileLogger extends BaseLogger {

    private LoggableWriter writer;
    private FileLogBuilder builder;
    private LogFileDeleteUtil fileDeleteUtil;

    private FileLogger(final PermissionRequestDelegate permissionDelegate, final FilePermissionChecker permissionChecker, final String rootPath,
                       final FileLoggableWriter writer, final FileLogBuilder builder) {
        this.writer = writer;
        this.builder = builder;
        // Defaults keep logLevel from hitting null: a missing line builder gets a plain
        // FileLogBuilder, and a missing writer gets a StubWriter that the permission callback can
        // later replace.
        if (this.builder == null) this.builder = new FileLogBuilder();
        if (this.writer == null) this.writer = new StubWriter();
        // Cleanup always starts as the stub, so nothing is deleted until permission is granted.
        this.fileDeleteUtil = new StubLogFileDeleteUtil();
        Permissions.getInstance().requestFilePermission(new PermissionResultReceiver() {
            @Override
            public void onGranted(String[] permissions) {
                // A writer passed in through the Builder is kept; only the null or StubWriter
                // default is swapped for a file writer.
                if (FileLogger.this.writer == null || FileLogger.this.writer instanceof StubWriter) {
                    FileLogger.this.writer = new FileLoggableWriter(permissionDelegate, permissionChecker, rootPath);
                }
                if (FileLogger.this.fileDeleteUtil == null || FileLogger.this.fileDeleteUtil instanceof StubLogFileDeleteUtil) {
                    FileLogger.this.fileDeleteUtil = new LogFileDeleteUtil(permissionDelegate, permissionChecker, rootPath);
                }
            }

            // On denial or cancel the stubs stay in place, so later logLevel calls go to the stub
            // writer and stub cleanup.
            @Override
            public void onDenied(String[] permissions) {
            }

            @Override
            public void onCanceled() {
            }
        });
    }

    @Deprecated
    public FileLogger(FilePermissionChecker permissionChecker, String rootPath) {
        this(null, permissionChecker, rootPath, null, null);
    }

    public static Builder create() {
        return new Builder();
    }

    @Deprecated
    public void setVersionName(final String versionName) {
        setAppVersion(versionName);
    }

    @Deprecated
    public void setMinimumLevel(Level newLevel) {
        setLevel(newLevel);
    }

    @Override
    public void logLevel(Loggable loggable) {
        // Each line the builder returns for one Loggable is written separately, in order.
        for (String fileLine : builder.build(loggable)) {
            writer.write(fileLine);
        }
        // Cleanup runs after every logged entry, not on a timer.
        fileDeleteUtil.deleteOldFiles();
        fileDeleteUtil.deleteEmptyFolders();
    }

    @Deprecated
    public void setPermissionDelegate(PermissionRequestDelegate delegate) {

    }

    public static class Builder {
        /**
         * Both the delegate and the checker default to the same Permissions singleton unless the
         * caller sets them.
         */
        private PermissionRequestDelegate permissionDelegate = Permissions.getInstance();
        private FilePermissionChecker permissionChecker = Permissions.getInstance();
        private String rootPath;
        private FileLoggableWriter writer;
        private FileLogBuilder builder;

        Builder() {
        }

        public Builder permissionDelegate(PermissionRequestDelegate permissionDelegate) {
            this.permissionDelegate = permissionDelegate;
            return this;
        }

        public Builder permissionChecker(FilePermissionChecker checker) {
            this.permissionChecker = checker;
            return this;
        }

        public Builder rootPath(String rootPath) {
            this.rootPath = rootPath;
            return this;
        }

        public Builder rootDir(File rootDir) {
            if (rootDir != null) rootPath(rootDir.getAbsolutePath());
            return this;
        }

        public Builder writer(FileLoggableWriter writer) {
            this.writer = writer;
            return this;
        }

        public Builder builder(FileLogBuilder builder) {
            this.builder = builder;
            return this;
        }

        public FileLogger build() {
            // A null or empty root path fails here, before any permission request is made.
            if (rootPath == null || rootPath.length() == 0) {
                throw new IllegalArgumentException("You must set root path for file log!");
            }
            return new FileLogger(permissionDelegate, permissionChecker, rootPath, writer, builder);
        }

    }
}
