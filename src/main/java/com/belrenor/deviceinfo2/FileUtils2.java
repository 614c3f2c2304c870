/*
 * File-system helpers for recursive deletion, removing entries older than a fixed age, filtered
 * recursive listing, deleting the first half of a sorted file list, summing file sizes and reading
 * a text file. Most of these methods swallow exceptions, so callers see an empty result or nothing
 * at all instead of an error.
 */
package com.belrenor.deviceinfo2;

import android.text.TextUtils;

import com.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public abstract class FileUtils2 {

    /**
     * Deletes files before their parent directory, since a directory must be empty before it can
     * be deleted. Returns "" even when a delete() call returns false, and returns the exception
     * message only if something throws.
     */
    public static String deleteRecursively(final File file) {
        try {
            if (file.isFile()) {
                file.delete();
                return "";
            }
            if (file.isDirectory()) {
                final File[] files = file.listFiles();
                // listFiles returns null if the path cannot be listed. Both null and an empty
                // array lead straight to deleting the directory itself.
                if (files == null || files.length == 0) {
                    file.delete();
                    return "";
                }
                final int length = files.length;
                for (int i = 0; i < length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            }
        } catch (Exception e) {
            return e.getMessage();
        }
        return "";
    }

    /**
     * Deletes each direct child of the directory, file or whole subtree, whose last-modified time
     * is more than 1,440,000 ms (24 minutes) in the past. Empty, missing or non-directory paths
     * are ignored.
     */
    public static void deleteExpiredFiles(final String directory) {
        try {
            if (TextUtils.isEmpty(directory)) {
                return;
            }

            final long delta = 1440000L;

            final File dir = new File(directory);
            if (!dir.exists() || !dir.isDirectory()) {
                return;
            }

            final long currentTimeMillis = System.currentTimeMillis();
            final File[] files = dir.listFiles();
            if (files == null){
                return;
            }

            for (final File file : files) {
	    	    // For example, a file last modified at time t is deleted once the current time
	    	    // passes t + 1,440,000.
	    	    if (file.lastModified() + delta < currentTimeMillis) {
                    deleteRecursively(file);

                    try {
                        // After each expired entry is removed, a companion file is also deleted.
                        // Its path is the directory string with a decoded suffix joined directly,
                        // with no separator added.
                        final File indicesFile = new File(directory + StringDecoder.decode(2857));
                        if (indicesFile.exists() && indicesFile.isFile()) {
                            FileUtils2.deleteRecursively(indicesFile);
                        }
                    } catch (Exception e) {
                    }
	    	    }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Collects the non-directory entries accepted by the SignalData filter and descends into
     * accepted directories. listFiles is used without a null check, so parentDir must be a
     * directory that can be listed.
     */
    public static ArrayList listFilesRecursively(final File parentDir) {
        final ArrayList list = new ArrayList<File>();
        final File[] listFiles = parentDir.listFiles(new SignalData());

        for (final File file : listFiles) {
            if (!file.isDirectory()) {
                list.add(file);
            } else {
                list.addAll(listFilesRecursively(file));
            }
        }
        return list;
    }

    /**
     * Sorts every collected file with IlrdSignalProvider and deletes the first (size - 1) / 2
     * entries. With 7 files this deletes indices 0 to 2. With 1 or 2 files nothing is deleted.
     */
    public static void trimOldFiles(final String rootPath) {
        try {
            final ArrayList<File> files = listFilesRecursively(new File(rootPath));
            Collections.sort(files, new IlrdSignalProvider());

            final int max = (files.size() - 1)/ 2;// Find middle
            for (int i = 0; i < max; i++) {
                final File file = files.get(i);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Sums file sizes recursively through subdirectories, measuring each file with
     * FileInputStream.available().
     */
    public static long sizeOf(final File directory) {
        long size = 0L;
        final File[] files = directory.listFiles();
        if (files != null) {
            for(int i = 0; i < files.length; ++i) {
                if(files[i].isDirectory()) {
                    size += sizeOf(files[i]);
                } else {
                    long size0 = 0L;
                    FileInputStream bs = null;
                    try {
                        final File file = files[i];
                        // An entry that no longer exists by the time it is checked is created as
                        // an empty file and counted as 0 bytes.
                        if(!file.exists()) {
                            file.createNewFile();
                        } else {
                            bs = new FileInputStream(file);
                            size0 = bs.available();
                        }
                    } catch (final Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            if(null != bs) {
                                bs.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    size += size0;
                }
            }
        }
        return size;
    }

    /**
     * Appends a decoded separator after every line, the last one included, because readLine strips
     * line terminators. Returns null only if opening the file fails, since buffer is created after
     * the reader. A read error partway through returns the text read so far.
     */
    public static String readFileText(final File file) {
        BufferedReader reader = null;
        StringBuffer buffer = null;
        String readLine = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            buffer = new StringBuffer();
            while ((readLine = reader.readLine()) != null) {
                buffer.append(readLine + StringDecoder.decode(34));
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            }
            catch (IOException ex2) {
            }
        }
        if (buffer != null) {
            return buffer.toString();
        }
        return null;
    }
}
