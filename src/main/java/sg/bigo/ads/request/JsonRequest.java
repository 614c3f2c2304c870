/*
 * Request with a JSON body. getBody turns json into bytes lazily and caches them in body. When
 * encrypt is set, it swaps the text for the result of StringHelper.fetchValue, marks the request
 * as encrypted and adds a header. addParams clears the cached bytes so the next getBody serialises
 * again. getPayloadLength and getPayloadText both go through getBody, so they can trigger
 * serialisation themselves.
 */
package sg.bigo.ads.request;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.common.utils.CollectionUtil;
import sg.bigo.ads.net.AdRequest2;
import sg.bigo.ads.net.AdType2;
import sg.bigo.ads.strings.StringHelper;

public class JsonRequest<T extends AdRequest2> extends BaseRequest<T> {
    public static final AdType2 DEFAULT_ENDPOINT = AdType2.of(StringDecoder.decode(44576));
    public AdType2 endpoint;
    public boolean encrypt;
    public String url;
    public JSONObject json;
    public byte[] body;
    public int length;
    public boolean encrypted;
    public int retryCount;
    private String payload;

    public JsonRequest(int type, T requestBody, Context context) {
        super(type, requestBody, true, context);
        // -1 means no explicit length, so getPayloadLength derives the length from the body bytes.
        this.length = -1;
    }

    @Override
    public final String getPath() {
        return StringDecoder.decode(272);
    }

    @Override
    public final AdType2 getEndpoint() {
        // Falls back to the shared DEFAULT_ENDPOINT when no endpoint has been set.
        return this.endpoint != null ? this.endpoint : DEFAULT_ENDPOINT;
    }

    public final void addParams(Map<String, Object> params) {
        if (this.json != null && !CollectionUtil.isEmpty(params)) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                try {
                    // putOpt stores nothing when the key or value is null. A JSONException for one
                    // entry is swallowed and the other entries are still added.
                    this.json.putOpt(entry.getKey(), entry.getValue());
                } catch (JSONException ignored) {
                }
            }
            // Clears the cached bytes so the next getBody rebuilds them with the new params. With
            // a null json or empty params nothing changes.
            this.body = null;
        }
    }

    @Override
    public final byte[] getBody() {
        // Serialises only once. A non-null body is returned as is, and a null json leaves body
        // null.
        if (this.body == null && this.json != null) {
            this.payload = this.json.toString();
            try {
                if (this.encrypt) {
                    String encryptedPayload = StringHelper.fetchValue(this.payload, StringDecoder.decode(26400));
                    // An empty result from fetchValue keeps the plain JSON text with encrypted
                    // false. Any exception in this block has the same effect.
                    if (!TextUtils.isEmpty(encryptedPayload)) {
                        this.payload = encryptedPayload;
                        this.encrypted = true;
                        // Runs each time the body is rebuilt with encryption. Header values are a
                        // set, so the same value is not added twice.
                        addHeader(StringDecoder.decode(41662), StringDecoder.decode(21));
                    } else {
                        this.encrypted = false;
                    }
                }
            } catch (Exception ignored) {
                this.encrypted = false;
            }
            try {
                // If the charset is unsupported, body stays null and getBody returns null. A later
                // call then tries again.
                this.body = this.payload.getBytes(StringDecoder.decode(2976));
            } catch (UnsupportedEncodingException ignored2) {
            }
        }
        return this.body;
    }

    @Override
    public final String getPayloadText() {
        // Example: json is null, so getBody returns null and the length falls back to -1, and the
        // decoded fallback string is returned instead of payload.
        return getPayloadLength() >= 0 ? this.payload : StringDecoder.decode(52552);
    }

    @Override
    public final int getPayloadLength() {
        // Only a positive explicit length is returned directly. A value of 0 or -1 falls through
        // to the body length.
        if (this.length > 0) {
            return this.length;
        }
        byte[] body = getBody();
        return body != null ? body.length : super.getPayloadLength();
    }

    @Override
    public final boolean isEncrypted() {
        return this.encrypted;
    }

}
