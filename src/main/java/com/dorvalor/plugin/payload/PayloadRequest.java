package com.dorvalor.plugin.payload;

import android.content.Context;

import com.StringDecoder;
import com.dorvalor.plugin.cache.CacheHolder;
import com.dorvalor.plugin.core.DeviceInfo2;
import com.dorvalor.plugin.mm.info.BytesEncoder;
import com.dorvalor.plugin.mm.info.HashUtil;
import com.dorvalor.plugin.core.model.CacheEntry;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import support.maps.MapUtils;

public final class PayloadRequest extends BaseRequest {

    private Context context;
    private String key;
    private JSONObject params;
    private JSONObject extra;

    public PayloadRequest(Context context, String key, JSONObject p, JSONObject e) {
        this.context = context;
        this.key = key;
        this.params = p;
        this.extra = e;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final Object normalize(String s) {
        // A null argument throws NullPointerException.
        return s.trim();
    }

    @Override
    public final String getChannel() {
        // A cached entry for key wins. The device default is used only when none is stored, after
        // initialization has run.
        CacheEntry entry = CacheHolder.getInstance(this.context).getSettings().getEntries().get(this.key);
        DeviceInfo2.ensureInitialized();
        String fallback = DeviceInfo2.getDefaultChannel();
        return entry != null ? entry.value : fallback;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return MapUtils.mapOf(
                StringDecoder.decode(6218), StringDecoder.decode(6219),
                StringDecoder.decode(701), StringDecoder.decode(6220));
    }

    @Override
    public final byte[] getBodyBytes() {
        return BaseRequest.toBytes(this.buildPayload());
    }

    @Override
    public final JSONObject getParams() {
        if (this.params != null) {
            return this.params;
        } else {
            return super.getParams();
        }
    }

    @Override
    public final String buildPayload() {
        JSONObject requestObject = new JSONObject();
        JSONObject p = getParams();
        // When params was supplied, this writes into that same object, so repeated calls overwrite
        // one key. A failed put is ignored and the payload is built without it.
        try {
            p.put(StringDecoder.decode(51139), StringDecoder.decode(6291));
        } catch (Throwable ignore) {
        }

        String param = BytesEncoder.encode(p.toString());
        JSONArray array = new JSONArray();
        // Here extra still means the field, because the local declared on the next line shadows it
        // only from then on. The array therefore always wraps the constructor's object.
        array.put(extra);
        String extra = BytesEncoder.encode(array.toString());
        // signature over both encoded parts
        String code = HashUtil.hash(StringDecoder.decode(51146) + extra + StringDecoder.decode(51147) + param);

        try {
            requestObject.put(StringDecoder.decode(884), param);
            requestObject.put(StringDecoder.decode(32084), extra);
            requestObject.put(StringDecoder.decode(51140), StringDecoder.decode(2839));
            requestObject.put(StringDecoder.decode(51143), code);
            requestObject.put(StringDecoder.decode(51144), StringDecoder.decode(5287));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestObject.toString();
    }

    @Override
    public final boolean isSecure() {
        return false;
    }

    public static final int DEFAULT_CODE = 10001;
}
