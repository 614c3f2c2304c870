package com.ralnevan.insight.nativecrash;

import android.content.Context;

import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.util.FileUtils2;

import java.io.File;

import org.json.JSONObject;

/** Reads one native crash folder: its dump, its header and its cached report. */
public final class NativeCrashReader {
    private static volatile int status;
    private final Context context;
    private File dir;
    private JSONObject parsed;

    public NativeCrashReader(Context context) {
        this.context = context;
    }

    /** The last read's outcome: 0 none, 1 parsed, 2 deleted. */
    public static int getStatus() {
        return status;
    }

    public void setCrashDir(File dir) {
        this.dir = dir;
        this.parsed = null;
    }

    private File file(String name) {
        return new File(dir, name);
    }

    public JSONObject readCachedReport() {
        String text = NativeImpl.readFileContent(file("report.json").getAbsolutePath());
        try {
            return text == null ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public void printInfo() {
        IoUtils.debug("native crash " + dir + ": " + java.util.Arrays.toString(dir.list()));
    }

    public boolean hasCrashFile() {
        return file("dump").isFile();
    }

    public boolean hasHeader() {
        return file("header.json").isFile();
    }

    public boolean isIgnored() {
        return file("ignore").exists();
    }

    public void parse() {
        try {
            parsed = new JSONObject(NativeImpl.readFileContent(file("header.json").getAbsolutePath()));
            parsed.put("data", NativeImpl.readFileContent(file("dump").getAbsolutePath()));
            status = 1;
        } catch (Exception e) {
            parsed = null;
        }
    }

    public JSONObject buildReport() {
        return parsed;
    }

    public boolean delete() {
        status = 2;
        return FileUtils2.deleteRecursively(dir);
    }

    /** Leaves a mark that the folder was sent, for a folder that could not be deleted. */
    public void markUploaded() {
        try {
            file("uploaded").createNewFile();
        } catch (Exception ignore) {
        }
    }
}
