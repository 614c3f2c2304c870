/*
 * Tracks which native libraries have been extracted into the app's files directory and installs
 * missing ones, and separately parses a key/value info file found beside a given file. install
 * posts a task to TaskExecutor that first runs loadCache, which fills the static cache from marker
 * files on disk, then checks isInstalled and, when needed, has NativeLibExtractor copy the library
 * to the path from getLibFile. On success a marker value goes into the cache and into a marker
 * file so later scans see it; on failure the task retries once after three seconds. On the
 * instance side, isValid requires seven keys in the parsed info before getLibPath is meaningful.
 */
package com.ralnevan.insight.nativelib;

import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.ApmLog;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.ErrorLogger;
import com.ralnevan.insight.runtime.EventLogger;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FilePaths;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import evbelor.vfito.StringSlicer;

public final class NativeLibCache {
    /**
     * Key/value pairs parsed from the info file; stays null when that file is missing, has zero
     * length or reads back as null.
     */
    private Map<String, String> info;
    /**
     * Library name to marker text, shared by all callers; it is null until loadCache runs, so
     * isInstalled and getCache depend on loadCache having been called first, as install does.
     */
    private static HashMap<String, String> cache;

    public NativeLibCache(File file) {
        File child = FilePaths.getTertiaryChildFile(file);
        if (child.exists() && child.length() != 0) {
            String content = NativeImpl.readFileContent(child.getAbsolutePath());
            if (content == null) {

                return;
            }
            // Parse key/value pairs, one per line.
            String[] lines = content.split(SigL360.d(34));
            info = new HashMap<>();
            for (String line : lines) {
                // Lines that don't split into exactly two parts are skipped, and a key seen again
                // overwrites its earlier value.
                String[] repository = line.split(SigL360.d(1124));
                if (repository.length == 2) {
                    info.put(repository[0], repository[1]);
                }
            }
        }
    }

    public static String getLibDir() {

        return ApmContext.getContext().getFilesDir() + SigL360.d(88096);
    }

    /**
     * install writes the library to this path and isInstalled checks the same path, so both stay
     * in step only through this method.
     */
    public static String getLibFile(String libName) {

        return ApmContext.getContext().getFilesDir() + SigL360.d(88101) + libName
                + SigL360.d(11489);
    }

    public static void loadCache() {
        // Only the first call scans the directory; later calls do nothing because cache is already
        // set.
        if (cache == null) {
            cache = new HashMap<>();
            File libDir = new File(ApmContext.getContext().getFilesDir(), SigL360.d(88096));
            String[] files = libDir.list();
            if (files != null) {
                for (String name : files) {
                    // A name with the marker suffix that install writes is read into the cache
                    // under the key StringSlicer.slice derives from the file name.
                    if (name.endsWith(SigL360.d(88097))) {
                        String realName = StringSlicer.slice(name, 4, 0);
                        try {
                            cache.put(realName, FileUtils2.readTextFile(libDir.getAbsolutePath() + SigL360.d(1152) + name, SigL360.d(34)));
                        } catch (Throwable e) {
                            ApmLog.getInstance();
                            ErrorLogger.report(e, SigL360.d(7660));
                        }
                    } else if (!name.endsWith(SigL360.d(11489))) {
                        FileUtils2.deleteRecursively(new File(libDir, name));
                    }
                }
            }
        }
    }

    public static void install(String libName) {
        TaskExecutor.getInstance().post(new Runnable() {
            // Lives in the Runnable itself, so when postDelayed reposts this same instance the
            // flag survives and a second failure ends the attempts.
            private boolean retried = false;

            @Override
            public final void run() {
                loadCache();
                if (!isInstalled(libName)) {
                    EventLogger.log(SigL360.d(88093), libName);
                    String filePath = getLibFile(libName);
                    File libFile = new File(filePath);
                    // The parent directory is created and any stale file removed so extraction
                    // writes a fresh copy.
                    libFile.getParentFile().mkdirs();
                    if (libFile.exists()) {
                        libFile.delete();
                    }

                    String msg = SigL360.d(88094) + libName;
                    if (ApmContext.getConfig()
                            .isDebugMode()) {
                        Log.w(SigL360.d(26460), msg);
                    }
                    String result;
                    try {
                        // extractLibrary returns null on success and an error message otherwise; a
                        // thrown error is treated the same as a failure.
                        result = NativeLibExtractor.extractLibrary(ApmContext.getContext(),
                                libName, libFile);
                    } catch (Throwable e) {
                        EventLogger.log(SigL360.d(88095), libName);
                        ApmLog.getInstance();
                        ErrorLogger.report(e, SigL360.d(7660));
                        result = null;
                    }
                    // On success the marker is stored in memory and in a marker file, so loadCache
                    // in a later process finds it; a failure to write that file is ignored because
                    // the in-memory entry already counts.
                    if (result == null) {
                        getCache().put(libName,
                                SigL360.d(13121));
                        try {
                            String result2 = libName;
                            StringBuilder physicalLocation = new StringBuilder();
                            physicalLocation.append(ApmContext.getContext().getFilesDir());
                            physicalLocation.append(SigL360.d(88096));
                            physicalLocation.append(result2);
                            physicalLocation.append(SigL360.d(88097));
                            FileUtils2.writeText(new File(physicalLocation.toString()), SigL360.d(13121), false);
                        } catch (Throwable ignore) {

                        }
                        EventLogger.log(SigL360.d(88098),
                                libName);
                    } else {
                        // Retry once after a delay before giving up.
                        if (!retried) {
                            retried = true;
                            EventLogger.log(SigL360.d(88099), libName);
                            // Example: a first failure reposts the task 3000 ms later; if that run
                            // also fails, retried is already true, so it logs and stops.
                            TaskExecutor.getInstance().postDelayed(this, 3 * 1000);
                            return;
                        }
                        EventLogger.log(SigL360.d(88100),
                                libName);
                    }
                }
            }
        });
    }

    /**
     * True only when info exists and each of seven keys has a non-empty value; the last key
     * checked is the one getLibPath reads.
     */
    public final boolean isValid() {
        if (info == null || info.isEmpty())
            return false;
        if (TextUtils.isEmpty(info.get(SigL360.d(7648)))) {
            return false;
        }

        if (TextUtils.isEmpty(info.get(SigL360.d(7649)))) {
            return false;
        }
        if (TextUtils.isEmpty(info.get(SigL360.d(12023)))) {
            return false;
        }
        if (TextUtils.isEmpty(info.get(SigL360.d(13159)))) {
            return false;
        }
        if (TextUtils.isEmpty(info.get(SigL360.d(26344)))) {
            return false;
        }
        if (TextUtils.isEmpty(info.get(SigL360.d(7666)))) {
            return false;
        }

        return !TextUtils.isEmpty(info.get(SigL360.d(88102)));
    }

    public final String getLibPath() {
        // Reads info directly, so call this only when the info file was parsed, for example after
        // isValid returned true.
        return info.get(SigL360.d(88102));
    }

    public final Map<String, String> getInfo() {
        return info;
    }

    public static boolean isInstalled(String libName) {
        // Installed means the cache holds exactly the marker value and the library file still
        // exists; a marker whose file was deleted reads as not installed.
        String ready = cache.get(libName);
        if (SigL360.d(13121).equals(ready)) {
            File file = new File(getLibFile(libName));
            return file.exists();
        }
        return false;
    }

    public static HashMap getCache() {
        return cache;
    }
}
