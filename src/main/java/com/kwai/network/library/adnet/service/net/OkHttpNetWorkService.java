package com.kwai.network.library.adnet.service.net;

import com.SigL360;
import com.kwai.network.core.AdService;
import com.kwai.network.core.BaseRequest;
import com.kwai.network.core.RequestSigner;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The network service that NetworkServiceHolder prefers to HttpClient2: the same signed URL, POST
 * for the requests HttpClient2 posts (the same method check) and GET for the rest, sent through
 * OkHttp; status 200 answers the body, anything else a failure with code -1, as HttpClient2 does.
 */
public class OkHttpNetWorkService implements AdService {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    @Override
    public String getName() {
        return RequestSigner.fetchCachedValue();
    }

    @Override
    public void execute(AdRequest2 request, AdResult callback) {
        String url = RequestSigner.buildUrl(request);
        Request.Builder builder = new Request.Builder();
        if (request.getMethod() != null && request.getMethod().equals(SigL360.d(272))) {
            byte[] body = request instanceof BaseRequest ? ((BaseRequest) request).body : null;
            if (body == null) {
                body = request.getBody() != null ? request.getBody().getBytes() : new byte[0];
            }
            String type = request.getContentType();
            builder.url(RequestSigner.encryptRequest(url, request))
                    .post(RequestBody.create(body, type != null ? MediaType.parse(type) : null));
        } else {
            builder.url(url).get();
        }
        if (request instanceof BaseRequest) {
            for (Map.Entry<String, String> header : ((BaseRequest) request).headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (response.code() == 200) {
                        callback.onSuccess(request, body != null ? body.string() : null, new AdResult.CallbackResult(200));
                    } else {
                        callback.onFailure(request, new IOException(String.valueOf(response.code())), new AdResult.CallbackResult(-1));
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, e, new AdResult.CallbackResult(-1));
            }
        });
    }
}
