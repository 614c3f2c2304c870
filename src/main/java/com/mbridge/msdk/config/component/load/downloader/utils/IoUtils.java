/*
 * Provides close helpers for the download stream, HTTP responses, response bodies and input
 * streams; each ignores null and logs a failure through LogUtil2 instead of throwing. It also has
 * a file availability check: isFileAvailable accepts a file when exists() holds and otherwise
 * falls back to isFileComplete.
 */
package com.mbridge.msdk.config.component.load.downloader.utils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.load.downloader.resource.stream.SeekableSyncOutput;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;

public class IoUtils {
    public static void closeQuietly(SeekableSyncOutput output) {
        if (output == null) return;
        try {
            output.close();
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(57457), e.getLocalizedMessage());
        }
    }

    public static void closeQuietly(Response resp) {
        if (resp == null) return;
        // One try covers both closes, so if closing the body throws, resp.close() is skipped and
        // only the message is logged.
        try {
            if (resp.body() != null) {
                resp.body().close();
            }
            resp.close();
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(57457), e.getLocalizedMessage());
        }
    }

    public static void closeQuietly(ResponseBody body) {
        if (body == null) return;
        try {
            body.close();
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(57457), e.getLocalizedMessage());
        }
    }

    public static void closeQuietly(InputStream input) {
        if (input == null) return;
        try {
            input.close();
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(57457), e.getLocalizedMessage());
        }
    }

    // Treats the file as present when its parent directory can be listed and it has content.
    private static boolean isFileComplete(File file) {
        // A file with no parent gives null here; the NullPointerException from listFiles is then
        // caught below, which leaves matched null and the result false.
        File parentDir = file.getParentFile();
        // The filter accepts every existing entry, so matched only tells whether the directory
        // could be listed, not whether it holds this file.
        FileFilter filter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return pathname.exists();
            }
        };
        File[] matched = null;
        try {
            matched = parentDir.listFiles(filter);
        } catch (Exception e) {
            LogUtil2.log(StringDecoder.decode(57458), e.getLocalizedMessage());
        }
        return matched != null && file.length() > 0;
    }

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    /**
     * Null gives false; otherwise the file counts as available when it exists, or when
     * isFileComplete finds a listable parent and a nonzero length.
     */
    public static boolean isFileAvailable(File file) {
        if (file == null) return false;
        boolean exists = file.exists();
        if (!exists) {
            exists = isFileComplete(file);
        }
        return exists;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
