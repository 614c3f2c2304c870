package com.mbridge.msdk.foundation.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** File helpers of the SDK's caches. */
public class FileUtils2 {
    /** The file's text (UTF-8), or "" when it cannot be read. */
    public static String readString(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Writes the bytes to the file, making its folder; false when that fails. */
    public static boolean writeBytes(byte[] bytes, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * The folders a template's files lie in: the template's folder and every folder below it, or null while the folder is
     * not on the device (no template files). downloadPath is the name the caller gives the template's download; the files
     * are read where they were unzipped.
     */
    public static java.util.List<String> getFileDirs(String folder, String downloadPath) {
        if (folder == null || folder.isEmpty() || !new File(folder).isDirectory()) {
            return null;
        }
        java.util.List<String> dirs = new java.util.ArrayList<>();
        java.util.ArrayDeque<File> pending = new java.util.ArrayDeque<>();
        pending.add(new File(folder));
        while (!pending.isEmpty()) {
            File dir = pending.poll();
            dirs.add(dir.getAbsolutePath());
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        pending.add(child);
                    }
                }
            }
        }
        return dirs;
    }
}
