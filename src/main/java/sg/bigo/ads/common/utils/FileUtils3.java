/*
 * Reads whole streams and files into memory and closes resources without surfacing checked
 * exceptions. readFileBytes first restores a backup copy, whose path backupFile derives, over the
 * main file. It then tries one full-length read and falls back to chunked reading if that read
 * comes up short. Both readers close what they opened, and readStream also closes the stream it is
 * given.
 */
package sg.bigo.ads.common.utils;

import com.StringDecoder;
import sg.bigo.ads.bm.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils3 {

    /**
     * Returns "" for a null stream or on IOException, discarding any bytes read before the error;
     * other throwables are rethrown after closing. Bytes become text through
     * ByteArrayOutputStream.toString, which uses the platform default charset.
     */
    public static String readStream(InputStream inputStream) {
        String str = "";
        if (inputStream == null) {
            return str;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int readCount = inputStream.read(buffer);
                if (readCount != -1) {
                    byteArrayOutputStream.write(buffer, 0, readCount);
                } else {
                    str = byteArrayOutputStream.toString();
                    break;
                }
            }
        } catch (IOException e) {
            closeQuietly(inputStream);
            if (byteArrayOutputStream != null) {
                closeQuietly(byteArrayOutputStream);
            }
            return str;
        } catch (Throwable e) {
            closeQuietly(inputStream);
            if (byteArrayOutputStream != null) {
                closeQuietly(byteArrayOutputStream);
            }
            throw e;
        }
        closeQuietly(inputStream);
        closeQuietly(byteArrayOutputStream);
        return str;
    }

    /**
     * Only checked exceptions from close are swallowed; a RuntimeException still propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    public static byte[] readFileBytes(File file) {
        String emptyMessageSuffix = StringDecoder.decode(52602);
        String emptyMessagePrefix = StringDecoder.decode(52603);
        String closeMessagePrefix = StringDecoder.decode(52604);
        String pathSuffix = StringDecoder.decode(19768);
        String tag = StringDecoder.decode(19763);
        File backup = backupFile(file);
        // A backup file that exists takes precedence: the main file is deleted and the backup
        // renamed into its place before reading.
        if (backup.exists()) {
            file.delete();
            backup.renameTo(file);
        }
        if (!file.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            int length = (int) file.length();
            // A zero length skips straight to chunked reading.
            if (length != 0) {
                inputStream = new FileInputStream(file);
                byte[] buffer = new byte[length];
                int readCount = inputStream.read(buffer);
                if (readCount == length) {
                    return buffer;
                }
            }
            // Length unknown or read came up short: read the file in chunks
            file.getName();
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The first stream is closed and a new one opened, so chunked reading starts at byte 0
            // rather than after the partial read.
            closeQuietly(inputStream);
            inputStream = new FileInputStream(file);
            byte[] chunk = new byte[1024];
            while (true) {
                int readCount = inputStream.read(chunk);
                if (readCount == -1) {
                    break;
                }
                outputStream.write(chunk, 0, readCount);
            }
            byte[] bytes = outputStream.toByteArray();
            file.getName();
            // An empty result counts as a failure. The exception thrown here is caught below, so
            // callers get null for an empty file as well as for a missing or unreadable one.
            if (bytes.length == 0) {
                Logger2.log(0, tag, emptyMessagePrefix + file.getName() + emptyMessageSuffix);
                throw new Exception(emptyMessagePrefix + file.getName() + emptyMessageSuffix);
            }
            return bytes;
        } catch (Exception e) {
            Logger2.log(0, tag, StringDecoder.decode(52601) + file.getPath() + pathSuffix);
            return null;
        } finally {
            // Closes whichever stream is current; a failure to close is only logged and does not
            // change the return value.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger2.warn(tag, closeMessagePrefix + file.getPath() + pathSuffix);
                }
            }
        }
    }

    public static File backupFile(File file) {
        return new File(file.getPath() + StringDecoder.decode(18750));
    }
}
