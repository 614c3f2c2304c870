package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/**
 * A click's values, as the click report sends them: EventReporter's click report (label 736, the ad, the click, the
 * tag, a flag, the extras and the source) takes it where AdWebViewClient hands its pending ClickEventModel, so it is
 * that model under the name AdWebView and the native renderers give it.
 */
public class ClickInfo extends ClickEventModel {

    public ClickInfo(JSONObject values) {
        super(values);
    }

    /**
     * Builds a click's values from a dynamic template's touches (DynamicVideoView, VideoTemplate), under the same
     * plain keys as AdInfo2's click record; the other values under plain keys of their own (the tree names none).
     */
    public static class Builder {
        private final JSONObject values = new JSONObject();

        private Builder put(String key, Object value) {
            try {
                values.put(key, value);
            } catch (org.json.JSONException ignored) {
            }
            return this;
        }

        public Builder setDownX(float x) {
            return put("down_x", x);
        }

        public Builder setDownY(float y) {
            return put("down_y", y);
        }

        public Builder setUpX(float x) {
            return put("up_x", x);
        }

        public Builder setUpY(float y) {
            return put("up_y", y);
        }

        public Builder setDownTime(long time) {
            return put("down_time", time);
        }

        public Builder setUpTime(long time) {
            return put("up_time", time);
        }

        /** The touch samples by action: their kinds, in action order. */
        public Builder setTouchSamples(android.util.SparseArray<com.bytedance.sdk.openadsdk.core.render.motion.TouchSample> samples) {
            org.json.JSONArray kinds = new org.json.JSONArray();
            for (int i = 0; samples != null && i < samples.size(); i++) {
                kinds.put(samples.valueAt(i).type);
            }
            return put("touch_samples", kinds);
        }

        public Builder setValidClick(boolean valid) {
            return put("valid_click", valid);
        }

        public Builder setClickArea(String area) {
            return put("click_area", area);
        }

        public Builder setHandled(boolean handled) {
            return put("handled", handled);
        }

        public Builder setExtra(JSONObject extra) {
            return put("extra", extra);
        }

        public Builder setErrorCode(int code) {
            return put("error_code", code);
        }

        public Builder setDynamicRender(boolean dynamic) {
            return put("dynamic_render", dynamic);
        }

        public Builder setClickExtra(JSONObject extra) {
            return put("click_extra", extra);
        }

        public Builder setMaterialClick(boolean material) {
            return put("material_click", material);
        }

        // The native click handler's form (core.render.NativeAdRender.buildAdResult): the points and the touch
        // samples are the setters above; the other values under plain keys of their own (the tree names none).
        public Builder downX(float x) {
            return setDownX(x);
        }

        public Builder downY(float y) {
            return setDownY(y);
        }

        public Builder upX(float x) {
            return setUpX(x);
        }

        public Builder upY(float y) {
            return setUpY(y);
        }

        public Builder listeners(android.util.SparseArray<com.bytedance.sdk.openadsdk.core.render.motion.TouchSample> samples) {
            return setTouchSamples(samples);
        }

        public Builder ext(JSONObject extra) {
            return setExtra(extra);
        }

        public Builder displayTime(long time) {
            return put("display_time", time);
        }

        public Builder clickTime(long time) {
            return put("click_time", time);
        }

        public Builder viewLocation(int[] location) {
            return put("view_location", new org.json.JSONArray().put(location[0]).put(location[1]));
        }

        public Builder viewSize(int[] size) {
            return put("view_size", new org.json.JSONArray().put(size[0]).put(size[1]));
        }

        public Builder layoutMode(int mode) {
            return put("layout_mode", mode);
        }

        public Builder extraFlag(int flag) {
            return put("extra_flag", flag);
        }

        public Builder layoutType(int type) {
            return put("layout_type", type);
        }

        public Builder configFlag(int flag) {
            return put("config_flag", flag);
        }

        public Builder adTag(String tag) {
            return put("ad_tag", tag);
        }

        public Builder screenWidth(float width) {
            return put("screen_width", width);
        }

        public Builder screenHeight(int height) {
            return put("screen_height", height);
        }

        public Builder pxDpi(float dpi) {
            return put("px_dpi", dpi);
        }

        public Builder adType(int type) {
            return put("ad_type", type);
        }

        public Builder dynamic(JSONObject dynamic) {
            return put("dynamic", dynamic);
        }

        public ClickInfo build() {
            return new ClickInfo(values);
        }
    }

    /**
     * For component.reward.countdown.RewardTouchListener: a gesture's touch samples (by action) as its
     * click report carries them, each its kind, size, pressure and time, with the kind of input (1 a finger's
     * detail, 2 the plain form). The tree names no keys for them: they are our own.
     */
    public static org.json.JSONObject samplesToJson(android.util.SparseArray<com.bytedance.sdk.openadsdk.core.render.motion.TouchSample> samples, int input) {
        org.json.JSONObject json = new org.json.JSONObject();
        org.json.JSONArray list = new org.json.JSONArray();
        try {
            for (int i = 0; samples != null && i < samples.size(); i++) {
                com.bytedance.sdk.openadsdk.core.render.motion.TouchSample sample = samples.valueAt(i);
                list.put(new org.json.JSONObject().put("type", sample.type).put("size", (double) sample.size)
                        .put("pressure", (double) sample.pressure).put("time", sample.time));
            }
            json.put("input", input).put("samples", list);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }
}
