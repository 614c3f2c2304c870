/*
 * Copies a named native library into a target file and reports the outcome as null for success or
 * as a message for failure. extractLibrary tries the base APK, then each split APK through
 * extractFromApk, and last the native library directories listed by the app's dex class loader,
 * read by reflection. extractFromApk looks up the zip entry for the device ABI, falls back to the
 * ABI name cut at its first hyphen, streams the entry to the file and fixes its permissions.
 */
package com.ralnevan.insight.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.SigL360;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.util.FileUtils2;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibExtractor {

    static {
        new ArrayList<String>();
    }

    // Returns null on success, otherwise an error message.
    public static String extractLibrary(Context context, String libName, File libFile) {
        ApplicationInfo appInfo = context.getApplicationInfo();

        String result;
        // The first source that succeeds ends the search; otherwise result keeps the latest APK
        // error message.
        result = extractFromApk(appInfo.sourceDir, libName, libFile);
        if (result == null) {
            return null;
        }

        if (appInfo.splitSourceDirs != null) {
            for (String sourceDir : appInfo.splitSourceDirs) {
                result = extractFromApk(sourceDir, libName, libFile);
                if (result == null) {
                    return null;
                }
            }
        }

        // Fall back to the native library directories of the dex class loader.
        try {
            ClassLoader cl = NativeLibExtractor.class.getClassLoader();
            // Walks up the parent chain until it reaches a BaseDexClassLoader or runs out of
            // parents.
            while (!(cl instanceof BaseDexClassLoader) && cl.getParent() != null) {
                cl = cl.getParent();
            }

            if (!(cl instanceof BaseDexClassLoader)) {
                // Without a dex class loader in the chain, the last APK error is returned.
                return result;
            }
            Field pathsField = BaseDexClassLoader.class.getDeclaredField(SigL360.d(7174));
            pathsField.setAccessible(true);
            Object dexPathList = pathsField.get(cl);

            Field nativeLibraryDirectoriesField = dexPathList.getClass().getDeclaredField(SigL360.d(52681));
            nativeLibraryDirectoriesField.setAccessible(true);
            String[] paths = (String[]) nativeLibraryDirectoriesField.get(dexPathList);
            for (String path : paths) {
                // mapLibraryName turns a name such as foo into libfoo.so, the file name looked for
                // in each directory.
                File file = new File(path, System.mapLibraryName(libName));
                if (file.exists()) {
                    FileUtils2.copyFile(file, libFile);
                    IoUtils.fixFilePermissions(libFile.getAbsolutePath());
                    return null;
                }
            }
        } catch (Throwable e) {

            // Any reflection or copy failure becomes the exception's message, or its text when it
            // has no message.
            return e.getMessage() != null ? e.getMessage() : e.toString();
        }

        return SigL360.d(52682);
    }

    // Copies the library for the device ABI out of the given APK; returns null on success, otherwise an error message.
    private static String extractFromApk(String apkPath, String libName, File libFile) {
        ZipFile zip = null;
        InputStream in = null;
        FileOutputStream out = null;
        String result;
        try {
            zip = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            // The entry name is the SigL360.d(43627) prefix, the full ABI from Build.CPU_ABI, a
            // separator and the mapped library file name.
            String libPropName = SigL360.d(43627) + Build.CPU_ABI + SigL360.d(1152) + System.mapLibraryName(libName);
            ZipEntry libZipEntry = zip.getEntry(libPropName);
            if (libZipEntry == null) {
                // The fallback cuts the ABI at its first hyphen, so arm64-v8a becomes arm64; with
                // no hyphen p is -1, the full length is kept and the same name is tried again.
                int p = Build.CPU_ABI.indexOf('-');
                libPropName = SigL360.d(43627) + Build.CPU_ABI.substring(0, p > 0 ? p : Build.CPU_ABI.length()) + SigL360.d(1152) + System.mapLibraryName(libName);
                libZipEntry = zip.getEntry(libPropName);
                if (libZipEntry == null) {
                    // This return still runs the finally block, which closes the zip.
                    return SigL360.d(52683) + libPropName;
                }
            }

            libFile.createNewFile();
            in = zip.getInputStream(libZipEntry);
            out = new FileOutputStream(libFile);
            final byte[] buf = new byte[4096];
            int cnt;
            // Copies in 4096-byte chunks until read returns 0 or -1.
            while ((cnt = in.read(buf)) > 0) {
                out.write(buf, 0, cnt);
            }

            IoUtils.fixFilePermissions(libFile.getAbsolutePath());
            result = null;
        } catch (Throwable e) {

            result = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            // The output, input and zip are closed quietly whether the copy succeeded or failed.
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(zip);
        }
        return result;
    }

}
