package com.bykv.vk.openvk.preload.geckox.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The update check's answer: a status and, for status 0, the packages and clean-up orders per
 * access key.
 */
public class Response {
    public static class Data {
        private final Map<String, List<UpdatePackage>> packages = new HashMap<>();
        private final Map<String, ComponentModel.AccessKeyParams> universalStrategies = new HashMap<>();

        public Map<String, List<UpdatePackage>> getPackages() {
            return packages;
        }

        public Map<String, ComponentModel.AccessKeyParams> getUniversalStrategies() {
            return universalStrategies;
        }
    }

    public int status;
    public Data data;

    public void fromJson(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        status = json.getInt("status");
        JSONObject d = json.optJSONObject("data");
        if (d == null) {
            return;
        }
        data = new Data();
        JSONObject packages = d.optJSONObject("packages");
        for (Iterator<String> keys = packages == null ? null : packages.keys(); keys != null && keys.hasNext(); ) {
            String ak = keys.next();
            JSONArray array = packages.getJSONArray(ak);
            List<UpdatePackage> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(UpdatePackage.fromJson(array.getJSONObject(i)));
            }
            data.packages.put(ak, list);
        }
        JSONObject strategies = d.optJSONObject("universal_strategies");
        for (Iterator<String> keys = strategies == null ? null : strategies.keys(); keys != null && keys.hasNext(); ) {
            String ak = keys.next();
            data.universalStrategies.put(ak, ComponentModel.AccessKeyParams.fromJson(strategies.getJSONObject(ak)));
        }
    }
}
