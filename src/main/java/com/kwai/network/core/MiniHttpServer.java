/*
 * Serves HTTP requests one connection at a time on the ServerSocket held in the serverSocket
 * field. run accepts a socket, reads the request line and headers byte by byte, and limits the
 * body to the parsed content length with LimitedInputStream. It then hands the method, path,
 * headers, body and an HttpResponseStream to handleRequest. Closing that response stream finishes
 * whatever status, header terminator and output the handler left unwritten. The loop runs while
 * the field still holds the socket it started with, so replacing or clearing the field, or closing
 * the socket, ends it after the current connection.
 */
package com.kwai.network.core;

import com.StringTable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MiniHttpServer implements Runnable {

    public int port;

    public ServerSocket serverSocket;

    public MiniHttpServer(int port) {
        this.port = port;
    }

    public void handleRequest(String requestMethod, String requestPath, HashMap<String, String> requestHeader, InputStream inputStream, HttpResponseStream responseStream) throws IOException {
        throw null;
    }

    @Override
    public void run() {

        // The socket is captured once, so a change to the field is caught by the identity check
        // below rather than switching sockets mid-loop.
        final ServerSocket serverSocket = this.serverSocket;

        while (serverSocket == this.serverSocket) {
            Socket socket = null;

            try {
                socket = serverSocket.accept();

                HashMap<String, String> requestHeader = new HashMap<String, String>();

                InputStream inputStream = socket.getInputStream();

                // read the request line and the headers
                String requestMethod = null;
                String requestPath = null;
                StringBuilder stringBuilder = new StringBuilder(512);

                // Bytes are read one at a time and cast to char, so each byte becomes one
                // character. A line ends at LF with any trailing CR dropped, and the first empty
                // line or end of stream stops header reading.
                for (; ; ) {
                    int ch = inputStream.read();

                    if (ch == -1) {
                        break;
                    } else if (ch == '\n') {
                        if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == '\r')
                            stringBuilder.setLength(stringBuilder.length() - 1);

                        if (stringBuilder.length() == 0)
                            break;

                        // The first line gives the method, up to the first separator, and the
                        // trimmed path, between that point and the last occurrence of the second
                        // marker. Later lines split at their first separator into a trimmed name
                        // and value, and a repeated name keeps the last value.
                        if (requestMethod == null) {
                            // first metadata line
                            int idx1 = stringBuilder.indexOf(StringTable.get(823));
                            requestMethod = stringBuilder.substring(0, idx1);
                            requestPath = stringBuilder.substring(idx1 + 1, stringBuilder.lastIndexOf(StringTable.get(70261))).trim();
                        } else {
                            // subsequent line as headers
                            int pos = stringBuilder.indexOf(StringTable.get(1126));

                            requestHeader.put(
                                    stringBuilder.substring(0, pos).trim(),
                                    stringBuilder.substring(pos + 1).trim());
                        }

                        stringBuilder.setLength(0);
                    } else {
                        stringBuilder.append((char) ch);
                    }
                }

                String contentLength = null;
                // The length header is matched ignoring case. If it is missing the body is empty,
                // and a non-numeric value throws, which the catch below turns into closing the
                // connection.
                for (Map.Entry<String, String> entry : requestHeader.entrySet()) {
                    if (entry.getKey().equalsIgnoreCase(StringTable.get(13375)))
                        contentLength = entry.getValue();
                }
                int pos = contentLength == null ? 0 : Integer.parseInt(contentLength);

                OutputStream outputStream = socket.getOutputStream();

                String expect = requestHeader.get(StringTable.get(31357));
                // When the expectation header matches the fixed value, a fixed interim reply is
                // written and flushed before any body byte is read.
                if (StringTable.get(70262).equalsIgnoreCase(expect)) {
                    outputStream.write(StringTable.get(70263).getBytes(StringTable.get(42791)));
                    outputStream.flush();
                }

                inputStream = new LimitedInputStream(inputStream, pos);
                HttpResponseStream responseStream = new HttpResponseStream(outputStream);

                handleRequest(requestMethod, requestPath, requestHeader, inputStream,
                        responseStream);

                responseStream.close();

                socket.close();
            } catch (Exception e) {
                // ignored
                if (socket != null) {
                    // Any failure in accept, parsing or the handler drops only this connection,
                    // and the loop goes on to the next accept.
                    try {
                        socket.close();
                    } catch (Exception e2) {
                        // ignored
                    }
                }
            }

            // A socket that is closed or unbound clears the field, which fails the identity check
            // and ends run.
            if (!serverSocket.isBound() || serverSocket.isClosed()) {
                this.serverSocket = null;
            }
        }

    }

    /**
     * Writes an HTTP response while tracking a state field: 0 means nothing sent, 1 the status
     * line sent, 2 the blank line ending the headers sent, and 3 the underlying stream closed.
     * Body writes and close advance it on their own. For example, writeString("ok") with no
     * earlier call emits a 200 status, the blank line, then ok.
     */
    public static class HttpResponseStream extends OutputStream {

        public static final byte[] crlf = new byte[]{'\r', '\n'};

        public int state;
        public OutputStream out;

        public HttpResponseStream(OutputStream out) {
            this.out = out;
        }

        public void sendStatus(int statusCode) throws IOException {
            String statusMessage;
            switch (statusCode) {
                case 200:
                    statusMessage = StringTable.get(70356);
                    break;
                case 201:
                    statusMessage = StringTable.get(70355);
                    break;
                case 202:
                    statusMessage = StringTable.get(70354);
                    break;
                case 301:
                    statusMessage = StringTable.get(70362);
                    break;
                case 304:
                    statusMessage = StringTable.get(70361);
                    break;
                case 400:
                    statusMessage = StringTable.get(70360);
                    break;
                case 401:
                    statusMessage = StringTable.get(70359);
                    break;
                case 403:
                    statusMessage = StringTable.get(70353);
                    break;
                case 404:
                    statusMessage = StringTable.get(70352);
                    break;
                case 405:
                    statusMessage = StringTable.get(70351);
                    break;
                case 500:
                    statusMessage = StringTable.get(70358);
                    break;
                case 501:
                    statusMessage = StringTable.get(70357);
                    break;
                default:
                    // A code without a table entry uses the bare number as its status text.
                    statusMessage = String.valueOf(statusCode);
                    break;
            }

            sendStatusLine(statusMessage);
        }

        public void sendStatusLine(String statusLine) throws IOException {
            if (state != 0)
                throw new IOException(StringTable.get(70363));

            String charsetName = StringTable.get(42791);
            out.write(StringTable.get(3010).getBytes(charsetName));
            out.write(statusLine.getBytes(charsetName));
            out.write(crlf);

            state = 1;
        }

        public void writeHeaders() throws IOException {
            // Adds one fixed header line, first sending a 200 status if none was sent. Once body
            // bytes have started, state is 2 and this throws.
            if (state < 1)
                sendStatus(200);

            if (state != 1)
                throw new IOException(StringTable.get(70350));

            String charsetName = StringTable.get(42791);
            out.write(StringTable.get(701).getBytes(charsetName));
            out.write(':');
            out.write(' ');
            out.write(StringTable.get(70349).getBytes(charsetName));
            out.write(crlf);
        }

        public void writeString(String str) throws IOException {
            write(str.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void close() throws IOException {
            // A handler that wrote nothing gets a 404 with an empty body, and the underlying
            // stream is closed only once even if close is called again.
            if (state < 1)
                sendStatus(404);

            if (state < 2) {
                out.write(crlf);
                state = 2;
            }

            if (state < 3) {
                out.close();
                state = 3;
            }
        }

        @Override
        public void flush() throws IOException {
            out.flush();
        }

        @Override
        public void write(int b) throws IOException {
            if (state < 1)
                sendStatus(200);

            if (state < 2) {
                out.write(crlf);
                state = 2;
            }

            out.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            if (state < 1)
                sendStatus(200);

            if (state < 2) {
                out.write(crlf);
                state = 2;
            }

            out.write(b, off, len);
        }
    }

    /**
     * Limits reads to size bytes and counts them down as they arrive. Once size reaches 0, every
     * read returns -1 without touching the underlying stream.
     */
    public static class LimitedInputStream extends InputStream {

        public InputStream inputStream;
        public int size;

        public LimitedInputStream(InputStream inputStream, int size) {
            this.inputStream = inputStream;
            this.size = size;
        }

        @Override
        public int read() throws IOException {
            if (size <= 0)
                return -1;

            int value = inputStream.read();

            if (value != -1)
                --size;

            return value;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (size <= 0)
                return -1;

            // Requests are cut to the remaining count. For example, with 10 bytes left, a 64-byte
            // request asks the underlying stream for only 10.
            length = length < size ? length : size;
            int value = inputStream.read(buffer, offset, length);

            if (value != -1)
                size -= value;

            return value;
        }

        @Override
        public synchronized void reset() throws IOException {
            throw new IOException(StringTable.get(12523));
        }

        @Override
        public synchronized void mark(int readlimit) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean markSupported() {
            return false;
        }

        @Override
        public long skip(long n) throws IOException {
            throw new IOException(StringTable.get(12523));
        }

        /**
         * Reports the remaining byte budget, not what the underlying stream can deliver without
         * blocking.
         */
        @Override
        public int available() {
            return size;
        }

        @Override
        public void close() throws IOException {
            inputStream.close();
        }
    }

}
