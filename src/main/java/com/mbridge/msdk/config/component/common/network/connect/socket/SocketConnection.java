/*
 * Sends one request over a raw TCP socket and reads one reply, framing each message with an 8-byte
 * big-endian header of version, message type, 16-bit sequence number and 32-bit body length. A
 * pool thread calls run, which goes through execute in a fixed order. First buildRequestBody sets
 * host and builds the JSON, then connect opens the socket and streams, then writeRequest sends the
 * frame, and readResponse fills the shared NetworkResult. Exceptions caught in performRequest and
 * readResponse are turned into error codes by fail. After the streams close, deliverResult hands
 * the result to the listener, a retry callback or a RetryManager. cancel may run on another
 * thread, which is why the socket and streams are volatile and closeStreams is synchronized.
 */
package com.mbridge.msdk.config.component.common.network.connect.socket;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.network.NetworkListener;
import com.mbridge.msdk.config.component.common.network.listener.EventListenerTCP;
import com.mbridge.msdk.config.component.common.network.result.NetworkResult;
import com.mbridge.msdk.config.component.common.network.retry.ConnectionListener;
import com.mbridge.msdk.config.component.common.network.retry.RetryManager;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.nori.model.NoriSettings;
import com.mbridge.msdk.foundation.same.net.utils.DomainConfig;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import evbelor.vfito.ErrorFormatter;
import evbelor.vfito.ErrorLogger;

public class SocketConnection implements Runnable {
    /**
     * Per-connection counter starting at 1; each frame takes the next value, cast to 16 bits in
     * the header, so the 65536th frame would carry 0.
     */
    private final AtomicInteger sequence = new AtomicInteger(1);
    private NetworkListener networkListener;
    private NetworkResult result;
    /**
     * Volatile because cancel may close and null these from another thread while execute is still
     * using them.
     */
    private volatile Socket socket;
    private volatile OutputStream outputStream;
    private volatile InputStream inputStream;
    private NoriSettings requestModel;
    private EventListenerTCP eventListener;
    private String requestTag;
    private ConnectionListener retryCallback;
    /**
     * Set by cancel; execute checks it after the request ends and then overwrites the outcome with
     * code 1999.
     */
    private volatile boolean cancelled = false;
    /**
     * Filled by buildRequestBody and read by connect, so buildRequestBody must run first.
     */
    private String host;
    /**
     * Selects message type 3 and gzip in writeRequest; writeRequest resets it to false at the
     * start of each frame.
     */
    private boolean compressed;

    /**
     * The event listener is built from the result's pool monitor, so result must not be null here.
     */
    public SocketConnection(NoriSettings requestModel, NetworkResult result, NetworkListener networkListener) {
        this.requestModel = requestModel;
        this.networkListener = networkListener;
        this.result = result;
        this.eventListener = new EventListenerTCP(result.getPoolMonitor());
    }


    /**
     * Marks the shared result as failed (state 2) with status and error codes and reports the
     * failure to the event listener as an IOException. It returns that same result so callers can
     * return it directly.
     */
    private NetworkResult fail(int errorCode, int code, String errorMessage) {
        result.setMessage(errorMessage);
        result.setStatusCode(errorCode);
        result.setErrorCode(code);
        result.setResultState(2);

        if (eventListener != null) {
            eventListener.callFailed(new IOException(errorMessage));
        }

        return result;
    }


    /**
     * Gunzips the whole array into a string using the platform default charset; null or empty
     * input gives an empty string rather than an error.
     */
    private String decompress(byte[] data) throws IOException {
        if (data == null || data.length == 0) return "";

        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gzipIS = new GZIPInputStream(bis);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len;
            while ((len = gzipIS.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, len);
            }

            gzipIS.close();
            bis.close();
            byteArrayOutputStream.close();

            return byteArrayOutputStream.toString();
        } catch (IOException e) {
            String errorMessage = new StringBuilder(StringDecoder.d(86367)).append(e.getMessage()).toString();
            LogUtil2.error(StringDecoder.d(86368), errorMessage);
            // Rethrown after logging so readResponse reports it as code 1010.
            throw e;
        }
    }

    /**
     * Gzips the string's default-charset bytes; closing the gzip stream writes its trailer, so
     * toByteArray has to come after close.
     */
    private byte[] compress(String data) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        OutputStream outputStream = new GZIPOutputStream(byteArrayOutputStream);

        outputStream.write(data.getBytes());
        outputStream.close();

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Closes output, input and socket in that order. Each close error is logged and swallowed, and
     * each field is nulled in finally, so a second call from cancel or execute finds nothing left
     * to close.
     */
    private synchronized void closeStreams() {
        String socketCloseMessage = StringDecoder.d(86369);
        String inputCloseMessage = StringDecoder.d(86370);
        String outputCloseMessage = StringDecoder.d(86371);

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LogUtil2.error(StringDecoder.d(86368), (outputCloseMessage) + e.getMessage());
            } finally {
                outputStream = null;
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                LogUtil2.error(StringDecoder.d(86368), (inputCloseMessage) + e.getMessage());
            } finally {
                inputStream = null;
            }
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogUtil2.error(StringDecoder.d(86368), (socketCloseMessage) + e.getMessage());
            } finally {
                socket = null;
            }
        }

        LogUtil2.debug(StringDecoder.d(86368), StringDecoder.d(86372));
    }

    /**
     * Example: a 120-byte body as the first frame gives header bytes 02 02 00 01 00 00 00 78,
     * followed by the 120 body bytes.
     */
    private void writeRequest(final String requestBody) throws IOException {
        try {
            if (eventListener != null) {
                eventListener.requestHeadersStart();
            }

            // Reset before every frame, so with the code as shown a non-empty body goes out as
            // plain bytes with message type 2.
            compressed = false;

            // 8-byte header: version, message type, sequence number, body length
            ByteBuffer headerBuffer = ByteBuffer.wrap(new byte[8]);
            headerBuffer.order(ByteOrder.BIG_ENDIAN);

            // Version byte 2; readResponse rejects any reply whose first byte is not 2.
            headerBuffer.put((byte) 2);

            // Type 1 marks a frame with no body, type 3 a gzip body and type 2 a plain one.
            if (TextUtils.isEmpty(requestBody)) {
                headerBuffer.put((byte) 1);
            } else {
                byte msgType = compressed ? (byte) 3 : (byte) 2;
                headerBuffer.put(msgType);
            }

            headerBuffer.putShort((short) sequence.getAndIncrement());

            byte[] bodyBytes = null;

            if (TextUtils.isEmpty(requestBody)) {
                headerBuffer.putInt(0);
            } else {
                if (compressed) {
                    bodyBytes = compress(requestBody);
                } else {
                    bodyBytes = requestBody.getBytes();
                }

                // Length counts encoded or compressed bytes, not string characters.
                headerBuffer.putInt(bodyBytes != null ? bodyBytes.length : 0);
            }

            outputStream.write(headerBuffer.array());

            if (eventListener != null) {
                eventListener.requestHeadersEnd();
            }

            if (bodyBytes != null) {
                if (eventListener != null) {
                    eventListener.requestBodyStart();
                }

                outputStream.write(bodyBytes);

                if (eventListener != null) {
                    eventListener.requestBodyEnd(bodyBytes.length);
                }
            }

            // Flushes so the whole frame leaves before readResponse blocks waiting for the reply.
            outputStream.flush();
        } catch (IOException e) {
            String errorMessage = StringDecoder.d(86373);
            LogUtil2.error(StringDecoder.d(86368), errorMessage + e.getMessage());
            // The wrapper is a plain IOException, so even a write timeout reaches performRequest
            // as code 2003 rather than 1001.
            throw new IOException(errorMessage + e.getMessage(), e);
        }
    }

    /**
     * Streams are closed before delivery, so listeners see a finished connection. If cancel ran
     * meanwhile, the outcome becomes 1999 whatever performRequest returned, and it is still
     * delivered through the failure and retry path.
     */
    private void execute() {
        result = performRequest();
        closeStreams();

        if (cancelled) {
            fail(1999, 1999, StringDecoder.d(86374));
        }

        deliverResult();
    }

    /**
     * Maps failures to codes: a connect timeout gives 1001, a refused connection 1002, other
     * IOExceptions 2003, and anything else 1999. The subclasses are caught before IOException so
     * their own codes win.
     */
    private NetworkResult performRequest() {
        try {
            JSONObject requestBody = buildRequestBody();

            connect();
            writeRequest(requestBody.toString());

            return readResponse();
        } catch (SocketTimeoutException e) {
            return fail(1001, 1001, StringDecoder.d(49388) + e.getMessage());
        } catch (java.net.ConnectException e) {
            return fail(1002, 1002, StringDecoder.d(49390) + e.getMessage());
        } catch (UnknownHostException e) {
            // connect wraps UnknownHostException in a plain IOException, so a lookup failure from
            // connect lands in the 2003 branch below instead.
            return fail(2001, 2001, StringDecoder.d(49389) + e.getMessage());
        } catch (IOException e) {
            return fail(2003, 2003, StringDecoder.d(49391) + e.getMessage());
        } catch (Exception e) {
            return fail(1999, 1999, ErrorFormatter.format(e, new StringBuilder(StringDecoder.d(86375))));
        }
    }

    /**
     * Uses the request model's priority value as the port. The UnknownHostException and generic
     * IOException branches rethrow wrapped plain IOExceptions, while timeouts and refusals keep
     * their own types.
     */
    private void connect() throws IOException {
        String unresolvedPrefix = StringDecoder.d(86376);
        String connectedPrefix = StringDecoder.d(86377);

        try {
            if (eventListener != null) {
                eventListener.dnsStart();
            }

            socket = new Socket();

            // InetSocketAddress resolves the host here, so an unresolved host fails before any
            // connect attempt.
            InetSocketAddress address = new InetSocketAddress(host, requestModel.getPriority());
            if (address.isUnresolved()) {
                throw new IOException(unresolvedPrefix + (host));
            }

            if (eventListener != null) {
                eventListener.dnsEnd(host, Arrays.asList(new InetAddress[]{address.getAddress()}));
            }

            // Blocking reads give up after 30 seconds with SocketTimeoutException, which
            // readResponse reports as 1004.
            socket.setSoTimeout(30000);

            if (eventListener != null) {
                eventListener.connectStart(address);
            }

            // The connect attempt itself also gives up after 30 seconds.
            socket.connect(address, 30000);

            if (eventListener != null) {
                eventListener.connectEnd(address);
            }

            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();


            LogUtil2.debug(StringDecoder.d(86368), connectedPrefix + host + StringDecoder.d(1126));

        } catch (SocketTimeoutException e) {
            if (eventListener != null) {
                eventListener.connectFailed(new InetSocketAddress(host, requestModel.getPriority()), e);
            }
            throw e;
        } catch (ConnectException e) {
            if (eventListener != null) {
                eventListener.connectFailed(new InetSocketAddress(host, requestModel.getPriority()), e);
            }
            throw e;
        } catch (UnknownHostException e) {
            if (eventListener != null) {
                eventListener.connectFailed(new InetSocketAddress(host, requestModel.getPriority()), e);
            }
            throw new IOException(StringDecoder.d(86379), e);
        } catch (IOException e) {
            if (eventListener != null) {
                eventListener.connectFailed(new InetSocketAddress(host, requestModel.getPriority()), e);
            }
            throw new IOException(StringDecoder.d(86378), e);
        } finally {
            // Closes anything half-open when connect did not finish; the null check matters
            // because cancel may already have cleared socket.
            if (socket == null || !socket.isConnected()) {
                closeStreams();
            }
        }
    }

    /**
     * Builds a JSON object with two members: one copied from the model's extras, and one holding
     * host, port and, when present, the params. A null extras map still yields an empty object,
     * but null params leaves the params member out. Errors are logged and the partly built object
     * is returned, so the request is still sent.
     */
    private JSONObject buildRequestBody() {
        JSONObject json = new JSONObject();

        try {

            // Host comes from the shared domain config, not from the request model.
            host = DomainConfig.getInstance().monitorHost;
            int port = requestModel.getPriority();

            Map<String, Object> extras = requestModel.getExtras();
            JSONObject extrasJson = new JSONObject();

            if (extras != null) {
                for (Map.Entry<String, Object> entry : extras.entrySet()) {
                    extrasJson.put(entry.getKey(), entry.getValue());
                }
            }
            json.put(StringDecoder.d(459), extrasJson);

            JSONObject addressJson = new JSONObject();
            addressJson.put(StringDecoder.d(2736), host);
            addressJson.put(StringDecoder.d(2737), port);

            Map<String, Object> params = requestModel.getParams();
            if (params != null) {
                JSONObject paramsJson = new JSONObject();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    paramsJson.put(entry.getKey(), entry.getValue());
                }
                addressJson.put(StringDecoder.d(184), paramsJson);
            }

            json.put(StringDecoder.d(4434), addressJson);
        } catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder(StringDecoder.d(86381)), StringDecoder.d(86368));
        }

        return json;
    }

    /**
     * Without a network listener nothing happens, not even callEnd. Redirect statuses go to
     * onRedirect. A 200 goes to onSuccess and releases a retry callback. Any other status asks the
     * retry callback to retry, or else starts a RetryManager when retries remain, or else calls
     * onFailure. For example, a 1001 result with retry count 2 and no callback starts a
     * RetryManager.
     */
    private void deliverResult() {
        if (networkListener == null) {
            return;
        }

        if (eventListener != null)
            eventListener.callEnd();

        if (CommonUtils.isRedirectStatus(result.getStatusCode())) {
            networkListener.onRedirect(result);
        } else if (result.getStatusCode() == 200) {
            networkListener.onSuccess(result);

            if (retryCallback != null) {
                retryCallback.onRelease();
            }
        } else {

            if (retryCallback != null) {
                retryCallback.onRetry();
            } else {
                if (requestModel.getRetryCount() > 0) {
                    new RetryManager(requestTag, requestModel, networkListener, result).start();
                } else {
                    networkListener.onFailure(result);
                }
            }
        }
    }

    /**
     * Reads one reply frame with the same header layout writeRequest uses. A header shorter than 8
     * bytes or a wrong version gives 1008, a read timeout 1004, other IO errors 1006, and a
     * failure while decoding the body 1010.
     */
    private NetworkResult readResponse() {
        String bodyFailurePrefix = StringDecoder.d(86382);

        try {
            if (eventListener != null) {
                eventListener.responseHeadersStart();
            }

            byte[] headerBuffer = new byte[8];

            // Reads until 8 bytes arrive or the stream ends. Fewer than 8 bytes counts as a bad
            // header with code 1008.
            int read = 0;
            while (read < 8) {
                int n = inputStream.read(headerBuffer, read, 8 - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }

            if (read != 8) {
                return fail(1008, 1008, StringDecoder.d(86383));
            }

            ByteBuffer dataBuffer = ByteBuffer.wrap(headerBuffer);
            dataBuffer.order(ByteOrder.BIG_ENDIAN);

            byte version = dataBuffer.get();

            if (version != 2) {
                return fail(1008, 1008, StringDecoder.d(86384));
            }

            byte messageType = dataBuffer.get();
            // The reply's sequence number is skipped and never compared with the request's.
            dataBuffer.getShort();
            int length = dataBuffer.getInt();

            if (eventListener != null) {
                eventListener.responseHeadersEnd();
            }

            // A declared length of 0 or less counts as success with no body, e.g. header 02 01 00
            // 05 00 00 00 00.
            if (length <= 0) {
                result.setStatusCode(200);
                result.setResultState(1);
                return result;
            }

            if (eventListener != null) {
                eventListener.responseBodyStart();
            }

            boolean isCompressed = messageType == 3;

            byte[] data = readBody(inputStream, length);

            String response;

            // gzip data starts with the magic bytes 0x1f 0x8b
            boolean isGzip = false;
            // Gunzips only when the type is 3, the body has at least 3 bytes and the first two
            // bytes are 1f 8b: 0x1f shifted left 8 gives 0x1f00, and OR 0x8b gives 0x1f8b.
            // Otherwise the body is read as text, so a type-3 body starting 7b 22 is kept as plain
            // text.
            if (data.length > 2 && (data[0] << 8 | data[1] & 0xFF) == 0x1f8b) {
                isGzip = true;
            }

            try {
                if (isCompressed && isGzip) {
                    response = decompress(data);
                } else {
                    response = new String(data);
                }

                result.setBody(response);
                result.setStatusCode(200);
                result.setResultState(1);

                if (eventListener != null) {
                    eventListener.responseBodyEnd(length);
                }
            } catch (Exception e) {
                return fail(1010, 1010, bodyFailurePrefix + e.getMessage());
            }
        } catch (SocketTimeoutException e) {
            return fail(1004, 1004, StringDecoder.d(86387) + e.getMessage());
        } catch (IOException e) {
            return fail(1006, 1006, StringDecoder.d(86386) + e.getMessage());
        } catch (Exception e) {
            return fail(1999, 1999, ErrorFormatter.format(e, new StringBuilder(StringDecoder.d(86385))));
        }

        // Reached only after the body was read and stored without error.
        return result;
    }


    /**
     * Reads exactly length bytes in chunks of at most 8192; a stream that ends early throws
     * EOFException, which readResponse reports as 1006. For example, length 20000 with full reads
     * takes 8192, 8192, then 3616. Capping the starting capacity avoids allocating a large
     * declared length up front.
     */
    private static byte[] readBody(InputStream in, int length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] buffer = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * May run on another thread; closing the socket makes a read or write blocked in execute
     * throw, after which execute sees the flag and reports 1999.
     */
    public void cancel() {
        this.cancelled = true;
        closeStreams();
    }

    /**
     * When set, deliverResult leaves release and retry decisions to this callback instead of
     * RetryManager.
     */
    public void setRetryCallback(ConnectionListener retryCallback) {
        this.retryCallback = retryCallback;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public EventListenerTCP getEventListener() {
        return eventListener;
    }

    /**
     * Entry point used when SocketExecutor drains its queue.
     */
    @Override
    public void run() {
        execute();
    }
}
