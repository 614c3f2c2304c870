/*
 * Holds the view cache, the container built on it and the current page layout builder for one ad
 * state, and drives their lifecycle. Each release, refresh and reset step logs, then runs the
 * action ids listed for that step in the container's lifecycle actions through its action handler,
 * in array order. Nothing runs when no lifecycle actions are set. reset replaces the builder with
 * a new one on the same container, while clear releases it in place.
 */
package com.kwai.network.core;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.StringDecoder;

import java.util.Map;

public class ContentManager {

    public final ViewCache cache;
    public final Container container;
    public final CanvasParent listener;
    public final AdState config;
    public final ViewPool viewPool;
    public PageLayoutBuilder current;

    public ContentManager(Context context, AdState config, CanvasParent listener, WaxService service, ViewPool viewPool) {
        this.cache = new ViewCache();
        this.listener = listener;
        this.config = config;
        this.viewPool = viewPool;
        // The container is built before the builder because the builder takes it.
        this.container = new Container(context, listener, this.cache, config, service);
        this.current = new PageLayoutBuilder(this.container, config, viewPool);
        ValueHelper.logDebugMessage(new StringBuilder(StringDecoder.decode(81227)).append(config.id).toString());
    }

    /**
     * Unlike reset, clear runs no lifecycle actions and keeps the released builder as current.
     */
    public void clear() {
        Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(81228));
        this.container.adClickListeners.clear();
        this.cache.views.clear();
        this.current.release();
    }

    public void addListener(AdClickListener listener) {
        if (listener != null) {
            this.container.adClickListeners.add(listener);
        }
    }

    public void releaseVisible() {
        String tag = StringDecoder.decode(2686);
        String str = StringDecoder.decode(81229);
        Logger4.logInfo(tag, str);
        PageLayoutBuilder current = this.current;
        LifecycleActions actions = current.container.lifecycleActions;
        if (actions != null) {
            int[] ids = actions.visibleReleaseIds;
            if (ids.length > 0) {
                for (int id : ids) {
                    current.container.actionHandler.run(id);
                }
            }
        }
    }

    public void releaseCached() {
        String tag = StringDecoder.decode(2686);
        String str = StringDecoder.decode(81230);
        Logger4.logInfo(tag, str);
        PageLayoutBuilder current = this.current;
        LifecycleActions actions = current.container.lifecycleActions;
        if (actions != null) {
            int[] ids = actions.cachedReleaseIds;
            if (ids.length > 0) {
                for (int id : ids) {
                    current.container.actionHandler.run(id);
                }
            }
        }
    }

    public void refresh() {
        String tag = StringDecoder.decode(2686);
        Logger4.logInfo(tag, StringDecoder.decode(81231));
        PageLayoutBuilder current = this.current;
        Logger4.logInfo(tag, new StringBuilder(StringDecoder.decode(81232)).append(System.currentTimeMillis()).toString());
        // The page and overlay data are applied to the render state before the refresh actions
        // run.
        current.renderState.pageState.apply(current.container.pageData);
        current.renderState.overlayState.apply(current.container.overlayData);
        LifecycleActions actions = current.container.lifecycleActions;
        if (actions != null) {
            int[] ids = actions.refreshIds;
            if (ids.length > 0) {
                for (int id : ids) {
                    current.container.actionHandler.run(id);
                }
            }
        }
    }

    /**
     * The steps run in this order: cached views are dropped, the reset actions run against the old
     * builder's container, and the old builder is released. Only then is a new builder made on the
     * same container, config and view pool.
     */
    public void reset() {
        Logger4.logInfo(StringDecoder.decode(2686), StringDecoder.decode(81233));
        this.cache.views.clear();
        PageLayoutBuilder current = this.current;
        LifecycleActions actions = current.container.lifecycleActions;
        if (actions != null) {
            int[] ids = actions.resetIds;
            if (ids.length > 0) {
                for (int id : ids) {
                    current.container.actionHandler.run(id);
                }
            }
        }
        current.release();
        this.current = new PageLayoutBuilder(this.container, this.config, this.viewPool);
    }

    /**
     * Walks the map in its iteration order and returns the first config that has a root view and a
     * child view for the position, paired with that child. An empty map or no match gives null.
     */
    public static Pair<TaskConfig, View> findViewForPosition(Map<Integer, TaskConfig> viewMap, int position) {
        for (Map.Entry<Integer, TaskConfig> entry : viewMap.entrySet()) {
            TaskConfig config = entry.getValue();
            if (config != null && config.getRootView() != null) {
                View foundView = config.getChildView(position);
                if (foundView != null) {
                    return new Pair<>(config, foundView);
                }
            }
        }

        return null;
    }
}
