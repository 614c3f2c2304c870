/*
 * Writes each accepted entry as a two-field JSON object appended to a JSONArray target.
 * ExtraDataManager passes the target as Object, so both methods cast it and require a JSONArray.
 * An empty array means nothing was accepted.
 */
package com.fyber.inneractive.sdk.serverapi.extradata;

import com.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonArrayExtraDataWriter implements ExtraDataWriter {
    @Override
    public final void addEntry(String str, String extra, Object obj) throws JSONException {
        JSONArray jSONArray = (JSONArray) obj;
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decode(1212), str);
        jSONObject.put(StringDecoder.decode(1148), extra);
        jSONArray.put(jSONObject);
    }

    @Override
    public final boolean isEmpty(Object obj) {
        return ((JSONArray) obj).length() == 0;
    }
}
