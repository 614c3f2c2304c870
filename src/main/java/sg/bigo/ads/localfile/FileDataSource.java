/*
 * Serves random-access reads of a cached file at the path a CacheItem gives, acting as a
 * DataSource2. The constructor opens the file once. read, size and close then share that handle
 * under the object's monitor, and if opening failed they return 0 or do nothing. Readiness comes
 * from the CacheItem's loaded flag, not from the file itself.
 */
package sg.bigo.ads.localfile;

import com.StringTable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import sg.bigo.ads.common.utils.FileUtils2;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.cache.CacheItem;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.net.DataSource2;

public final class FileDataSource implements DataSource2 {
    public CacheItem info;
    public File file;
    /**
     * Null when opening failed; every method checks for that before using it.
     */
    private RandomAccessFile raf;

    public FileDataSource(CacheItem info) {
        try {
            this.info = info;
            this.file = new File(info.getFilePath());
            // If the recorded path does not exist, the file under the same parent directory, named
            // by FileUtils2.convertName, is used instead. this.file is replaced either way, so
            // later logs show the path actually opened.
            File dstFile,f = this.file;
            if (f.exists()) {
                dstFile = this.file;
            } else {
                dstFile = new File(this.file.getParentFile(), FileUtils2.convertName(this.file.getName()));
            }
            this.file = dstFile;
            this.raf = new RandomAccessFile(this.file, StringTable.get(5240));
        } catch (IOException e) {
            String message = new StringBuilder(StringTable.get(53833)).append(this.file).append(StringTable.get(63217)).append(e.toString()).toString();
            Logger2.log(0, StringTable.get(14313), message);
        }

    }

    @Override
    public final int read(byte[] buffer, long pos) {
        synchronized(this) {
            int readSize = 0;
            if (this.raf == null) {
                return readSize;
            }

            try {
                this.raf.seek(pos);
                // Reads at most 8192 bytes from pos into the start of buffer, so buffer must hold
                // at least 8192 bytes; otherwise RandomAccessFile throws
                // IndexOutOfBoundsException, which is not caught. The result is the count read, -1
                // at end of file, or 0 after an I/O error.
                readSize = this.raf.read(buffer, 0, 8192);
            } catch (IOException e) {
                Logger2.log(0, StringTable.get(14313), new StringBuilder(StringTable.get(63218)).append(pos).append(StringTable.get(63219)).append(this.size()).append(StringTable.get(63220)).append(buffer.length).append(StringTable.get(63221)).append(e.toString()).toString());
            }

            return readSize;
        }
    }

    @Override
    public final long size() {
        synchronized(this) {
            long fileSize = 0L;
            if (this.raf == null) {
                return fileSize;
            }

            try {
                fileSize = this.raf.length();
            } catch (IOException e) {
                // The failure is reported to AdEventReporter as well as logged, and the caller
                // sees size 0.
                AdEventReporter.reportFailure(3005, 10112, e.toString());
                Logger2.log(0, StringTable.get(14313), new StringBuilder(StringTable.get(53838)).append(this.file).append(StringTable.get(52624)).append(e.toString()).toString());
            }

            return fileSize;
        }
    }

    @Override
    public final void close() {
        synchronized(this) {
            try {
                if (this.raf != null) {
                    this.raf.close();
                }
            } catch (IOException e) {
                Logger2.log(0, StringTable.get(14313), new StringBuilder(StringTable.get(53839)).append(this.file).append(StringTable.get(52624)).append(e.toString()).toString());
            }

        }
    }

    @Override
    public final synchronized boolean isReady() {
        return this.info.isLoaded();
    }
}
