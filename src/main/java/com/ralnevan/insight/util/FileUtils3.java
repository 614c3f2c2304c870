package com.ralnevan.insight.util;

import android.content.Context;

import com.ralnevan.insight.ApmContext;

import java.io.File;

/**
 * Where the monitor keeps its files, all under files/npth: Java crash folders at the root, native crash dumps and
 * their info, pending (ensure) reports, per-process folders and the ANR trace folders.
 */
public final class FileUtils3 {
    private static final String VERSION = "v1";

    private static Context app(Context context) {
        return context != null ? context : ApmContext.getContext();
    }

    public static File getBaseDir() {
        return new File(app(null).getFilesDir(), "npth");
    }

    public static String getFilesDirPath(Context context) {
        return getRootFile(context).getAbsolutePath();
    }

    public static File getRootFile(Context context) {
        return new File(app(context).getFilesDir(), "npth");
    }

    public static File getJavaCrashDir(Context context) {
        return getRootFile(context);
    }

    public static File getCacheDir(Context context) {
        return new File(app(context).getCacheDir(), "npth");
    }

    public static File getNativeCrashDir(Context context) {
        return new File(getRootFile(context), "native");
    }

    public static File getNativeDumpDir(Context context) {
        return new File(getNativeCrashDir(context), "dump");
    }

    public static File getNativeInfoDir(Context context) {
        return new File(getNativeCrashDir(context), "info");
    }

    public static File getNativeRecordFile(Context context) {
        return new File(getNativeCrashDir(context), "record.json");
    }

    public static File getPendingDir(Context context) {
        return new File(getRootFile(context), "pending");
    }

    public static File getStaleDir(Context context) {
        return new File(getRootFile(context), "stale");
    }

    /** The ANR traces' folder. */
    public static File getQuinaryFile(Context context) {
        return new File(getRootFile(context), "anr");
    }

    public static File getProcessDir(Context context, String process) {
        return new File(new File(getRootFile(context), "process"), process == null ? "main" : process);
    }

    /** The marker a process leaves while it runs. */
    public static File getProcessFlagFile(String process) {
        return new File(getProcessDir(null, process), "alive");
    }

    /** A session's log file. */
    public static File getNamedFile(Context context, String session) {
        return new File(new File(getRootFile(context), "logs"), session + ".log");
    }

    public static File getNamedChildFile(File dir, String name) {
        return new File(dir, name);
    }

    public static File getVersionDir(Context context) {
        return new File(getRootFile(context), VERSION);
    }

    public static String getVersionTag() {
        return VERSION;
    }

    /** The name of the launch report file of this version. */
    public static String getFormattedVersion() {
        return "launch_" + VERSION;
    }

    /** The name of the Java report file of a start time. */
    public static String getPrefixedName(long startTime) {
        return "java_" + startTime;
    }

    public static File getInfoFile(File dir) {
        return new File(dir, "info");
    }

    public static File getExtraInfoFile(File dir) {
        return new File(dir, "info_extra");
    }

    public static File getMergedInfoFile(File dir) {
        return new File(dir, "info_merged");
    }
}
