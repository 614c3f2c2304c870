package com.belrenor.cache6;

import com.belrenor.device2.FileUtils2;

import java.io.File;

/**
 * Writes a fetched settings value to its file in the cache directory, replacing any earlier one,
 * under the cache's file lock so readFile never sees half a file.
 */
public final class SettingsWriteTask implements Runnable {
    public final SettingsCache cache;
    public final String fileName;
    public final String content;

    public SettingsWriteTask(SettingsCache cache, String fileName, String content) {
        this.cache = cache;
        this.fileName = fileName;
        this.content = content;
    }

    @Override
    public final void run() {
        // Errors are swallowed: the in-memory value stays set even if the write fails.
        synchronized (this.cache.fileLock) {
            try {
                if (!this.cache.cacheDir.exists()) {
                    this.cache.cacheDir.mkdirs();
                }
                File file = new File(this.cache.cacheDir, this.fileName);
                if (file.exists()) {
                    file.delete();
                }
                FileUtils2.writeBytes(this.content.getBytes(), file);
            } catch (Throwable th) {
            }
        }
    }
}
