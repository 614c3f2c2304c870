/*
 * Base for an outgoing request. It holds the typed body, a retry flag, a 15-second default timeout
 * and a header map that allows several values per name. The constructor seeds the map with the
 * request type and the network type read from the context. Subclasses override the path, endpoint,
 * body and payload getters. The defaults here give a fixed path, a null endpoint and body, and -1
 * for the payload length.
 */
package sg.bigo.ads.request;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import sg.bigo.ads.net.AdRequest2;
import sg.bigo.ads.net.AdType2;
import sg.bigo.ads.sysinfo.NetworkInfo2;

public abstract class BaseRequest<T extends AdRequest2> {

    public final T requestBody;
    public final boolean retryable;
    public final int type;
    /**
     * Each name maps to a HashSet, so repeated values for one name are stored once and their order
     * is not kept.
     */
    public final Map<String, Set<String>> headers;
    public long timeoutMillis;
    public Executor callbackExecutor;

    public BaseRequest(int type, T requestBody, boolean retryable, Context context) {
        this.type = type;
        this.requestBody = requestBody;
        this.retryable = retryable;
        this.timeoutMillis = 15000L;
        this.headers = new HashMap<>();
        addHeader(StringDecoder.decode(52551), String.valueOf(type));
        // Goes through addHeader, so an empty network type string is dropped rather than stored.
        addHeader(StringDecoder.decode(705), NetworkInfo2.getNetworkType(context));
    }

    public String getPath() {
        return StringDecoder.decode(273);
    }

    public AdType2 getEndpoint() {
        return null;
    }

    public byte[] getBody() {
        return null;
    }

    public String getPayloadText() {
        return null;
    }

    public int getPayloadLength() {
        return -1;
    }

    public boolean isEncrypted() {
        return false;
    }

    /**
     * Creates and stores an empty set on first access. Because of this, clearHeader on an unknown
     * name leaves an empty entry behind.
     */
    private Set<String> headerValues(String name) {
        Set<String> values = this.headers.get(name);
        if (values == null) {
            values = new HashSet<>();
            this.headers.put(name, values);
        }
        return values;
    }

    public final void clearHeader(String name) {
        headerValues(name).clear();
    }

    public final void addHeader(String name, String value) {
        // A null or empty name or value is ignored.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            headerValues(name).add(value);
        }
    }

    public final String getRequestKey() {
        // Needs a non-null requestBody, since the key comes from it.
        return requestBody.getRequestKey();
    }

    public void onPrepare() {
    }
}
