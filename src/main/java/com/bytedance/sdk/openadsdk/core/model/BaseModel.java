package com.bytedance.sdk.openadsdk.core.model;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.render.motion.TouchSample;

import org.json.JSONObject;

/**
 * A native ad's click as its click handler (core.render.NativeAdRender) holds it: the touch's values that an
 * interceptor is handed, and the click type, extra and dynamic values and the consumed flag that the handler's own
 * click report reads.
 */
public class BaseModel {
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public long displayTime;
    public long clickTime;
    public SparseArray<TouchSample> listeners;
    public boolean fallbackClick;
    public int clickType = -1;
    public JSONObject extraJson;
    public JSONObject dynamicJson;
    public boolean consumed;

    public static class Builder {
        private final BaseModel model = new BaseModel();

        public Builder downX(float x) {
            model.downX = x;
            return this;
        }

        public Builder downY(float y) {
            model.downY = y;
            return this;
        }

        public Builder upX(float x) {
            model.upX = x;
            return this;
        }

        public Builder upY(float y) {
            model.upY = y;
            return this;
        }

        public Builder displayTime(long time) {
            model.displayTime = time;
            return this;
        }

        public Builder clickTime(long time) {
            model.clickTime = time;
            return this;
        }

        public Builder listeners(SparseArray<TouchSample> samples) {
            model.listeners = samples;
            return this;
        }

        public Builder fallbackClick(boolean fallback) {
            model.fallbackClick = fallback;
            return this;
        }

        public BaseModel build() {
            return model;
        }
    }
}
