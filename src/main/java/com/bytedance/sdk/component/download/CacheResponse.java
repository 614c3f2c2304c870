package com.bytedance.sdk.component.download;

import java.io.File;
import java.util.Map;

/**
 * A finished request as its caller reads it: whether it succeeded, the status code and message,
 * the headers, the body as text, and when it was sent and answered.
 */
public class CacheResponse {
    private final boolean success;
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final String body;
    private final long sentTime;
    private final long receivedTime;
    private byte[] bytes;
    private Object extraInfo;
    private File file;

    public CacheResponse(boolean success, int code, String message, Map<String, String> headers, String body,
                         long sentTime, long receivedTime) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
        this.sentTime = sentTime;
        this.receivedTime = receivedTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    /** Releases the response; its body is already read into memory, so nothing stays open. */
    public void close() {
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    /** The raw body, kept for binary answers and when it was decoded as text. */
    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The downloaded file, for a download request. */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
