package com.bykv.vk.openvk.preload.geckox.statistic;

import org.json.JSONObject;

/** The host's receiver of update events. */
public interface IStatisticMonitor {
    void upload(String event, JSONObject json);
}
