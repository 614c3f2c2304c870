package com.belrenor.cache6;

import com.StringDecoder;
import com.belrenor.device2.FileUtils2;

import java.io.File;

/**
 * Loads FileCache's value from its file. The read happens under the lock, and the volatile value
 * is set under the lock only if no other value was set meanwhile.
 */
public final class FileReadTask implements Runnable {
    public final FileCache owner;

    public FileReadTask(FileCache fileCache) {
        this.owner = fileCache;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FileCache fileCache = this.owner;
        String str;
        synchronized (fileCache.lock) {
            String before = fileCache.value;
            str = "";
            try {
                String fileName = StringDecoder.decode(32645);
                File file = new File(fileCache.file, fileName);
                // A missing file sets value to "", so getValue serves DEFAULT_VALUE.
                if (file.exists() && file.canRead()) {
                    str = FileUtils2.readFileText(file);
                }
            } catch (Throwable th) {
            }
            if (fileCache.value == before) {
                fileCache.value = str;
            }
        }
    }
}
