/*
 * Writes the given string to the named file inside FileCache's file, while holding the cache's
 * lock so it cannot overlap FileReadTask.
 */
package com.belrenor.cache6;

import com.StringDecoder;
import com.belrenor.device2.FileUtils2;

import java.io.File;

public final class FileWriteTask implements Runnable {
    public final FileCache owner;
    public final String content;

    public FileWriteTask(FileCache fileCache, String str) {
        this.owner = fileCache;
        this.content = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.owner.lock) {
            try {
                // FileCache.file is treated as a directory here, created when missing; errors,
                // including a null file, are swallowed.
                if (!this.owner.file.exists()) {
                    this.owner.file.mkdirs();
                }
                String fileName = StringDecoder.decode(32645);
                File file = new File(this.owner.file, fileName);
                if (file.exists()) {
                    file.delete();
                }
                FileUtils2.writeBytes(this.content.getBytes(), file);
            } catch (Throwable th) {
            }
        }
    }
}
