/*
 * Sends a JSON payload by HTTP or runs a plain request, and wraps the response body, status code,
 * status message and elapsed time in an EventSink2. Both public calls return null after logging
 * any failure. The send path runs in a fixed order: openSendConnection sets up the request, then
 * encodeBody builds the body text with buildPayload and gzips it past 256 characters. Next,
 * writeBody connects and uploads, and readResponse joins the reply lines. Method names, header
 * names and values, charset names and log text all come from decodePairs or decodeReversed. Each
 * of these reads shared static tables under its own lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import com.StringDecoder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.Signer;
import evbelor.vfito.ModMath;
import evbelor.vfito.StringBuilderFactory;

public final class NetworkClient2 {
    /**
     * The table and radix used by decodePairs; a table index is quotient times radix plus
     * remainder.
     */
    private static char[] lookup = {};
    private static char base = 5;

    // Decodes a string stored as character pairs over the lookup table.
    private static String decodePairs(String obfuscated, int length, byte key) {
        char[] input = obfuscated != null ? obfuscated.toCharArray() : null;
        // The DecodeState fields are static and shared, so the lock keeps concurrent callers from
        // overwriting each other's loop state.
        synchronized (DecodeState.lock) {
            char[] table = lookup;
            char radix = base;
            char[] result = new char[length];
            int padded = length;
            // With an odd length the last character has no partner and is only shifted by the key.
            // For length 3, result[2] is input[2] minus key, and the loop then handles the single
            // pair at index 0.
            if (padded % 2 != 0) {
                padded--;
                result[padded] = (char) (input[padded] - key);
            }
            if (padded > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < padded) {
                    DecodeState.charA = input[DecodeState.index];
                    DecodeState.charB = input[DecodeState.index + 1];
                    // Two equal characters in a pair are each shifted back by the key and skip the
                    // table.
                    if (DecodeState.charA == DecodeState.charB) {
                        result[DecodeState.index] = (char) (DecodeState.charA - key);
                        result[DecodeState.index + 1] = (char) (DecodeState.charB - key);
                    } else {
                        // Each character splits into a quotient and a remainder by the radix. With
                        // radix 5, the character 7 gives quotient 1 and remainder 2.
                        DecodeState.quotA = DecodeState.charA / radix;
                        DecodeState.remA = DecodeState.charA % radix;
                        DecodeState.quotB = DecodeState.charB / radix;
                        DecodeState.remB = DecodeState.charB % radix;
                        // With equal remainders, both quotients go through ModMath.rotate before
                        // the table lookup.
                        if (DecodeState.remA == DecodeState.remB) {
                            DecodeState.quotA = ModMath.rotate(DecodeState.quotA, radix, 1, radix);
                            DecodeState.quotB = ModMath.rotate(DecodeState.quotB, radix, 1, radix);
                            result[DecodeState.index] = table[DecodeState.quotA * radix + DecodeState.remA];
                            result[DecodeState.index + 1] = table[DecodeState.quotB * radix + DecodeState.remB];
                        } else if (DecodeState.quotA == DecodeState.quotB) {
                            DecodeState.remA = ModMath.rotate(DecodeState.remA, radix, 1, radix);
                            DecodeState.remB = ModMath.rotate(DecodeState.remB, radix, 1, radix);
                            result[DecodeState.index] = table[DecodeState.quotA * radix + DecodeState.remA];
                            result[DecodeState.index + 1] = table[DecodeState.quotB * radix + DecodeState.remB];
                        } else {
                            result[DecodeState.index] = table[DecodeState.quotA * radix + DecodeState.remB];
                            result[DecodeState.index + 1] = table[DecodeState.quotB * radix + DecodeState.remA];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            return new String(result);
        }
    }

    /**
     * The table, branch flags and subtracted shift used by decodeReversed.
     */
    private static char[] alphabet = {};
    private static boolean useBytes = true;
    private static boolean useChars = true;
    private static int shift = 108;

    // Decodes the input read back to front through the alphabet table.
    private static String decodeReversed(String encodedChars, int offset, int[] encodedInts, String encodedBytes) {
        try {
            char[] table;
            int[] codes;

            // The byte form of the input is built using a charset name taken from StringDecoder.
            byte[] bytes = encodedBytes != null ? encodedBytes.getBytes(StringDecoder.decode(20243)) : null;
            char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
            synchronized (ArrayDecodeState.lock) {
                table = alphabet;
                codes = encodedInts;
                // The flags pick the branch. With useBytes set, only the byte form is read and the
                // other two inputs are ignored.
                if (useBytes) {
                    char[] result = new char[bytes.length];
                    ArrayDecodeState.length = result.length;
                    for (ArrayDecodeState.index = 0; ArrayDecodeState.index < ArrayDecodeState.length; ArrayDecodeState.index++) {
                        // Output position i reads input position length-1-i, so the text comes out
                        // reversed. The offset is added to the signed byte: a byte of -5 with
                        // offset 127 reads table[122], and that value minus 108 is the character.
                        result[ArrayDecodeState.index] = (char) (table[bytes[(ArrayDecodeState.length - 1) - ArrayDecodeState.index] + offset] - shift);
                    }
                    return new String(result);
                } else if (useChars) {
                    char[] result = new char[chars.length];
                    ArrayDecodeState.length = result.length;
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        // Unlike the byte branch, the char and int branches subtract the offset
                        // from each code.
                        result[ArrayDecodeState.index] = (char) (table[chars[(ArrayDecodeState.length - 1) - ArrayDecodeState.index] - offset] - shift);
                        ArrayDecodeState.index++;
                    }
                    return new String(result);
                } else {
                    char[] result = new char[codes.length];
                    ArrayDecodeState.length = result.length;
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < ArrayDecodeState.length) {
                        result[ArrayDecodeState.index] = (char) (table[codes[(ArrayDecodeState.length - 1) - ArrayDecodeState.index] - offset] - shift);
                        ArrayDecodeState.index++;
                    }
                    return new String(result);
                }
            }
        } catch (Throwable e) {
            // Any failure, including a checked exception from getBytes, is rethrown unchanged and
            // undeclared.
            throw rethrow(e);
        }
    }

    private static HttpURLConnection openGetConnection(String url) throws IOException {
        // FirebasePerfUrlConnection.instrument wraps the connection for Firebase Performance
        // Monitoring before the cast.
        URLConnection rawConnection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        HttpURLConnection connection = (HttpURLConnection) rawConnection;
        String method = decodePairs(StringDecoder.decode(91770), 2 + 1, (byte) 111).intern();
        connection.setRequestMethod(method);
        return connection;
    }

    /**
     * Returns an EventSink2 even when readResponse fails, with a null body in that case. It
     * returns null only when an exception escapes from setup, upload or the status read.
     */
    public static EventSink2 send(JSONObject payload, String url) {
        try {
            HttpURLConnection connection = openSendConnection(url);
            byte[] body = encodeBody(connection, payload);
            // Timing starts after the body is built and compressed, so elapsed time covers
            // connect, upload, reading the reply and fetching the status.
            long startTime = StringDecryptor.elapsedRealtimeMillis();
            writeBody(connection, body);
            String response = readResponse(connection);
            int code = IronSourceNetworkBridge.httpUrlConnectionGetResponseCode(connection);
            String msg = connection.getResponseMessage();

            // Status codes of 400 and above disconnect the connection. Lower codes leave it to the
            // HttpURLConnection default handling.
            if (code >= 400) {
                IronSourceNetworkBridge.httpUrlConnectionDisconnect(connection);
            }

            return new EventSink2(response, code, msg, StringDecryptor.elapsedRealtimeMillis() - startTime);

        } catch (Throwable e) {

            // The same decoded tag is shared by the log calls in send, get and readResponse.
            String tag = decodePairs(StringDecoder.decode(91771), 8, (byte) 35).intern();
            StringBuilder sb = new StringBuilder();
            String msg = decodePairs(StringDecoder.decode(91772), 28, (byte) 88).intern();
            sb.append(msg).append(e.getLocalizedMessage());
            AdQualityLogger.logErrorSilently(tag, sb.toString(), e);

            return null;
        }
    }

    // Appends the payload digest inside the closing brace of the JSON text.
    private static String buildPayload(JSONObject payload) {
        // The digest is computed over the JSON text before anything is added to it.
        String json = payload.toString();
        String digest = PayloadDigest.compute(json);
        // Cutting at the last '}' drops the closing brace, so a decoded string and the digest are
        // appended inside the object.
        StringBuilder builder = StringBuilderFactory.create(json.substring(0, json.lastIndexOf('}')))
                .append(decodeReversed(null, 127, null, StringDecoder.decode(91773)).intern()).append(digest);
        // Signer.finish receives another decoded string and the builder, and its result is the
        // body that gets encoded.
        return Signer.finish(decodeReversed(null, 127, null, StringDecoder.decode(91774)), builder);
    }

    /**
     * The connection allows both input and output and turns caching off. It sets a decoded method
     * and one decoded request header.
     */
    private static HttpURLConnection openSendConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url)
                .openConnection());
        connection.setRequestMethod(decodeReversed(null, 127, null, StringDecoder.decode(91775)).intern());
        connection.setRequestProperty(decodeReversed(null, 127, null, StringDecoder.decode(91776)).intern(),
                decodeReversed(null, 127, null, StringDecoder.decode(91777)).intern());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        // Both timeouts are 60000 ms, one minute each.
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        return connection;
    }

    /**
     * Mirrors send without a body. Here timing covers only reading the reply and fetching the
     * status.
     */
    public static EventSink2 get(String url) {
        try {
            long startTime;
            String response;
            int code;
            String msg;

            HttpURLConnection connection = openGetConnection(url);
            startTime = StringDecryptor.elapsedRealtimeMillis();
            response = readResponse(connection);
            code = IronSourceNetworkBridge.httpUrlConnectionGetResponseCode(connection);
            msg = connection.getResponseMessage();

            if (code >= 400) {
                IronSourceNetworkBridge.httpUrlConnectionDisconnect(connection);
            }

            long elapsedMillis = StringDecryptor.elapsedRealtimeMillis() - startTime;
            return new EventSink2(response, code, msg, elapsedMillis);

        } catch (Throwable e) {

            String tag = decodePairs(StringDecoder.decode(91771), 7 + 1, (byte) 35).intern();
            StringBuilder sb = new StringBuilder();
            String msg = decodePairs(StringDecoder.decode(91778), 26 + 1, (byte) 103).intern();
            CharSequence errorMessage = e.getLocalizedMessage();
            sb.append(msg).append(errorMessage);
            String fullMessage = sb.toString();
            AdQualityLogger.logErrorSilently(tag, fullMessage, e);

            return null;
        }
    }

    /**
     * Lines are joined with '\r' between them and none after the last, so the original line
     * endings are lost. An empty reply gives "", and a read failure gives null.
     */
    private static String readResponse(HttpURLConnection connection) {
        StringBuffer buffer = new StringBuffer();
        InputStream stream = null;
        BufferedReader reader = null;
        try {
            stream = IronSourceNetworkBridge.urlConnectionGetInputStream(connection);
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                // The empty-buffer check keeps a separator from being added before the first line.
                if (buffer.length() > 0) {
                    buffer.append('\r');
                }
                buffer.append(line);
            }
        } catch (Throwable e) {

            String tag = decodePairs(StringDecoder.decode(91771), 7 + 1, (byte) 35).intern();
            String msg = decodePairs(StringDecoder.decode(91779), 21 + 1, (byte) 22).intern();
            AdQualityLogger.logErrorSilently(tag, msg, e);
            // The finally block still closes both the stream and the reader when this null is
            // returned.
            return null;

        } finally {
            // Both may be null if opening failed, and closeQuietly skips null and swallows close
            // errors.
            closeQuietly(stream);
            closeQuietly(reader);
        }
        return buffer.toString();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * The charset name for getBytes is decoded, and the compression check uses the character
     * length, not the byte count.
     */
    private static byte[] encodeBody(HttpURLConnection connection, JSONObject payload) throws JSONException,
            UnsupportedEncodingException {
        String body = buildPayload(payload);
        byte[] bytes = body.getBytes(decodeReversed(null, 127, null, StringDecoder.decode(91780)).intern());
        // A body that gets compressed also receives a decoded header name and value on the
        // connection.
        if (shouldCompress(body)) {
            String header = decodePairs(StringDecoder.decode(91781), 16, (byte) 20).intern();
            connection.setRequestProperty(header, decodePairs(StringDecoder.decode(91782), 4, (byte) 14).intern());
            // Compressed bytes replace the raw bytes, so the header set above has to match what
            // writeBody sends.
            bytes = gzip(bytes);
        }
        return bytes;
    }

    /**
     * Checked exceptions are wrapped in RuntimeException, and errors are rethrown as they are.
     */
    private static byte[] gzip(byte[] data) {
        OutputStream gzipStream = null;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            gzipStream = new GZIPOutputStream(buffer);
            gzipStream.write(data);
            gzipStream.flush();
            // GZIPOutputStream writes its trailer on close, so the buffer is complete only after
            // this call.
            gzipStream.close();
            return buffer.toByteArray();
        } catch (Throwable e) {
            if (gzipStream != null) {
                try {
                    gzipStream.close();
                } catch (Exception ignored) {
                }
            }
            if (e instanceof Exception) {
                throw new RuntimeException(e);
            }
            throw rethrow(e);
        }
    }

    private static void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        // The connection is opened explicitly, and then the whole body is written and flushed in
        // one piece.
        connection.connect();
        OutputStream stream = new DataOutputStream(IronSourceNetworkBridge.urlConnectionGetOutputStream(connection));
        stream.write(body);
        stream.flush();
        closeQuietly(stream);
    }

    // Payloads longer than 256 characters are sent compressed.
    private static boolean shouldCompress(String body) {
        // The limit counts characters: a 257-character body is compressed, and one of exactly 256
        // is not.
        return body.length() > 256;
    }

    /**
     * A null response, for example from a failed send or get, gives null.
     */
    public static String extractBody(EventSink2 response) {
        return response == null ? null : response.getBody();
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
