package com.syvotro.android.file.singleton;

import com.syvotro.android.file.FileUtil;
import com.syvotro.android.file.RootDirUtil;

import java.io.File;

/**
 * One entry to the file helpers: the app's root folder (RootDirUtil) and file reading (FileUtil).
 */
public class Files {

    private static final Files ourInstance = new Files();

    public static Files getInstance() {
        return ourInstance;
    }

    private Files() {
    }

    public File getRootDir() {
        return RootDirUtil.getInstance().getRootDir();
    }

    /**
     * An empty array when the file can't be read.
     */
    public byte[] readBytes(File file) {
        return FileUtil.getInstance().readBytes(file);
    }
}
