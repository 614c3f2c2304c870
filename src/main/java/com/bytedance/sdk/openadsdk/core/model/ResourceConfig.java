package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The template an ad is rendered with, as the ad's JSON carries it: the template's inline data, or
 * its id and version to look up in the template cache, the extra values handed to the render, and
 * the resource address lists the template page loads from. The tree names none of these keys, so
 * the keys are this class's own.
 */
public class ResourceConfig {

    private final JSONObject json;

    public ResourceConfig(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The template itself, inline ("" when the ad gives only its id and version). */
    public String getTemplateData() {
        return json.optString("template_data");
    }

    public String getTemplateId() {
        return json.optString("template_id");
    }

    public String getVersion() {
        return json.optString("version");
    }

    /** The values the render takes beside the template (null for none). */
    public JSONObject getExtraJson() {
        return json.optJSONObject("extra");
    }

    /** The addresses the template's resources are loaded from (null for none). */
    public ResourceLists getResourceLists() {
        JSONObject lists = json.optJSONObject("resource_lists");
        return lists == null ? null : new ResourceLists(lists);
    }

    /** Every resource address the config lists, in its lists' order (precache.LandingPageState counts them). */
    public java.util.List<String> getResourceList() {
        java.util.List<String> list = new java.util.ArrayList<>();
        ResourceLists lists = getResourceLists();
        if (lists != null) {
            for (org.json.JSONArray array : new org.json.JSONArray[]{lists.getTemplateUrls(), lists.getPrimaryUrls(), lists.getSecondaryUrls()}) {
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(array.optString(i));
                }
            }
        }
        return list;
    }

    /** The template's resource addresses: the first list to look in, and the one after it. */
    public static class ResourceLists {
        private final JSONObject json;

        ResourceLists(JSONObject json) {
            this.json = json;
        }

        /** The template's own pictures (served as images when the page asks for them). */
        public JSONArray getTemplateUrls() {
            return json.optJSONArray("template");
        }

        public JSONArray getPrimaryUrls() {
            return json.optJSONArray("primary");
        }

        public JSONArray getSecondaryUrls() {
            return json.optJSONArray("secondary");
        }
    }
}
