/*
 * Finds cache files under a directory, creating the directory on demand, and writes byte ranges
 * into a RandomAccessFile. getCachedLength checks the plain file name first and then a second name
 * built by NameJoiner.
 */
package com.bykv.vk.openvk.nb.nb.media.util;

import com.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import evbelor.vfito.NameJoiner;

public class CacheFileUtils {

    /**
     * I/O failures of seek or write are passed to the caller. The key argument is not read here.
     */
    public static void writeAt(RandomAccessFile file, byte[] data, int offset, int length,
            String key) throws IOException {
        try {
            // offset is an absolute file position. data is always read from index 0, so offset
            // does not index into data.
            file.seek(offset);
            file.write(data, 0, length);
        } catch (IOException e) {
            throw e;
        } catch (Throwable ignored) {
        }
    }

    public static File getOrCreateFile(String cacheDir, String fileName) {
        File dir = new File(cacheDir);
        // A regular file sitting at the directory path is deleted so mkdirs can create the
        // directory. The results of delete and mkdirs are not checked.
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    public static File getHashedFile(String cacheDir, String fileName) {
        File dir = new File(cacheDir);
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, NameJoiner.join(fileName, StringDecoder.decode(2784)));
    }

    public static long getCachedLength(String cacheDir, String fileName) {
        // Creates the cache directory as a side effect. An existing empty file returns 0 without
        // the second name being checked, and 0 is also returned when neither file exists.
        File file = getOrCreateFile(cacheDir, fileName);
        if (file.exists()) {
            return file.length();
        }

        File hashedFile = getHashedFile(cacheDir, fileName);
        if (hashedFile.exists()) {
            return hashedFile.length();
        }
        return 0L;
    }
}
