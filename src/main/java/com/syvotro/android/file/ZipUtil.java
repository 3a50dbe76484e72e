package com.syvotro.android.file;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 文件压缩工具类
 */
public class ZipUtil {
    /**
     * Eagerly created single instance; the private constructor stops any other instance.
     */
    private static final ZipUtil ourInstance = new ZipUtil();
    /**
     * Any entry name containing this substring is rejected by isSafeEntryName, so "a..b" is
     * skipped too.
     */
    public static final String FILE_PATH_ENTRY_BACK = "..";
    /**
     * Names containing "%" are rejected as well.
     */
    public static final String FILE_PATH_ENTRY_SEPARATOR2 = "%";

    public static ZipUtil getInstance() {
        return ourInstance;
    }

    private ZipUtil() {
    }


    /**
     * 压缩文件或文件夹
     * @param sourceFile  压缩的文件或目录
     * @param dest 压缩后的文件夹
     */
    public void zip(File sourceFile ,File dest ) {
        if (sourceFile == null || dest == null || !sourceFile.exists()){
            return;
        }
        // An existing file as destination means its parent directory is used. A file with no
        // parent gives a null dest, and the recursive call returns without writing.
        if (dest.isFile()){
            zip(sourceFile,dest.getParentFile());
            return;
        }
        try {
            //文件名
            String zipName = sourceFile.getName();
            //压缩后文件名
            File zipFile = new File(dest,zipName+".zip");
            // The directory must exist before FileOutputStream opens a file in it.
            if (!dest.exists()){
                dest.mkdirs();
            }
            ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            // The prefix starts empty, so every entry name begins with the separator, e.g.
            // "/logs/a.txt".
            zip(sourceFile,"",zipOutputStream);
            zipOutputStream.finish();
            zipOutputStream.close();
        } catch (IOException e) {
        }
    }

    /**
     * 解压文件
     *
     * @param zipFile 被解压的文件
     * @param dest 解压后的文件夹
     */
    public void unzip(File zipFile,File dest){
        if (zipFile==null || dest == null || !zipFile.exists()){
            return;
        }
        if (dest.isFile()){
            unzip(zipFile,dest.getParentFile());
            return;
        }
        // The archive's own absolute path goes through the same rule, so an archive under a path
        // with ".." or "%" is never extracted.
        if (!isSafeEntryName(zipFile.getAbsolutePath())) {
            return;
        }
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
        } catch (FileNotFoundException e) {
        }
        // Null here means the archive could not be opened.
        if (zipInputStream == null){
            return;
        }
        ZipEntry sourceZipEntry;
        try {
            while ((sourceZipEntry = zipInputStream.getNextEntry())!=null){
                String entryName = sourceZipEntry.getName();
                //跳过可能越出目标目录的条目
                if (!isSafeEntryName(entryName)) {
                    continue;
                }
                if (sourceZipEntry.isDirectory()){
                    File dir = new File(dest,entryName);
                    if (!dir.exists()){
                        dir.mkdirs();
                    }
                }else {
                    File file = new File(dest,entryName);
                    // File entries may come without a preceding directory entry, so parent
                    // directories are created on demand.
                    File parentFile = file.getParentFile();
                    if(!parentFile.exists()){
                        parentFile.mkdirs();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int len;
                    // read returns -1 at the end of the current entry, not the archive, so this
                    // copies exactly one entry.
                    while ((len = zipInputStream.read(buffer))!=-1){
                        fileOutputStream.write(buffer,0,len);
                        fileOutputStream.flush();
                    }
                    fileOutputStream.close();
                }
            }
            zipInputStream.close();
        } catch (IOException e) {
        }

    }

    /**
     * @param sourceFile 文件或文件夹路径
     * @param zipName zip文件名称
     * @param zipOutputStream zip输出流
     */
    private void zip(File sourceFile ,String zipName, ZipOutputStream zipOutputStream) {
        // zipName is the prefix built so far; each level appends its directory name.
        try {
            String fileName = sourceFile.getName();
            if (sourceFile.isFile()) {
                //压缩实体
                ZipEntry e = new ZipEntry(zipName + File.separator + fileName);
                FileInputStream in = new FileInputStream(sourceFile);
                zipOutputStream.putNextEntry(e);
                int len ;
                byte[] buffer = new byte[4096];
                while ((len = in.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, len);
                }
                in.close();
                zipOutputStream.closeEntry();
            } else {
                String[] fileList = sourceFile.list();
                // A folder that can't be listed is left out.
                if (fileList == null) {
                    return;
                }
                //如果没有子文件, 则添加进去即可
                if (fileList.length <= 0) {
                    // The trailing separator marks a directory entry, e.g. "/logs/empty/", so an
                    // empty folder survives extraction.
                    ZipEntry zipEntry = new ZipEntry(zipName + File.separator + fileName + File.separator);
                    zipOutputStream.putNextEntry(zipEntry);
                    zipOutputStream.closeEntry();
                } else {
                    //如果有子文件, 遍历子文件
                    for (String aFileList : fileList) {
                        zip(new File(sourceFile, aFileList), zipName + File.separator + fileName, zipOutputStream);
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * False for null or empty names and for any name containing ".." or "%".
     */
    private boolean isSafeEntryName(String filename) {
        return !TextUtils.isEmpty(filename)
                && !filename.contains(FILE_PATH_ENTRY_BACK)
                && !filename.contains(FILE_PATH_ENTRY_SEPARATOR2);
    }

}
