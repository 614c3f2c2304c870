package com.bytedance.sdk.openadsdk.report2;

import org.json.JSONObject;

/**
 * What the landing page tracker (core.widget.web.WebPageTracker) measured for one report: the page and its history
 * index, and the touch, swipe, link, visibility and scroll values of that kind of report. Values never set are left
 * out of the JSON. The JSON names are this class's own (none stands in the tree).
 */
public class ReportResult {

    private final JSONObject values = new JSONObject();
    private String url;
    private int historyIndex;

    public String getUrl() {
        return url;
    }

    public int getHistoryIndex() {
        return historyIndex;
    }

    /** 1 a plain swipe, 2 a fling. */
    public void setTouchType(int touchType) {
        put("touch_type", touchType);
    }

    /** 1 when the tap opened a link. */
    public void setClicked(int clicked) {
        put("clicked", clicked);
    }

    public void setHitTestExtra(String extra) {
        put("hit_test_extra", extra);
    }

    public void setHitTestType(int type) {
        put("hit_test_type", type);
    }

    public JSONObject toJson() {
        return values;
    }

    private void put(String name, Object value) {
        try {
            values.putOpt(name, value);
        } catch (Exception ignored) {
        }
    }

    public static class Builder {
        private final ReportResult result = new ReportResult();

        public Builder setUrl(String url) {
            result.url = url;
            result.put("url", url);
            return this;
        }

        public Builder setHistoryIndex(int historyIndex) {
            result.historyIndex = historyIndex;
            result.put("history_index", historyIndex);
            return this;
        }

        public Builder setSwipeStartX(float x) {
            result.put("swipe_start_x", x);
            return this;
        }

        public Builder setSwipeStartY(float y) {
            result.put("swipe_start_y", y);
            return this;
        }

        public Builder setSwipeDistance(float distance) {
            result.put("swipe_distance", distance);
            return this;
        }

        public Builder setSwipeDuration(long duration) {
            result.put("swipe_duration", duration);
            return this;
        }

        public Builder setClickedLink(String link) {
            result.put("clicked_link", link);
            return this;
        }

        public Builder setDownX(float x) {
            result.put("down_x", x);
            return this;
        }

        public Builder setDownY(float y) {
            result.put("down_y", y);
            return this;
        }

        public Builder setTouchDuration(long duration) {
            result.put("touch_duration", duration);
            return this;
        }

        /** 1 a tap, 2 a cancelled touch. */
        public Builder setActionType(int type) {
            result.put("action_type", type);
            return this;
        }

        public Builder setDelay(long delay) {
            result.put("delay", delay);
            return this;
        }

        public Builder setVisibleDuration(long duration) {
            result.put("visible_duration", duration);
            return this;
        }

        public Builder setScrollDepth(float depth) {
            result.put("scroll_depth", depth);
            return this;
        }

        /** 1 left by a link, 2 left by the page's own callback, 3 the window lost focus. */
        public Builder setEventType(int type) {
            result.put("event_type", type);
            return this;
        }

        public ReportResult build() {
            return result;
        }
    }
}
