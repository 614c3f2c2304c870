/*
 * Implements the network interface that PreloadManager2 passes to GeckoHubImp's preload, on top of
 * the component HTTP client. GET, string POST and form POST run synchronously on a client with
 * 10-second timeouts. Each returns a Response holding headers, status and message, plus body bytes
 * only for status 200. File downloads use a second client with 30-second read and write timeouts
 * and stream the body into the given BufferOutputStream. Every request carries the same label.
 */
package com.bytedance.sdk.openadsdk.preload;

import android.util.Pair;

import com.StringDecoder;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream;
import com.bykv.vk.openvk.preload.geckox.net.INetWork;
import com.bykv.vk.openvk.preload.geckox.net.Response;
import com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils;
import com.bytedance.sdk.component.http.client.FormBody;
import com.bytedance.sdk.component.http.client.HttpCall;
import com.bytedance.sdk.component.http.client.HttpCallback;
import com.bytedance.sdk.component.http.client.HttpClient;
import com.bytedance.sdk.component.http.client.HttpHeaders;
import com.bytedance.sdk.component.http.client.HttpMediaType;
import com.bytedance.sdk.component.http.client.HttpRequest;
import com.bytedance.sdk.component.http.client.HttpRequestBody;
import com.bytedance.sdk.component.http.client.HttpResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PreloadNetwork implements INetWork {

    /**
     * Used only by downloadFile; shortClient serves every other request.
     */
    protected HttpClient longClient;
    protected HttpClient shortClient;

    public PreloadNetwork() {
        shortClient = new HttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        longClient = new HttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Headers are flattened to one value per name: HashMap.put keeps only the last value of a
     * repeated name, so two Set-Cookie headers leave just the second.
     */
    private Map<String, String> toHeaderMap(HttpHeaders headers) {
        if (headers == null) {
            return null;
        }
        Map<String, String> result = new HashMap<>();

        for (int i = 0; i < headers.size(); i++) {
            result.put(headers.name(i), headers.value(i));
        }

        return result;
    }

    /** A body that is not read (any status but 200) is closed at once. */
    private static void closeUnread(HttpResponse response) {
        if (response.getCode() != 200 && response.getBody() != null) {
            CloseableUtils.close(response.getBody().byteStream());
        }
    }

    @Override
    public Response doGet(String url) throws Exception {
        HttpRequest request = new HttpRequest.Builder()
                .get()
                .setUrl(url)
                .setLabel(StringDecoder.d(525))
                .build();
        HttpResponse response = shortClient.newCall(request).execute();
        // Runs before the Response is built, so a non-200 body is released before this method
        // returns.
        closeUnread(response);

        // Status 200 yields the body bytes; any other code yields null bytes, so a 404 keeps its
        // code and message but has no body.
        return new Response(toHeaderMap(response.getHeaders()),
                (response.getCode() == 200) ? response.getBody().bytes(): null,
                response.getCode(),
                response.getMessage());
    }

    @Override
    public Response doPost(String url, String body) throws Exception {
        // The body string is sent with the media type parsed from a fixed string.
        HttpRequestBody requestBody = HttpRequestBody
                .ofString(HttpMediaType.parse(StringDecoder.d(700)), body);
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .post(requestBody)
                .setLabel(StringDecoder.d(525))
                .build();
        HttpResponse response = shortClient.newCall(request).execute();
        closeUnread(response);
        return new Response(toHeaderMap(response.getHeaders()),
                (response.getCode() == 200) ? response.getBody().bytes(): null,
                response.getCode(),
                response.getMessage());
    }

    @Override
    public Response doPost(String url, List<Pair<String, String>> params) throws Exception {
        FormBody.Builder formEncodingBuilder = new FormBody.Builder();
        // A null params list posts an empty form.
        if (params != null) {
            for (Pair<String, String> param : params) {
                formEncodingBuilder.add(param.first, param.second);
            }
        }
        HttpRequest request = new HttpRequest.Builder()
                .setUrl(url)
                .post(formEncodingBuilder.build())
                .setLabel(StringDecoder.d(525))
                .build();
        HttpResponse response = shortClient.newCall(request)
                .execute();
        closeUnread(response);
        return new Response(toHeaderMap(response.getHeaders()),
                (response.getCode() == 200) ? response.getBody().bytes(): null,
                response.getCode(),
                response.getMessage());
    }

    @Override
    public void downloadFile(String url, long size, BufferOutputStream bos) throws Exception {
        BufferedInputStream bis = null;
        // stays 0 when the request itself fails
        int code = 0;
        try {
            int len;
            HttpRequest request = new HttpRequest.Builder()
                    .get()
                    .setLabel(StringDecoder.d(525))
                    .setUrl(url)
                    .build();
            HttpResponse response = longClient.newCall(request).execute();
            code = response.getCode();
            // The stream is wrapped before the status check so that finally closes it even when a
            // non-200 status throws.
            bis = new BufferedInputStream(response.getBody().byteStream());
            if (code != 200) {
                throw new IOException(response.getMessage());
            }
            // Copies in 2048-byte chunks until read returns -1; a 5000-byte body read in full
            // chunks takes writes of 2048, 2048 and 904 bytes.
            byte[] bytes = new byte[2048];
            while ((len = bis.read(bytes, 0, 2048)) != -1) {
                bos.write(bytes, 0, len);
            }
        } catch (Exception e) {
            // Every failure, including the non-200 IOException above, is rethrown as a
            // RuntimeException whose message holds the status code and URL and which keeps the
            // original as its cause.
            throw new RuntimeException(StringDecoder.d(73175) + code + StringDecoder.d(13580) + url + StringDecoder.d(8317) + e.getMessage(), e);
        } finally {
            CloseableUtils.close(bis);
        }
    }

    @Override
    public void syncDoGet(String url) {
        HttpRequest request = new HttpRequest.Builder()
                .get()
                .setUrl(url)
                .setLabel(StringDecoder.d(525))
                .build();

        // The request is enqueued rather than executed, so the method returns before any response
        // arrives.
        shortClient
                .newCall(request)
                .enqueue(new HttpCallback() {
                    @Override
                    public void onFailure(HttpCall call, IOException e) {

                    }

                    @Override
                    public void onResponse(HttpCall call, HttpResponse response) throws IOException {

                    }
                });
    }

}
