/*
 * Replaces ConfigCache's cache file with the given text on a background thread, creating the cache
 * directory when it is missing. It holds the cache's fileLock so readConfigFile cannot read while
 * the file is being rewritten. Any error, including a null cacheDir, is swallowed.
 */
package com.belrenor.cache6;

import com.StringDecoder;
import com.belrenor.device2.FileUtils2;

import java.io.File;

public final class ConfigWriteTask implements Runnable {
    public final ConfigCache cache;
    public final String fileName;
    public final String content;

    public ConfigWriteTask(ConfigCache configCache, String str) {
        this.cache = configCache;
        this.fileName = StringDecoder.decode(32643);
        this.content = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.cache.fileLock) {
            try {
                if (!this.cache.cacheDir.exists()) {
                    this.cache.cacheDir.mkdirs();
                }
                File file = new File(this.cache.cacheDir, this.fileName);
                if (file.exists()) {
                    file.delete();
                }
                // getBytes with no argument uses the platform default charset, which is UTF-8 on
                // Android.
                FileUtils2.writeBytes(this.content.getBytes(), file);
            } catch (Throwable th) {
            }
        }
    }
}
