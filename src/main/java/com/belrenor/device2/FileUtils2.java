/*
 * File helpers pick a writable app storage directory, measure files and directory trees, and read
 * or write whole files, printing or swallowing exceptions instead of throwing. getAppStorageDir
 * first tries the app-specific external files directory, proving it writable by creating and
 * deleting a random UUID subdirectory. It then tries a package folder on shared external storage,
 * but only when permission is granted and more than 30 MB is free. Internal files storage is the
 * last choice, and a decoded subdirectory name is appended to whichever directory wins.
 * getDirectorySize walks a tree recursively and sums per-file values from getFileAvailableBytes.
 */
package com.belrenor.device2;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public abstract class FileUtils2 {

    /**
     * The size used is what FileInputStream.available reports for the opened file; it stays 0 when
     * the file is missing or cannot be opened.
     */
    public static long getFileAvailableBytes(File file) {
        FileInputStream stream = null;
        long availableBytes = 0L;

        try {
            if (!file.exists()) {
                // A size query on a missing file leaves behind a new empty file and returns 0.
                file.createNewFile();
            } else {
                stream = new FileInputStream(file);
                availableBytes = (long) stream.available();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        return availableBytes;
    }

    public static File getAppStorageDir(Context context) {
        String dirName = StringDecoder.decode(81747);
        if (context == null) {
            // With no context, a File with an empty path is returned and nothing is created.
            return new File("");
        }
        File file = null;
        File absoluteFile;

        // probe whether the external files dir is writable
        try {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                // A random UUID name cannot clash with existing content. mkdirs succeeding proves
                // the directory is writable, and the probe is deleted right after.
                File probeDir = new File(externalFilesDir, "" + UUID.randomUUID());
                if (probeDir.exists()) {
                    probeDir.delete();
                }
                if (probeDir.mkdirs()) {
                    probeDir.delete();
                    absoluteFile = externalFilesDir.getAbsoluteFile();
                } else {
                    absoluteFile = null;
                }
            } else {
                absoluteFile = null;
            }
        } catch (Throwable exception) {
            absoluteFile = null;
        }

        if (absoluteFile != null) {
            try {
                String path = absoluteFile.getPath();
                // For a non-empty path, the decoded subdirectory is created if missing and
                // returned. This return skips every later fallback.
                if (path != null && !path.isEmpty()) {
                    File subDir = new File(absoluteFile, dirName);
                    if (!subDir.exists()) {
                        subDir.mkdirs();
                    }
                    absoluteFile = subDir;
                }
                return absoluteFile;
            } catch (Throwable ignored) {
            }
        }

        // Shared external storage is tried only when the app-specific probe failed and storage
        // permission is granted. Otherwise file takes absoluteFile, which is non-null here only if
        // building the subdirectory above threw.
        if (absoluteFile == null && hasExternalStoragePermission(context)) {
            File packageDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + context.getPackageName());
            File probeDir = new File(packageDir, "" + UUID.randomUUID());
            if (probeDir.exists()) {
                probeDir.delete();
            }
            File packageDirAbsolute;
            if (probeDir.mkdirs()) {
                probeDir.delete();
                packageDirAbsolute = packageDir.getAbsoluteFile();
            } else {
                packageDirAbsolute = null;
            }

            String externalStorageState = Environment.getExternalStorageState();
            // Unless the storage state equals a decoded value, free space is not measured,
            // availableBytes stays 0 and the shared-storage candidate is rejected.
            boolean mounted = StringDecoder.decode(6855).equals(externalStorageState);
            long availableBytes = 0L;
            if (mounted && hasExternalStoragePermission(context)) {
                try {
                    StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    long blockSize = statFs.getBlockSize();
                    // Free space is available blocks times block size. For example, 10,000 blocks
                    // of 4,096 bytes give 40,960,000 bytes, which passes the check below.
                    availableBytes = statFs.getAvailableBlocks() * blockSize;
                } catch (Exception exception) {
                    exception.printStackTrace();
                } catch (Error ignored) {
                }
            }

            // only use external storage with more than 30 MB free
            if (availableBytes > 31457280L) {
                // 31457280 is 30 × 1024 × 1024. packageDirAbsolute is still null if its probe
                // failed, which leads to the internal fallback.
                file = packageDirAbsolute;
            }
        } else {
            file = absoluteFile;
        }

        if (file == null) {
            // Internal storage is used when neither external candidate qualified.
            String absolutePath = context.getFilesDir().getAbsoluteFile().getAbsolutePath();
            file = new File(absolutePath);
        }

        String path = file.getPath();
        if (path != null && !path.isEmpty()) {
            // The same decoded subdirectory as in the first branch is appended and created if
            // missing.
            file = new File(file, dirName);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    public static void writeBytes(byte[] data, File file) {
        FileOutputStream stream = null;

        try {
            // Parent directories are created only for a file that does not exist yet;
            // FileOutputStream then replaces any existing content.
            if (file.getParentFile() != null && !file.exists()) {
                file.getParentFile().mkdirs();
            }

            stream = new FileOutputStream(file);
            stream.write(data);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }

        }

    }

    public static long getDirectorySize(File dir) {
        long size = 0L;
        // listFiles returns null for a non-directory or unreadable path, which counts as 0 bytes;
        // subdirectories are summed recursively.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int index = 0; index < files.length; ++index) {
                if (files[index].isDirectory()) {
                    size += getDirectorySize(files[index]);
                } else {
                    size += getFileAvailableBytes(files[index]);
                }
            }
        }

        return size;
    }

    public static boolean hasExternalStoragePermission(Context context) {
        boolean granted = false;
        if (context == null) {
            return false;
        } else {
            try {
                // A result of 0 equals PackageManager.PERMISSION_GRANTED; an exception leaves the
                // result false.
                if (context.getPackageManager().checkPermission(StringDecoder.decode(14131), context.getPackageName()) == 0) {
                    granted = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return granted;
        }
    }

    public static String readFileText(File file) {
        StringBuffer buffer = null;
        BufferedReader reader = null;
        String text;
        try {
            reader = new BufferedReader(new FileReader(file));
            buffer = new StringBuffer();

            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // readLine drops line terminators, so each line is followed by a decoded separator
                // string.
                buffer.append(line + StringDecoder.decode(34));
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }

        }

        // A file that cannot be opened gives null, because buffer is never created. An IOException
        // during reading returns the text gathered so far.
        if (buffer != null) {
            text = buffer.toString();
        } else {
            text = null;
        }

        return text;
    }
}
