package com.brilano.sdk.core.common.request2;

import android.text.TextUtils;

import com.brilano.sdk.core.common.util.CommonUtil;

import java.net.URLEncoder;

/**
 * The placement's server-side reward setting: decode gives its JSON text (Base64, as the SDK's
 * other encoded texts), buildRequest makes the callback URL from the setting's path and the
 * reward JSON that RewardLoader sends on to the log server.
 */
public final class ConfigParser {
    /** The query name the reward JSON goes under: a plain name of the project's own (the tree names none). */
    static final String DATA_PARAM = "data";

    private ConfigParser() {
    }

    public static String decode(String setting) {
        return CommonUtil.decode(setting);
    }

    public static LoadResult buildRequest(String path, String requestJson) {
        if (TextUtils.isEmpty(path)) {
            return new LoadResult("", "reward setting has no callback path");
        }
        if (TextUtils.isEmpty(requestJson)) {
            return new LoadResult("", "reward data could not be built");
        }
        try {
            String separator = path.contains("?") ? "&" : "?";
            return new LoadResult(path + separator + DATA_PARAM + "=" + URLEncoder.encode(requestJson, "UTF-8"), "");
        } catch (Exception e) {
            return new LoadResult("", String.valueOf(e.getMessage()));
        }
    }
}
