/*
 * Holds one settings entry that fromJson reads from a JSON object. Every field keeps its declared
 * default when its key is missing, because each default matches the fallback used while parsing.
 */
package com.belrenor.model2;

import com.StringDecoder;

import java.io.Serializable;

import org.json.JSONObject;

public final class AdSettings2 implements Serializable {


    public String value = "";

    public int enabled = 1;

    public int level = 1;

	public String name = "";

	public int type = 0;

    public String label = StringDecoder.decode(39695);

    public int status = 1;

    public static AdSettings2 fromJson(JSONObject json) {
        AdSettings2 settings = new AdSettings2();
        String typeKey = StringDecoder.decode(58144);
        String statusKey = StringDecoder.decode(58145);
        String valueKey = StringDecoder.decode(58146);
        String levelKey = StringDecoder.decode(58147);
        String nameKey = StringDecoder.decode(4836);
        String allowKey = StringDecoder.decode(6433);
        String enableKey = StringDecoder.decode(53);
        // json must not be null, or the first lookup throws.
        settings.type = json.optInt(typeKey, 0);
        settings.status = json.optInt(statusKey, 1);
        settings.value = json.optString(valueKey, "");
        settings.name = json.optString(nameKey, "");
        settings.level = json.optInt(levelKey, 1);
        String enableTag = StringDecoder.decode(39695);

        // The has checks keep the field defaults for absent keys; an allow value that is present
        // but not numeric still yields 1.
        if(json.has(allowKey)){

            settings.enabled = (json.optInt(allowKey, 1));
        }
        if(json.has(enableKey)){
            settings.label=(json.optString(enableKey, enableTag));
        }

        return settings;
    }
}
