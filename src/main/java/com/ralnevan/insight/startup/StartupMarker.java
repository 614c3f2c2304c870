/*
 * Creates a timestamped marker file under the app's files directory, and only while runtime checks
 * are enabled. tryCreateMarker uses an AtomicBoolean so that only the first call in the process
 * goes on to createMarkerFile. createMarkerFile is public and has no guard, so calling it directly
 * can create more markers.
 */
package com.ralnevan.insight.startup;

import android.content.Context;

import com.StringDecoder;
import com.ralnevan.insight.ApmContext;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StartupMarker {

    private static AtomicBoolean creating = new AtomicBoolean(false);

    // Only the first call goes on to create the marker file; later calls return false.
    public static boolean tryCreateMarker() {
        // The flag is set before the file is attempted, so if that first attempt fails, later
        // calls to tryCreateMarker still return false and never retry.
        synchronized (creating) {
            if (creating.get()) {
                return false;
            }
            creating.set(true);
        }
        return createMarkerFile();
    }

    public static boolean createMarkerFile() {
        if (!com.ralnevan.insight.runtime.RuntimeChecks.isEnabled()) {
            return false;
        }
        try {
            Context context = ApmContext.getAppContext();
            // This path is created as a directory by mkdirs, and the marker file goes inside it;
            // the mkdirs result is not checked.
            File file = new File(context.getFilesDir(), StringDecoder.decode(7598));
            file.mkdirs();
            StringBuilder sb = new StringBuilder(StringDecoder.decode(7599));
            // The file name is a fixed prefix plus the current milliseconds, so two calls in the
            // same millisecond refer to the same file.
            sb.append(System.currentTimeMillis());
            File started = new File(file, sb.toString());
            // createNewFile returning false for an existing file is ignored, so the method still
            // returns true.
            started.createNewFile();
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }
}
