/*
 * Computes a lowercase hex digest of a file's full contents with a MessageDigest whose algorithm
 * name comes from StringDecoder. It reads the file in chunks and returns an empty string when the
 * file is missing or any step fails. The static block only checks that the algorithm is available
 * and reports to standard error if it is not.
 */
package com.belrenor.deviceinfo2;

import com.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileHasher {

    /**
     * Lookup table that maps a 4-bit value (0..15) to its hex character.
     */
    public static final char[] hexDigits = new char[]{
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
        'a', 'b', 'c', 'd', 'e', 'f'
    };

    static {
        try {
            MessageDigest.getInstance(StringDecoder.decode(3668));
        } catch (NoSuchAlgorithmException e) {
            System.err.println(FileHasher.class.getName() + StringDecoder.decode(50963));
            e.printStackTrace();
        }
    }

    public static String hashFile(final File file) {
        if(!file.exists()) {
            return "";
        }

        // The buffer is 10 * 1024 * 1024 = 10,485,760 bytes, so each call allocates this much
        // whatever the file's length.
        final int READ_CHUNK_SIZE = 10 * 1024 * 1024;
        RandomAccessFile fileInput = null;
        try {
            final MessageDigest messagedigest = MessageDigest.getInstance(StringDecoder.decode(3668));
            fileInput = new RandomAccessFile(file, StringDecoder.decode(5240));
            final byte[] buffer = new byte[READ_CHUNK_SIZE];

            int read;
            // read returns -1 at end of file, and only the first read bytes are fed to the digest,
            // because the last chunk is usually shorter than the buffer.
            while ((read = fileInput.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, read);
            }

            final byte[] digested = messagedigest.digest();
            final int num = digested.length;
            final StringBuffer stringbuffer = new StringBuffer(2 * num);
            for(int i = 0; i < num; i++) {
                final byte b = digested[i];
                // Each byte becomes two characters, high nibble first. Masking before the shift
                // keeps negative bytes in range, so byte -1 (0xff) gives "ff".
                final char chr1 = hexDigits[(b & 0xf0) >> 4];
                final char chr2 = hexDigits[b & 0xf];
                stringbuffer.append(chr1);
                stringbuffer.append(chr2);
            }
            return stringbuffer.toString();
        }
        catch (final Throwable throwable) {
            throwable.getMessage();
        }
        finally {
            if (fileInput != null) {
                try {
                    fileInput.close();
                }
                catch (IOException e) {
                    e.getMessage();
                }
            }
        }
        return "";
    }
}
