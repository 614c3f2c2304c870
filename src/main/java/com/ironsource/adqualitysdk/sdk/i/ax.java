package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.strings.JsonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** A config section for a search over objects: the classes and fields to follow, the depth and the count. */
public class ax {
    private final JSONObject ﻐ;

    public ax(JSONObject json) {
        this.ﻐ = json != null ? json : new JSONObject();
    }

    public final JSONObject ﾇ() {
        return ﻐ;
    }

    public final List<String> ﻛ() {
        return JsonUtils2.getStringList(ﻐ, "classes", new ArrayList<>());
    }

    public final List<String> ﾒ() {
        return JsonUtils2.getStringList(ﻐ, "fields", new ArrayList<>());
    }

    public final int ﻐ() {
        return ﻐ.optInt("depth", -1);
    }

    public final int ｋ() {
        return ﻐ.optInt("count", -1);
    }
}
