package com.bytedance.sdk.component.adexpress;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.dynamic.json.DynamicJsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The component templates of dynamic layouts, one JSON file per component type, read from the
 * app's assets at the path DynamicJsonUtils.resolveTemplatePath gives and kept once read. Their
 * folder is hidden text and the tree ships none, so a lookup finds none.
 */
public final class AdJsonParser {
    private static final Map<String, JSONObject> TEMPLATES = new ConcurrentHashMap<>();

    private AdJsonParser() {
    }

    /** The component template of that type, or null when there is none or it is no JSON object. */
    public static JSONObject parseJson(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        JSONObject cached = TEMPLATES.get(name);
        if (cached != null) {
            return cached;
        }
        Context context = AdContextHolder.getContext();
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(DynamicJsonUtils.resolveTemplatePath(name, ""))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONObject template = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            TEMPLATES.put(name, template);
            return template;
        } catch (Exception e) {
            return null;
        }
    }
}
