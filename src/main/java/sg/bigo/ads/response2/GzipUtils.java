/*
 * Decompresses a gzip byte array into a string using a fixed charset. Lines are joined without
 * their separators, and any error is swallowed instead of thrown.
 */
package sg.bigo.ads.response2;

import com.SigL360;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public final class GzipUtils {

    /**
     * Returns null for null input or when the gzip header cannot be read. If an error occurs after
     * reading has started, the text read so far is returned, possibly empty.
     */
    public static String decompress(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        ByteArrayInputStream byteInputStream = null;
        GZIPInputStream gzipInputStream = null;
        BufferedReader br = null;
        StringBuilder sb = null;
        try {
            byteInputStream = new ByteArrayInputStream(bytes);
            gzipInputStream = new GZIPInputStream(byteInputStream);
            br = new BufferedReader(new InputStreamReader(gzipInputStream, SigL360.d(251)));
            String line;
            sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                // readLine strips line breaks, so "a\nb" comes back as "ab".
                sb.append(line);
            }
        } catch (Exception ignored) {
        } finally {
            // Streams are closed from the outermost reader inward, and each close failure is
            // ignored so the others still close.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (byteInputStream != null) {
                try {
                    byteInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (sb == null) {
            return null;
        }
        return sb.toString();
    }
}
