package com.belrenor.network;

import com.StringDecoder;
import com.belrenor.charset.CharsetUtils;
import com.belrenor.error.DownloadError;
import com.belrenor.network4.BaseRequest;
import com.belrenor.request.Response2;
import com.belrenor.request4.RequestSigner;
import com.belrenor.network4.HttpResponse2;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP request whose response body is parsed into a {@link JSONObject}.
 *
 * <p>204 (no content) responses are translated to an empty JSON object.</p>
 */
public final class JsonRequest extends BaseRequest {

    /** String sent as the request body; always {@code null}. */
    public final String body;

    /**
     * @param url              Endpoint URL.
     * @param requestSigner    Signer passed to the base request.
     */
    public JsonRequest(String url, RequestSigner requestSigner) {
        super(url, requestSigner);
        this.body = null;
    }

    @Override
    public final Response2 parseResponse(HttpResponse2 response) {
        try {
            // The charset comes from the response headers, and the body is decoded before the
            // status is checked.
            String jsonString = new String(response.data, CharsetUtils.getCharset(response.headers));
            // 204 yields an empty object without parsing, because new JSONObject on an empty
            // string throws JSONException.
            if (response.statusCode == 204) {
                JSONObject emptyJson = new JSONObject();
                return new Response2(emptyJson);
            }
            JSONObject parsedJson = new JSONObject(jsonString);
            return new Response2(parsedJson);
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            DownloadError error = new DownloadError(8);
            return new Response2(error);
        } catch (JSONException e2) {
            e2.getMessage();
            DownloadError error2 = new DownloadError(8);
            return new Response2(error2);
        }
    }

    @Override
    public final byte[] getBody() {
        try {
            // Because body is null, this returns null, which sends no request body.
            return body == null ? null : body.getBytes(StringDecoder.decode(2976));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
