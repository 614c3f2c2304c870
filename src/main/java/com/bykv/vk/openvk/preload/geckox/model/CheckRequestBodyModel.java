package com.bykv.vk.openvk.preload.geckox.model;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check's request: identity, the local versions per access key and channel, the
 * deployments (groups) asked for, and custom parameters.
 */
public class CheckRequestBodyModel {
    public static class LocalChannel {
        public long localVersion;

        public JSONObject toJson() throws JSONException {
            return new JSONObject().put("l_v", localVersion);
        }
    }

    public static class TargetChannel {
        public String channelName;

        public TargetChannel(String channelName) {
            this.channelName = channelName;
        }
    }

    public static class Group {
        public String groupName;
        public List<TargetChannel> targetChannels;

        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject().put("group_name", groupName);
            if (targetChannels != null) {
                JSONArray array = new JSONArray();
                for (TargetChannel channel : targetChannels) {
                    array.put(new JSONObject().put("c", channel.channelName));
                }
                json.put("target_channels", array);
            }
            return json;
        }
    }

    private Common common;
    private Map<String, Map<String, LocalChannel>> local;
    private Map<String, Object> deployments;
    private Map<String, Map<String, Object>> custom;

    public void setCommon(Common common) {
        this.common = common;
    }

    public void setLocal(Map<String, Map<String, LocalChannel>> local) {
        this.local = local;
    }

    public void setDeployments(Map<String, Object> deployments) {
        this.deployments = deployments;
    }

    public void setCustom(Map<String, Map<String, Object>> custom) {
        this.custom = custom;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject().put("common", common.toJson());
        JSONObject localJson = new JSONObject();
        for (Map.Entry<String, Map<String, LocalChannel>> e : local.entrySet()) {
            JSONObject channels = new JSONObject();
            for (Map.Entry<String, LocalChannel> c : e.getValue().entrySet()) {
                channels.put(c.getKey(), c.getValue().toJson());
            }
            localJson.put(e.getKey(), channels);
        }
        json.put("local", localJson);
        JSONObject deploymentsJson = new JSONObject();
        for (Map.Entry<String, Object> e : deployments.entrySet()) {
            deploymentsJson.put(e.getKey(), ((Group) e.getValue()).toJson());
        }
        json.put("deployments", deploymentsJson);
        if (custom != null) {
            json.put("custom", new JSONObject((Map) custom));
        }
        return json.toString();
    }
}
