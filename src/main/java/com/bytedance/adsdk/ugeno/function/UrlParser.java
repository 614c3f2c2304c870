/*
 * Turns a URL template into an action config item. The text is first passed through
 * ValueResolver.resolve with the JSON data, and then one fixed substring is replaced. The URL is
 * then split into a type taken from the scheme, a name taken from the authority or path, and a map
 * of query parameters whose values are resolved again against the same data.
 */
package com.bytedance.adsdk.ugeno.function;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.adsdk.ugeno.util.ValueResolver;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class UrlParser {
    public static ActionConfig.Item parseUrl(String url, JSONObject jSONObject) {
        // Null or empty input returns null before any parsing.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ActionConfig.Item result = new ActionConfig.Item();

        String rawUrl = ValueResolver.resolve(url, jSONObject);
        if (rawUrl.contains(StringDecoder.decode(892))) {
            String replace = StringDecoder.decode(91242);
            rawUrl = rawUrl.replace(StringDecoder.decode(892), replace);
        }

        Uri parse = Uri.parse(rawUrl);
        if (parse == null) {
            return null;
        }
        result.setRawUrl(rawUrl);

        if (!TextUtils.isEmpty(parse.getScheme())) {
            result.setType(parse.getScheme());
        }

        String authority = parse.getAuthority();
        // With no authority, as in a scheme:path form, the path becomes the name; if that is null
        // too, the scheme-specific part is used.
        String host = TextUtils.isEmpty(authority) ? parse.getPath() : authority;
        if (host == null) {
            host = parse.getSchemeSpecificPart();
        }
        result.setName(host);
        result.setAlias(result.getType() + StringDecoder.decode(4928) + result.getName());
        HashMap<String, String> map = new HashMap<>();

        // Android's getQueryParameterNames throws for URIs that are not hierarchical, such as
        // mailto:x, so those URIs get an empty parameter map.
        Set<String> queryParameterNames = parse.isHierarchical() ? parse.getQueryParameterNames() : null;
        if (queryParameterNames != null && queryParameterNames.size() > 0) {
            for (String next : queryParameterNames) {
                String value = parse.getQueryParameter(next);
                // For a repeated key, getQueryParameter returns the first value, so only that
                // value is kept.
                map.put(next, ValueResolver.resolve(value, jSONObject));
            }
        }
        result.setParams(map);
        return result;
    }
}
