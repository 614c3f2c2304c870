/*
 * Builds and sends one multipart HTTP request over an HttpURLConnection. The constructor opens the
 * connection, sets headers including the boundary, and opens the body stream into one of two
 * writers chosen by streamMode. Each add method then writes a part header with the boundary and a
 * part body into that writer. finish must come last: it writes the closing marker, checks for
 * status 200 and returns the response body as one string.
 */
package com.ralnevan.insight.flags;

import com.StringDecoder;
import com.ralnevan.insight.CustomRequestHeader;
import com.ralnevan.insight.MonitorCrash;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.ralnevan.insight.util.FileUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import evbelor.vfito.StringBuilderAppender;

public final class MultipartRequest {
    /**
     * Built once from the current time in milliseconds placed between two copies of the same
     * decoded text. Every part header and the closing marker reuse it.
     */
    private final String boundary;
    private String extraInfo;
    private BufferedRequestStream bufferedOutput;
    private HttpURLConnection connection;
    /**
     * Chooses which writer receives all bytes; only the matching one of streamOutput and
     * bufferedOutput is created.
     */
    private boolean streamMode;
    private StreamingRequestStream streamOutput;

    public MultipartRequest(String urlStr, String extraInfo, boolean streamMode) throws IOException {
        this.extraInfo = extraInfo;
        this.streamMode = streamMode;

        this.boundary = StringDecoder.decode(91005) + System.currentTimeMillis() + StringDecoder.decode(91005);
        // The connection is wrapped by Firebase Performance's instrumentation. Caches are off, and
        // both output and input are enabled.
        this.connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(urlStr).openConnection());
        this.connection.setUseCaches(false);
        this.connection.setDoOutput(true);
        this.connection.setDoInput(true);
        this.connection.setRequestMethod(StringDecoder.decode(272));
        // The optional global header hook runs before getOutputStream, since request headers
        // cannot be changed once the body stream is open.
        CustomRequestHeader h = MonitorCrash.mCustomRequestHeader;
        if (h != null) {
            h.addRequestHeader(this.connection);
        }
        // This header's value ends with the boundary, so the receiver can split the parts.
        this.connection.setRequestProperty(StringDecoder.decode(701), StringDecoder.decode(86811) + this.boundary);
        if (streamMode) {
            // Stream mode sets one more request property before the body stream opens.
            this.connection.setRequestProperty(StringDecoder.decode(6218), StringDecoder.decode(6219));
            this.streamOutput = new StreamingRequestStream(this.connection.getOutputStream());
        } else {
            this.bufferedOutput = new BufferedRequestStream(this.connection.getOutputStream());
        }
    }

    /**
     * Call once, after all parts: it writes the closing marker, flushes and finishes the active
     * writer, then blocks on getResponseCode.
     */
    public final String finish() throws IOException {
        List<String> responseBuilder = new ArrayList();
        byte[] bytes = (StringDecoder.decode(83346) + this.boundary + StringDecoder.decode(46316)).getBytes();
        if (this.streamMode) {
            this.streamOutput.write(bytes);
            this.streamOutput.flushBuffer();
            this.streamOutput.finish();
        } else {
            this.bufferedOutput.write(bytes);
            this.bufferedOutput.flush();
            this.bufferedOutput.finish();
        }
        int status = this.connection.getResponseCode();
        // Any status other than 200 throws an IOException carrying the code, and the response body
        // is not read.
        if (status != 200) {
            throw new IOException(StringDecoder.decode(86817) + status);
        }
        // readLine strips line breaks and the lines are joined with no separator, so a body of
        // "a\nb" comes back as "ab".
        BufferedReader reader = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
        while (true) {
            String line = reader.readLine();
            if (line != null) {
                responseBuilder.add(line);
            } else {
                reader.close();
                this.connection.disconnect();
                StringBuilder sb = new StringBuilder();
                Iterator it = responseBuilder.iterator();
                while (it.hasNext()) {
                    sb.append((String) it.next());
                }
                return sb.toString();
            }
        }
    }

    /**
     * fileName is written into the header, and file.getName() follows it. Each header map entry
     * adds a line of prefix, key, separator and value.
     */
    public final void addFilePart(String fileName, File file, Map<String, String> header) throws IOException {
        String name = file.getName();
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(1555));
        StringBuilderAppender.appendAll(sb, this.boundary, StringDecoder.decode(91006), fileName, StringDecoder.decode(86819));
        sb.append(name);
        String end = StringDecoder.decode(896);
        sb.append(end);
        for (Map.Entry<String, String> e : header.entrySet()) {
            sb.append(StringDecoder.decode(11308));
            sb.append(e.getKey());
            sb.append(StringDecoder.decode(63090));
            sb.append(e.getValue());
            sb.append(end);
        }
        sb.append(StringDecoder.decode(91007));
        if (this.streamMode) {
            this.streamOutput.write(sb.toString().getBytes());
        } else {
            this.bufferedOutput.write(sb.toString().getBytes());
        }
        InputStream in = new FileInputStream(file);
        // The file is copied 8192 bytes at a time; passing n as the length means a short final
        // read writes only its own bytes.
        byte[] buf = new byte[8192];
        while (true) {
            int n = in.read(buf);
            if (n != -1) {
                if (this.streamMode) {
                    this.streamOutput.write(buf, 0, n);
                } else {
                    this.bufferedOutput.write(buf, 0, n);
                }
            } else {
                in.close();
                // Trailing text closes the part. Buffered mode also flushes after each part;
                // stream mode does not.
                if (this.streamMode) {
                    this.streamOutput.write(StringDecoder.decode(32).getBytes());
                } else {
                    this.bufferedOutput.write(StringDecoder.decode(32).getBytes());
                    this.bufferedOutput.flush();
                }
                return;
            }
        }
    }

    public final void addTextPart(String name, String value) {
        writeTextPart(name, value);
    }

    /**
     * Same header layout as addFilePart, except fileName fills both slots. The body is a zip of
     * all given files, which FileUtils2.zipFiles writes straight into the active writer.
     */
    public final void addFiles(String fileName, File... files) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(1555));
        StringBuilderAppender.appendAll(sb, this.boundary, StringDecoder.decode(91006), fileName, StringDecoder.decode(86819));
        sb.append(fileName);
        String end = StringDecoder.decode(91008);
        sb.append(end);
        if (this.streamMode) {
            this.streamOutput.write(sb.toString().getBytes());
        } else {
            this.bufferedOutput.write(sb.toString().getBytes());
        }
        if (this.streamMode) {
            FileUtils2.zipFiles(this.streamOutput, files);
        } else {
            FileUtils2.zipFiles(this.bufferedOutput, files);
        }
        if (this.streamMode) {
            this.streamOutput.write(StringDecoder.decode(32).getBytes());
        } else {
            this.bufferedOutput.write(StringDecoder.decode(32).getBytes());
            this.bufferedOutput.flush();
        }
    }

    /**
     * The header carries the extraInfo given to the constructor, the same for every text part.
     * IOExceptions from both writes are swallowed, so the caller is not told of a failed part.
     */
    public final void writeTextPart(String name, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(1555));
        StringBuilderAppender.appendAll(sb, this.boundary, StringDecoder.decode(91006), name, StringDecoder.decode(91009));
        sb.append(this.extraInfo);
        sb.append(StringDecoder.decode(91010));
        try {
            if (this.streamMode) {
                this.streamOutput.write(sb.toString().getBytes());
            } else {
                this.bufferedOutput.write(sb.toString().getBytes());
            }
        } catch (IOException e) {
        }
        byte[] valueByte = value.getBytes();
        try {
            if (this.streamMode) {
                this.streamOutput.write(valueByte);
                this.streamOutput.write(StringDecoder.decode(32).getBytes());
                return;
            }
            this.bufferedOutput.write(valueByte);
            this.bufferedOutput.write(StringDecoder.decode(32).getBytes());
        } catch (IOException e) {
        }
    }
}
