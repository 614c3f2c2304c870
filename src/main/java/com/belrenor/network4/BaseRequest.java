package com.belrenor.network4;

import com.belrenor.request.CallbackHolder;
import com.belrenor.request.Response2;
import com.belrenor.request.RetryPolicy;
import com.belrenor.request4.RequestSigner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * One request of the second HTTP stack (RequestExecutor runs it, connection.HttpConnectionFactory
 * opens it): its url, headers, body and retry policy, how its answer's body is read and what the
 * answer becomes. The first commit's request.BaseRequest is another class of the same name (built
 * from a request3.BaseRequest, with none of these members), so the stack's base stands here.
 */
public abstract class BaseRequest {
    public final String url;
    public final RequestSigner signer;
    public final Map<String, String> headers = new HashMap<>();
    public RetryPolicy retryPolicy;

    public BaseRequest(String url) {
        this(url, null);
    }

    public BaseRequest(String url, RequestSigner signer) {
        this.url = url;
        this.signer = signer;
    }

    /** 0: a data request; 1: a file download (network.FileDownloadRequest). */
    public int getRequestType() {
        return 0;
    }

    /** The body to send; none by default, which opens the request without one. */
    public byte[] getBody() {
        return null;
    }

    /** The answer's body, read whole. */
    public byte[] readBody(NetworkRequest2 response, CallbackHolder callbackHolder) throws IOException {
        InputStream in = response.inputStream;
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[6144];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** What the answer becomes: a result or a DownloadError. */
    public abstract Response2 parseResponse(HttpResponse2 response);

    /** A download's progress (request.ProgressUpdate); nothing in the tree follows it. */
    public void onProgress(long total, long current) {
    }

    /** A failed attempt is tried again (request.DispatchRunnable); nothing in the tree follows it. */
    public void onRetry() {
    }
}
