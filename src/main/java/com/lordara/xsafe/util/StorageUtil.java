/*
 * Static helpers for Android file storage. They check that a file can be read end to end, build
 * base paths for external and app-internal storage, and classify a path by which base path it
 * contains. They also check that an NPKI folder on external storage is usable. The path checks
 * rebuild their base path on each call, and isExternalStorageAvailable relies on the same external
 * base path plus the write permission of the context supplied by ContextManager.
 */
package com.lordara.xsafe.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class StorageUtil {

    /**
     * Returns true only if the path is non-null, the file exists, it reports a positive available
     * byte count and that many bytes can be read. Every failure, including an empty file, is
     * printed and becomes false rather than propagating.
     */
    public static boolean canFileRead(String strFilePath) {
        FileInputStream fis = null;
        DataInputStream dis = null;
        byte[] exdata = null;

        try {
            if (strFilePath == null) {
                throw new NullPointerException("File path is null.");
            }
            File file = new File(strFilePath);
            if (!file.exists()) {
                throw new FileNotFoundException(strFilePath);
            }

            fis = new FileInputStream(strFilePath);
            dis = new DataInputStream(fis);
            // The available() count of the freshly opened stream is taken as the file size for the
            // single readFully call.
            int exLen = dis.available();

            if(exLen <= 0) {
                throw new Exception("Invalid file size.");
            }
            exdata = new byte[exLen];
            dis.readFully(exdata);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The read buffer is zeroed before the streams close so file contents do not stay
                // in memory.
                if(exdata != null) {
                    Arrays.fill(exdata, (byte) 0);
                }

                if(fis != null){
                    fis.close();
                }
                if(dis != null){
                    dis.close();
                }
            } catch (IOException ee) {
            }
        }

        return false;
    }

    /**
     * @brief 외부 저장소 기본 경로를 반환한다.
     * @return 경로
     */
    public static String getExternalBasePath() {
        String basePath = null;
        // When external storage is not writable, the same directory is prefixed with "/mnt", so a
        // directory "/a/b" yields "/mnt/a/b/".
        if(AndroidExternalStorage.isWritable()) {
            basePath = Environment.getExternalStorageDirectory().getPath();
            basePath += "/";
        }else{
            basePath = "/mnt" + Environment.getExternalStorageDirectory().getPath();
            basePath += "/";
        }
        return basePath;
    }

    /**
     * @brief 내부 기본 경로를 반환한다.
     * @return 경로
     */
    public static String getInternalBasePath(Context context) {
        String basePath = null;
        // Returns null when no context is given; otherwise the app's files directory with a
        // trailing slash.
        if(context != null){
            basePath = context.getFilesDir().getAbsolutePath();
            basePath += "/";
        }
        return basePath;
    }

    /**
     * Holds at most one entry, the app's data directory with a trailing slash; the list is empty
     * when context is null.
     */
    public static ArrayList<String> getInternalOtherBasePathList(Context context){
        ArrayList<String> list = new ArrayList<>();

        if(context != null){
            list.add(context.getApplicationInfo().dataDir + "/");
        }

        return list;
    }

    /**
     * @brief 전달된 경로가 외부 저장소 경로인지 여부를 반환한다.
     * @param path 확인할 경로
     * @return true/false
     */
    public static boolean isExternalPath(String path) {
        String extPath = getExternalBasePath();
        // A case-insensitive substring test, so the base path may appear anywhere in path, not
        // only at its start.
        return (path.toLowerCase().contains(extPath.toLowerCase())) ? true : false;
    }

    /**
     * @brief 전달된 경로가 내부 경로인지 여부를 반환한다.
     * @param path 확인할 경로
     * @return true/false
     */
    public static boolean isInternalPath(Context context, String path) {
        String intPath = getInternalBasePath(context);
        // Uses the same case-insensitive containment rule as isExternalPath, matched against the
        // internal files directory.
        return (path.toLowerCase().contains(intPath.toLowerCase())) ? true : false;
    }

    /**
     * Returns false unless external storage is writable and WRITE_EXTERNAL_STORAGE is not denied;
     * only then does it look at the NPKI folder under the external base path.
     */
    public static boolean isExternalStorageAvailable(){
        if (AndroidExternalStorage.isWritable() == false) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(ContextManager.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            return false;
        }

        // Checking the availability state of the External Storage.
        File dir = new File(StorageUtil.getExternalBasePath() + "NPKI");
        if(dir.exists()) {
            // File exists
            return dir.canWrite();
        } else {
            // Creates the NPKI folder when it is missing, so a true result leaves it on disk;
            // mkdir does not create missing parent directories.
            return dir.mkdir();
        }
    }
}
