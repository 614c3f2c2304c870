package com.bytedance.sdk.openadsdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * What the SDK's settings client takes from its host: context, threads, channel, request headers
 * and the local config it merges with the server's.
 */
public interface SdkEnvironment {

    Handler getHandler();

    String getExtraInfo();

    boolean isBlocked();

    Context getContext();

    String getChannel();

    HandlerThread createThread(String name, int priority);

    ExecutorService getExecutor();

    JSONObject mergeConfig(JSONObject config);

    JSONObject getConfigJson();

    Map<String, String> getHeaders();
}
