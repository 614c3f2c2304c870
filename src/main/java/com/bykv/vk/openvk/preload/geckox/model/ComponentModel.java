package com.bykv.vk.openvk.preload.geckox.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's clean-up orders per access key: which components (channels) to drop, and which
 * versions.
 */
public class ComponentModel {
    public static class AccessKeyParams {
        public List<Component> components;

        static AccessKeyParams fromJson(JSONObject json) {
            AccessKeyParams params = new AccessKeyParams();
            params.components = new ArrayList<>();
            JSONArray array = json.optJSONArray("components");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject c = array.optJSONObject(i);
                Component component = new Component();
                component.name = c.optString("name");
                component.type = c.optInt("type");
                component.versions = new ArrayList<>();
                JSONArray versions = c.optJSONArray("versions");
                for (int j = 0; versions != null && j < versions.length(); j++) {
                    component.versions.add(versions.optLong(j));
                }
                params.components.add(component);
            }
            return params;
        }
    }

    public static class Component {
        public String name;
        public int type;
        public List<Long> versions;
    }
}
