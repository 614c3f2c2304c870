/*
 * Pairs a key with an encoded string and turns that string into text on the first decode() call,
 * caching the result. Only values that start with a fixed prefix are Base64-decoded, and only if
 * the bytes begin with the gzip magic number are they inflated and read as UTF-8. In every other
 * case, including any exception, the original encoded string is returned. equals and hashCode use
 * only key and encodedValue, never the cached result.
 */
package com.kwai.network.core;

import android.util.Base64;

import com.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import kotlin.text.Charsets;

public class GzipStringHolder {
    public final String encodedValue;
    public final String key;
    /**
     * Stays null until decode() runs. It is written without synchronization, so concurrent first
     * calls may each do the decoding.
     */
    public String decodedValue;

    public GzipStringHolder(String key, String encodeValue) {
        this.key = key;
        this.encodedValue = encodeValue;
    }

    public String decode() {
        if (decodedValue == null) {
            String value = encodedValue;
            if (value != null && value.startsWith(StringDecoder.decode(76988))) {
                try {
                    byte[] decodeData = Base64.decode(value, Base64.DEFAULT);
                    // 0x1F 0x8B is the gzip header; Base64 data that lacks it leaves value as the
                    // original encoded text.
                    if (decodeData.length > 2
                            && decodeData[0] == (byte) 0x1F
                            && decodeData[1] == ((byte) 0x8B)) {
                        GZIPInputStream stream = new GZIPInputStream(new ByteArrayInputStream(decodeData));
                        byte[] buffer = new byte[4096];
                        int bytesRead;

                        // A first read of -1 means the compressed stream holds no data, so the
                        // result is "".
                        bytesRead = stream.read(buffer);
                        if (bytesRead < 0) {
                            stream.close();
                            value = "";
                        } else {
                            // If available() reports 0 after the first read, the whole output fit
                            // in one 4096-byte buffer, and the string is built from it without an
                            // extra copy.
                            if (stream.available() == 0) { //only 1 piece
                                stream.close();
                                value = new String(buffer, 0, bytesRead, Charsets.UTF_8);
                            } else {
                                // Otherwise every chunk is appended until read returns -1. The
                                // bytes are decoded as UTF-8 only once at the end, so a multibyte
                                // character split across two chunks stays intact.
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(8192);
                                do {
                                    outputStream.write(buffer, 0, bytesRead);
                                    bytesRead = stream.read(buffer);
                                } while (bytesRead != -1);
                                String result = new String(outputStream.toByteArray(), Charsets.UTF_8);
                                outputStream.close();
                                stream.close();
                                value = result;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            // value changes only on a successful path, so after an exception it still holds the
            // encoded string. A null encodedValue caches null, which means decoding is attempted
            // again on the next call.
            decodedValue = value;
        }
        return decodedValue;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GzipStringHolder)) {
            return false;
        }
        return Objects.equals(key, ((GzipStringHolder)o).key) && Objects
                .equals(encodedValue, ((GzipStringHolder)o).encodedValue);
    }

    @Override
    public int hashCode() {
        // When encodedValue is null the hash is the key's hash alone. This stays consistent with
        // equals, which compares both fields.
        return encodedValue == null ? Objects.hashCode(key) : Objects.hashCode(key) ^ encodedValue.hashCode();
    }
}
