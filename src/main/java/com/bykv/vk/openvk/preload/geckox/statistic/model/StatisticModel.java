package com.bykv.vk.openvk.preload.geckox.statistic.model;

import com.bykv.vk.openvk.preload.geckox.model.Common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The clean-up statistics sent to the update host.
 */
public class StatisticModel {
    public static class PackageStatisticModel {
        public String accessKey;
        public String channel;
        public int statsType;
        public long id;
        public String errCode;
        public String errMsg;
        public int cleanType;
        public long cleanDuration;
        public int cleanStrategy;

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("access_key", accessKey).put("channel", channel).put("stats_type", statsType)
                    .put("id", id).put("err_code", errCode).put("err_msg", errMsg).put("clean_type", cleanType)
                    .put("clean_duration", cleanDuration).put("clean_strategy", cleanStrategy);
        }
    }

    public Common common;
    public final List<PackageStatisticModel> packages = new ArrayList<>();

    public String toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (PackageStatisticModel p : packages) {
            array.put(p.toJson());
        }
        return new JSONObject().put("common", common.toJson()).put("packages", array).toString();
    }
}
