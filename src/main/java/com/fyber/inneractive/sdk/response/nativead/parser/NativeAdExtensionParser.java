/*
 * Converts a JSON array of extension objects into a list of NativeAdExtension in array order; the
 * order value read from each object is stored but not used for sorting. A null or empty array
 * gives an empty list, never null. Entries that are not objects are skipped, and so are objects
 * with no keys, since names() is null for an empty object.
 */
package com.fyber.inneractive.sdk.response.nativead.parser;

import com.StringDecoder;
import com.fyber.inneractive.sdk.response.nativead.NativeAdExtension;
import com.fyber.inneractive.sdk.util.IoUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NativeAdExtensionParser {
    public static ArrayList<NativeAdExtension> parseExtensions(JSONArray jsonArray) {
        ArrayList<NativeAdExtension> extensions = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.optJSONObject(i);
                NativeAdExtension extension = null;
                if (obj != null && obj.names() != null) {
                    extension = new NativeAdExtension();
                    extension.type = obj.optInt(StringDecoder.decode(1349));
                    extension.order = obj.optInt(StringDecoder.decode(1297));
                    extension.value = IoUtils.optString(obj, StringDecoder.decode(97));
                    // Params are copied as strings. An entry is kept only when its name is
                    // non-empty, its value is not JSON null and its string form is non-empty. For
                    // example, {"a":"x","b":"","c":null,"d":5} gives a→"x" and d→"5", because
                    // optString turns the number into text.
                    JSONObject params = obj.optJSONObject(StringDecoder.decode(84863));
                    HashMap<String, String> jsonObjectParams = new HashMap<>();
                    if (params != null) {
                        HashMap<String, String> extensionParams = new HashMap<>();
                        JSONArray extensionNames = params.names();
                        if (extensionNames != null && extensionNames.length() != 0) {
                            for (int paramIndex = 0; paramIndex < extensionNames.length(); paramIndex++) {
                                String extensionName = extensionNames.optString(paramIndex);
                                if (extensionName != null && !extensionName.isEmpty() && !params.isNull(extensionName)) {
                                    String extension_value = params.optString(extensionName);
                                    if (!extension_value.isEmpty()) {
                                        extensionParams.put(extensionName, extension_value);
                                    }
                                }
                            }
                        }
                        jsonObjectParams.putAll(extensionParams);
                    }

                    extension.params.putAll(jsonObjectParams);
                }
                if (extension != null) {
                    extensions.add(extension);
                }
            }
        }
        return extensions;
    }
}
