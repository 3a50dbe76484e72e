package com.melvenex.canteen.file_log;

import com.melvenex.canteen.file_log.util.LogFileDeleteUtil;

/**
 * FileLogger's cleanup until the file permission is granted: deletes nothing.
 */
public class StubLogFileDeleteUtil extends LogFileDeleteUtil {

    public StubLogFileDeleteUtil() {
        super(null, null, null);
    }

    @Override
    public void deleteOldFiles() {
    }

    @Override
    public void deleteEmptyFolders() {
    }
}
