package com.ironsource.adqualitysdk.sdk.strings;

import android.view.MotionEvent;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.i.hh;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Watches the views of one kind on the app's screens: each one found is tracked, its touches are
 * recorded and reported with the view's name.
 */
public abstract class CampaignListener<T, V> implements MemorySignal<T, V> {
    private final EventSink sink;
    private Settings settings = new Settings();
    private final List<TouchPoint> touches = new ArrayList<>();

    protected CampaignListener(EventSink sink) {
        this.sink = sink;
    }

    public abstract MemorySignal<T, V> getSignal();

    public abstract JsonPathUtil createPathUtil();

    public final void setSettings(Settings settings) {
        this.settings = settings;
    }

    public final Settings getSettings() {
        return settings;
    }

    public final synchronized List<TouchPoint> getTouches() {
        return new ArrayList<>(touches);
    }

    /** Hooks the touches of the watched views found under the tracked view. */
    protected final void trackView(View view, String id) {
        List<Object> found = new ArrayList<>();
        getSignal().collect(view, found);
        JsonPathUtil path = createPathUtil();
        for (Object target : found) {
            View watched = (View) getSignal().getView(target);
            TouchHooks.attach(watched, new hh.c() {
                @Override
                public boolean ｋ(hh wrapper, View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        onTouch(id, path.describe(target), event);
                    }
                    return false;
                }
            });
        }
    }

    private void onTouch(String id, String name, MotionEvent event) {
        TouchPoint touch = new TouchPoint(Math.round(event.getX()), Math.round(event.getY()), StringDecryptor.currentTimeMillis(), StringDecryptor.elapsedRealtimeMillis());
        synchronized (this) {
            touches.add(touch);
        }
        if (sink != null && settings.reportable) {
            JSONObject data = new JSONObject();
            try {
                data.put("view", id);
                data.put("name", name);
                data.put("x", touch.getX());
                data.put("y", touch.getY());
            } catch (Exception ignored) {
            }
            sink.sendEvent("viewTouched", data);
        }
    }

    /** What a watcher's configuration sets. */
    public static class Settings {
        public List<String> filter;
        private String selector;
        private boolean resolved;
        private boolean active;
        private boolean forced;
        private boolean strict;
        private boolean reportable = true;
        private boolean completed;
        private boolean deepSearch;
        private boolean nested;
        private List<Object> paths;

        public final void setSelector(String selector) {
            this.selector = selector;
        }

        public final void setResolved(boolean resolved) {
            this.resolved = resolved;
        }

        public final void setActive(boolean active) {
            this.active = active;
        }

        public final void setForced(boolean forced) {
            this.forced = forced;
        }

        public final void setStrict(boolean strict) {
            this.strict = strict;
        }

        public final void setKeywords(List<String> keywords) {
            this.filter = keywords;
        }

        public final void setReportable(boolean reportable) {
            this.reportable = reportable;
        }

        public final void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public final void setDeepSearch(boolean deepSearch) {
            this.deepSearch = deepSearch;
        }

        public final void setNested(boolean nested) {
            this.nested = nested;
        }

        public final void setPaths(List<Object> paths) {
            this.paths = paths;
        }

        public final boolean isActive() {
            return active;
        }
    }
}
