/*
 * Builds a request with method code 2 and an empty body, whose URL is the primary URL followed by
 * the current timestamp and a hash. With a sign key, the hash covers the timestamp joined to the
 * key by a separator, and the key itself is appended too. Without one, only the hash of the
 * timestamp is sent. getUrl rebuilds the URL on each call, so each call carries a fresh timestamp.
 */
package com.brilano.sdk.core.common.request;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.um.model.RequestKey;
import com.brilano.sdk.core.common.util.HexEncoder;

import java.util.Map;

public final class SignedTokenRequest extends HttpLoader {
    private String signKey;

    @Override public String getUrl() {
        long timestamp = System.currentTimeMillis();
        // The nonce is computed on every call but is used only when no sign key is set.
        String nonce = HexEncoder.hash(String.valueOf(timestamp));
        if (!TextUtils.isEmpty(signKey)) {
            // For a timestamp T and key K this hashes T + separator + K, and the URL ends with T,
            // that hash and K, each behind its own StringDecoder piece.
            String secret = HexEncoder.hash(timestamp + StringDecoder.d(638) + signKey);
            return UrlConfig.getInstance().getPrimaryUrl() + StringDecoder.d(32110) + timestamp + StringDecoder.d(32109) + secret + StringDecoder.d(32111) + signKey;
        } else {
            return UrlConfig.getInstance().getPrimaryUrl() + StringDecoder.d(32110) + timestamp + StringDecoder.d(32109) + nonce;
        }
    }

    /**
     * A null or empty secret takes the same path as the no-argument constructor, because getUrl
     * tests it with TextUtils.isEmpty.
     */
    public SignedTokenRequest(String secret) {  this.signKey = secret; }

    public SignedTokenRequest() { }

    @Override public int getRequestMethod()    { return 2; }
    @Override public boolean isJsonResponse()   { return true; }
    @Override public byte[] getBody()    { return new byte[0]; }
    @Override public void onFailure(AdError error)   {   }
    @Override public Object parseResponse(Object data)   { return data; }
    @Override public Map<String, String> getHeaders() { return null; }
    @Override public String getRequestBodyString() { return null; }
    @Override public String getPath() { return null; }
    @Override public RequestKey createRequestInfo()     { return RequestKey.of(StringDecoder.d(6209)); }
    @Override public Context getContext() { return null; }
    @Override public void prepare() { }
    @Override public Map<String, Object> getExtraParams() { return null; }
}
