package com.bytedance.sdk.component.event.core;

import android.content.Context;
import android.os.HandlerThread;

import com.bytedance.sdk.component.cache.task.StoredTask;
import com.bytedance.sdk.component.event.core.task.HttpRequest2;
import com.bytedance.sdk.component.event.log.model.EventEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * Test host settings for the event engine (the SDK's own config, bidding's BidNetworkConfig, is not in the build
 * yet): runs tasks inline, sends through the request the test hands in, and records each result.
 */
public class TestEventConfig implements EventConfig {

    public HttpRequest2 request;
    public int maxRetryCount = 3;
    public final List<Object[]> results = new ArrayList<>();

    @Override
    public HandlerThread createHandlerThread(String name, int priority) {
        return null;
    }

    @Override
    public Executor getExecutor() {
        return Runnable::run;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getMaxRetryCount(String tag) {
        return maxRetryCount;
    }

    @Override
    public boolean canSend(Context context) {
        return true;
    }

    @Override
    public int getPlaceholderMode() {
        return 0;
    }

    @Override
    public HttpRequest2 createRequest() {
        return request;
    }

    @Override
    public String getDefaultHeaderValue() {
        return "ua";
    }

    @Override
    public void onRequestResult(boolean success, int code, long elapsedMillis, StoredTask task) {
        results.add(new Object[]{success, code, task});
    }

    @Override
    public Executor getReportExecutor() {
        return Runnable::run;
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public boolean isStatsEnabled() {
        return false;
    }

    @Override
    public boolean isDynamicDelay() {
        return false;
    }

    @Override
    public boolean isVerboseLog() {
        return false;
    }

    @Override
    public SessionDetail getSessionDetail() {
        return null;
    }

    @Override
    public int getMaxBatchSize() {
        return 20;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public long getIdleTime() {
        return 40000;
    }

    @Override
    public String encrypt(String data) {
        return data;
    }

    @Override
    public boolean isSyncMode() {
        return false;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public String decrypt(String data) {
        return data;
    }

    @Override
    public EventEntry buildStatsEntry(JSONObject report) {
        return new EventEntry("stats", report);
    }
}
