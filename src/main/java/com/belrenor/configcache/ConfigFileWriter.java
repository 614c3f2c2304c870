/*
 * Runnable scheduled by ConfigFetchCallback to persist fetched config text. Under the cache lock
 * it creates the cache directory if needed, deletes any old file and writes the new bytes, so it
 * cannot overlap ConfigFileLoader's read.
 */
package com.belrenor.configcache;

import com.SigL360;
import com.belrenor.device2.FileUtils2;

import java.io.File;

public final class ConfigFileWriter implements Runnable {
    public final String content;
    public final ConfigCache cache;

    public ConfigFileWriter(ConfigCache cache, String content) {
        this.cache = cache;
        this.content = content;
    }

    @Override
    public final void run() {
        synchronized (this.cache.lock) {
            try {
                if (!this.cache.file.exists()) {
                    this.cache.file.mkdirs();
                }

                File configFile = new File(this.cache.file, SigL360.d(81751));
                if (configFile.exists()) {
                    configFile.delete();
                }

                // getBytes uses the platform default charset; a write failure is swallowed, and
                // the in-memory content already set by the callback stays in use.
                FileUtils2.writeBytes(this.content.getBytes(), configFile);
            } catch (Throwable e) {
            }

        }
    }
}
