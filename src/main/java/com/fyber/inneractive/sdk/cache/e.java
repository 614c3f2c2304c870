/*
 * Cache entry for configuration values. A stored string is parsed as a JSON object and converted
 * into ConfigValues, and a parse failure is logged and rethrown. Its key comes from a system
 * property when that is set, and from a fixed fallback otherwise. A value handed back is not
 * written anywhere by this class.
 */
package com.fyber.inneractive.sdk.cache;

import com.StringDecoder;
import com.fyber.inneractive.sdk.config.ConfigConstants;
import com.fyber.inneractive.sdk.config.ConfigValues;
import com.fyber.inneractive.sdk.util.IAlog;

import org.json.JSONException;
import org.json.JSONObject;

public final class e implements a_2 {

    public e() {
    }

    @Override
    public final Object a(String str) throws JSONException {
        try {
            return ConfigValues.fromJson(new JSONObject(str));
        } catch (JSONException e) {
            IAlog.b(StringDecoder.decode(54225), new Object[0]);
            // Rethrowing after logging means the caller sees the parse failure instead of getting
            // a null value.
            throw e;
        }
    }

    @Override
    public final String a() {
        int i = ConfigConstants.cacheKeyValue;
        String propertyName = StringDecoder.decode(54226);
        // Only an unset property falls back to the fixed key; a set property, even an empty one,
        // is used as it is.
        return System.getProperty(propertyName) == null ? StringDecoder.decode(54227) : System.getProperty(propertyName);
    }

    @Override
    public final boolean d() {
        return true;
    }


    @Override
    public final void a(Object data) {
        ConfigValues values = (ConfigValues) data;
    }

    @Override
    public final String b() {
        return StringDecoder.decode(54228);
    }

    @Override
    public final String c() {
        return StringDecoder.decode(54229);
    }

}
