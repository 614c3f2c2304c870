/*
 * Holds one string value backed by a file in the app's files directory. Construction resolves the
 * path and at once schedules FileReadTask to load the value in the background. FileLoadCallback
 * later replaces the value and schedules FileWriteTask. All three synchronise on lock.
 */
package com.belrenor.cache6;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.thread.TaskExecutor;

import java.io.File;

public final class FileCache {
    public static volatile FileCache instance;
    /**
     * getValue returns this whenever value is null or empty, for example before the background
     * read has finished.
     */
    public static final String DEFAULT_VALUE = StringDecoder.decode(32646).replaceAll(StringDecoder.decode(32647), "").replaceAll(StringDecoder.decode(32648), "");
    public volatile String value;
    public final Object lock;
    /**
     * FileLoadCallback resets this to false on every outcome.
     */
    public boolean loaded;
    public File file;

    public FileCache() {
        String suffix = StringDecoder.decode(32649);
        this.lock = new Object();
        this.loaded = false;
        try {
            // The suffix is appended to the directory's path string rather than resolved as a
            // child File; if this throws, file stays null.
            this.file = new File(SdkCore.getInstance().appContext.getFilesDir().getAbsoluteFile().getAbsolutePath() + suffix);
        } catch (Throwable th) {
        }
        TaskExecutor.getInstance().execute(new FileReadTask(this));
    }

    public static FileCache getInstance() {
        if (instance == null) {
            synchronized (FileCache.class) {
                if (instance == null) {
                    instance = new FileCache();
                }
            }
        }
        return instance;
    }

    public final String getValue() {
        return !TextUtils.isEmpty(this.value) ? this.value : DEFAULT_VALUE;
    }
}
