/*
 * Lazily created singleton with recursive file helpers: it counts files and folders, lists and
 * renames extensions, reads, writes, deletes, copies and moves files, and copies assets. Directory
 * operations recurse through listFiles and treat a null listing as an empty folder. Most I/O
 * errors are caught and ignored; reads give an empty result instead. copyAssets needs
 * init(Context) to have been called first. cut removes the source only after copyAll reports that
 * every file was copied.
 */
package com.syvotro.android.file;

import android.content.Context;

import com.melvenex.canteen.permission.singleton.Permissions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * Held weakly so the singleton does not keep a Context alive; set by init.
     */
    private WeakReference<Context> contextReference;

    private static FileUtil instance;

    private FileUtil() {
    }

    /**
     * Created on first call with no locking.
     */
    public static FileUtil getInstance() {
        if (instance == null) {
            instance = new FileUtil();
        }
        return instance;
    }

    // 修改扩展名
    public void renameExtension(File target, String oldExtension, String newExtension) {
        if (target.isDirectory()) {
            File[] files = target.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                renameExtension(file, oldExtension, newExtension);
            }
        } else {
            // Only names with exactly one dot are handled: "a.txt" splits into [a, txt], while
            // "a.b.txt" and "README" are left untouched.
            String[] split = target.getName().split("\\.");
            if (split.length != 2) {
                return;
            }
            if (split[1].contentEquals(oldExtension)) {
                // Keeps the base name and the folder: notes.txt with txt→md becomes notes.md;
                // renameTo's result is not checked.
                target.renameTo(new File(target.getParent(), split[0] + "." + newExtension));
            }
        }
    }

    // 获取下面的总文件数
    public int fileNumberOf(File target) {
        // Counts only non-directories; an empty or unlistable folder contributes 0.
        if (target.isDirectory()) {
            File[] files = target.listFiles();
            if (files == null) {
                return 0;
            }
            int sum = 0;
            for (File file : files) {
                sum += fileNumberOf(file);
            }
            return sum;
        } else {
            return 1;
        }
    }

    // 文件夹数量
    public int folderNumberOf(File target) {
        // A directory counts itself, so a folder with two empty subfolders gives 3; a plain file
        // gives 0.
        if (target.isDirectory()) {
            File[] files = target.listFiles();
            if (files == null) {
                return 1;
            }
            int sum = 1;
            for (File file : files) {
                sum += folderNumberOf(file);
            }
            return sum;
        } else {
            return 0;
        }
    }

    // 获取所有文件扩展名
    public List<String> getExtensions(File target) {
        List<String> result = new ArrayList<>();
        if (target.isDirectory()) {
            File[] files = target.listFiles();
            if (files == null) {
                return result;
            }
            for (File file : files) {
                // merge keeps the first-seen order and skips extensions already present.
                merge(result, getExtensions(file));
            }
        } else {
            String[] split = target.getName().split("\\.");
            // Names without exactly one dot yield "", so "README" and "a.b.c" both add the empty
            // extension.
            String extension = "";
            if (split.length == 2) {
                extension = split[1];
            }
            if (!contains(result, extension)) {
                result.add(extension);
            }
        }
        return result;
    }

    /**
     * Returns the whole file, or an empty array on any failure, including a missing file.
     */
    public byte[] readBytes(File target) {
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            fis = new FileInputStream(target);
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = fis.read(buffer)) > 0) {
                baos.write(buffer, 0, read);
            }
            byte[] bytes = baos.toByteArray();
            return bytes;
        } catch (Exception ignored) {
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException ignored) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return new byte[0];
    }

    public String readFile(File target) {
        byte[] bytes = readBytes(target);
        if (bytes != null) {
            // Decodes as UTF-8 regardless of the platform default charset.
            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return "";
        }
    }

    // 删除文件
    public void delete(File target) {
        // Children go first because File.delete fails on a non-empty directory.
        if (target.isDirectory()) {
            File[] files = target.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
        target.delete();
    }

    /**
     * The source is deleted only if every file copied; after a partial failure, both trees may
     * hold files.
     */
    public void cut(File source, File destination) {
        if (copyAll(source, destination)) {
            delete(source);
        }
    }

    /**
     * Failures are only printed, with nothing reported to the caller; an existing destination
     * folder is reused and files of the same name are overwritten.
     */
    public void copy(File source, File destination) {
        if (source.isDirectory()) {
            if (!destination.exists()) {
                destination.mkdirs();
            }
            File[] files = source.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    copy(file, new File(destination, file.getName()));
                }
            }
        } else {
            try {
                copyFile(source, destination);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean copyAll(File source, File destination) {
        if (source.isDirectory()) {
            if (!destination.exists()) {
                destination.mkdirs();
            }
            File[] files = source.listFiles();
            // Fails when the folder cannot be listed, or when destination is not a directory, e.g.
            // because a file already sits at that path.
            if (files == null || !destination.isDirectory()) {
                return false;
            }
            boolean copied = true;
            for (File file : files) {
                // Non-short-circuit &= keeps copying the remaining children after one fails; the
                // result is false if any child failed.
                copied &= copyAll(file, new File(destination, file.getName()));
            }
            return copied;
        }
        try {
            copyFile(source, destination);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the bytes with one FileChannel.transferTo call; if the destination cannot be opened,
     * the source stream is closed before the exception is rethrown.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream fis = new FileInputStream(sourceFile);
        FileChannel sourceChannel = fis.getChannel();
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(destFile);
        } catch (IOException e) {
            fis.close();
            throw e;
        }
        FileChannel destChannel = fos.getChannel();
        try {
            sourceChannel.transferTo(0, sourceChannel.size(), destChannel);
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destChannel != null) {
                destChannel.close();
            }
        }
    }

    private void merge(List<String> left, List<String> right) {
        for (String item : right) {
            if (!contains(left, item)) {
                left.add(item);
            }
        }
    }

    /**
     * Matches by characters via contentEquals; an empty list returns false at once.
     */
    private boolean contains(List<String> source, String target) {
        if (source == null || source.size() == 0) {
            return false;
        }
        for (String item : source) {
            if (item.contentEquals(target)) {
                return true;
            }
        }
        return false;
    }

    public void init(Context context) {
        contextReference = new WeakReference<>(context);
    }

    private Context getContext() {
        if (contextReference != null) {
            return contextReference.get();
        }
        return null;
    }

    public void copyAssets(String assetName, File targetFile) {
        // targetFile needs a parent path, since getParentFile is used here without a null check.
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        // Stops only when the target is not writable and the file permission is missing; a target
        // that does not exist yet has canWrite false, so it then depends on the permission.
        if (!targetFile.canWrite() && !Permissions.getInstance().hasFilePermission()) {
            return;
        }
        Context context = getContext();
        // Nothing is copied before init, or after the context has been collected.
        if (context == null) {
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetName);
            fos = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream; a 0-length read writes nothing.
            while ((length = is.read(buffer, 0, 1024)) >= 0) {
                fos.write(buffer, 0, length);
            }
        } catch (Exception ignored) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {

                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {

                }
            }
        }
    }

    public void writeFile(File target, String json) {
        try {
            // getBytes() encodes with the platform default charset.
            writeFile(target, json.getBytes());
        } catch (Exception ignored) {
        }
    }

    public void writeFile(File target, byte[] json) {
        try {
            // false truncates and replaces the file instead of appending; any error, such as a
            // missing parent folder, is swallowed.
            FileOutputStream fileWriter = new FileOutputStream(target, false);
            try {
                fileWriter.write(json);
                fileWriter.flush();
            } finally {
                fileWriter.close();
            }
        } catch (Exception ignored) {
        }
    }
}
