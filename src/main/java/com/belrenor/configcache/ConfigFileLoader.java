/*
 * Runnable scheduled by ConfigCache's constructor. Under the cache lock it reads the cached config
 * file, or keeps ConfigCache.defaultContent when the file is missing, unreadable or reading
 * throws, then publishes the text and parses it.
 */
package com.belrenor.configcache;

import com.SigL360;
import com.belrenor.device2.FileUtils2;

import java.io.File;

public final class ConfigFileLoader implements Runnable {
    public final ConfigCache cache;

    public ConfigFileLoader(ConfigCache cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        ConfigCache cache = this.cache;
        String content;
        synchronized (cache.lock) {
            content = ConfigCache.defaultContent;
            try {
                File configFile = new File(cache.file, SigL360.d(81751));
                if (configFile.exists() && configFile.canRead()) {
                    content = FileUtils2.readFileText(configFile);
                }
            } catch (Throwable e) {
            }
        }
        cache.content = content;
        // Parsing runs after the synchronized block ends; parseConfig takes the same lock itself.
        cache.parseConfig(cache.content);
    }
}
