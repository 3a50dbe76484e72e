/*
 * Singleton that decides which folder the app uses as its root. A path given to setRootDir takes
 * precedence; otherwise it uses the external storage directory joined with the package name. That
 * default is computed once a Context from init is available and is then cached. The Context is
 * held weakly, so before init, or after the Context is collected, the default is "" and getRootDir
 * returns new File(""). A private helper can also look up a readable volume path through
 * reflection.
 */
package com.syvotro.android.file;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 根目录
 */
public class RootDirUtil {

    private String rootDirPath;
    private WeakReference<Context> context;
    // 外部存储目录/包名
    private String defaultRootDirPath;

    private RootDirUtil() {
    }

    private static RootDirUtil instance;

    public static RootDirUtil getInstance() {
        if (instance == null) {
            instance = new RootDirUtil();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = new WeakReference<>(context);
    }

    private String getDefaultRootDirPath() {
        // Cached only once computed; while no context is available, every call tries again.
        if (defaultRootDirPath == null) {
            Context context = getContext();
            if (context != null) {
                String packageName = context.getApplicationContext().getPackageName();
                File defaultRootDir = new File(Environment.getExternalStorageDirectory(), packageName);
                defaultRootDirPath = defaultRootDir.getAbsolutePath();
            }
        }
        if (defaultRootDirPath != null) {
            return defaultRootDirPath;
        }
        return "";
    }

    private Context getContext() {
        if (context == null) {
            return null;
        }
        return context.get();
    }

    public String getRootDirPath() {
        // An explicit root overrides the default; setRootDir((String) null) restores the default.
        if (rootDirPath != null) {
            return rootDirPath;
        }
        return getDefaultRootDirPath();
    }

    public File getRootDir() {
        return new File(getRootDirPath());
    }

    public void setRootDir(String rootDirPath) {
        this.rootDirPath = rootDirPath;
    }

    public void setRootDir(File rootDir) {
        this.rootDirPath = rootDir.getAbsolutePath();
    }

    /**
     * Reflects on StorageManager.getVolumes and VolumeInfo; returns the path of the first readable
     * volume of type 0, or null when none matches or any reflective call throws.
     */
    private String getExternalSdCardPath(Context con) {
        StorageManager sm = (StorageManager) con.getSystemService(Context.STORAGE_SERVICE);
        Class<?> volumeInfo;
        try {
            volumeInfo = Class.forName("android.os.storage.VolumeInfo");
            Method getVolumes = StorageManager.class.getMethod("getVolumes");
            Method isMountedReadable = volumeInfo.getMethod("isMountedReadable");
            Method getType = volumeInfo.getMethod("getType");
            Method getPath = volumeInfo.getMethod("getPath");
            List<?> objList = (List<?>) getVolumes.invoke(sm);
            // An empty list returns null early; any exception below is caught, and the method also
            // returns null.
            if (objList.size() == 0) {
                return null;
            }
            for (Object volumeInfoObj : objList) {
                // Null entries are skipped; the Boolean cast unboxes the mounted-readable result.
                if (null != volumeInfoObj && (Boolean) isMountedReadable.invoke(volumeInfoObj)) {
                    int typeCode = (int) getType.invoke(volumeInfoObj);
                    if (typeCode == 0) { // 0为External Sd card
                        File file = (File) getPath.invoke(volumeInfoObj);
                        return file.getPath();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
