/*
 * Base for an ad view that lazily builds its content from a layout spec and shows it inside a
 * FrameLayout owned by this object. The container starts invisible. setVisibility drives the
 * lifecycle: it calls the prepare or hide hooks and the TaskConfig show or dismiss defaults, posts
 * the configured show or hide action ids on the host's event bus, and on show attaches the content
 * through attachView. attachView calls createView, which builds a render tree from the feed
 * header's layout spec and the host's services, then places the resulting view as the container's
 * only child. The host Container supplies the context, tracker, event bus, canvas size and
 * services.
 */
package com.kwai.network.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;

import java.util.HashMap;

/**
 * 渲染基类
 */
public abstract class BaseAdView2 implements TaskConfig {

    /**
     * Root view returned to callers; content is added here as its single child.
     */
    public final FrameLayout container;
    public final FeedItem adInfo;
    public final Context context;
    public final Container host;
    /**
     * Null until createView succeeds; stays null when there is no layout spec.
     */
    public View contentView;
    /**
     * -1 means no id has been generated yet; see getViewId.
     */
    public int viewId = -1;
    /**
     * Last visibility applied; -1 makes the first setVisibility call always run, even with
     * INVISIBLE.
     */
    public int visibility = -1;
    /**
     * Cleared after the first show that has content, so the first-show mark is sent once.
     */
    public boolean needsReport = true;

    public BaseAdView2(Container animationTarget, FeedItem feedItem) {
        context = animationTarget.context;
        host = animationTarget;
        adInfo = feedItem;
        container = new FrameLayout(context);
        // Hidden until setVisibility(View.VISIBLE) runs.
        container.setVisibility(View.INVISIBLE);
    }

    /**
     * Logs the container's position and size, then passes them to the listener in x, y, width,
     * height order.
     */
    private void applyBounds(LayoutListener layoutListener) {
        String message = new StringBuilder(StringDecoder.decode(30535)).append(adInfo.kind)
                .append(StringDecoder.decode(30536)).append(container.getY())
                .append(StringDecoder.decode(30537)).append(container.getX())
                .append(StringDecoder.decode(30538)).append(container.getWidth())
                .append(StringDecoder.decode(30539)).append(container.getHeight())
                .toString();
        Logger4.logInfo(StringDecoder.decode(2686), message);
        layoutListener.onLayoutChanged(container.getX(), container.getY(), container.getWidth(), container.getHeight());
    }

    @Override
    public void setVisibility(int i) {
        // Repeated calls with the same value do nothing, so hooks and action events fire once per
        // change.
        if (visibility == i) {
            return;
        }
        // The tracker is marked before onPrepare and before the container becomes visible.
        if (i == View.VISIBLE) {
            host.tracker.markVisible(adInfo.kind);
        }
        if (i == View.VISIBLE) {
            onPrepare();
        } else {
            onHide();
        }
        container.setVisibility(i);
        if (i == View.VISIBLE) {
            TaskConfig.super.onShow();
            FeedBody actionConfig = adInfo.body;
            if (actionConfig != null) {
                int[] showActions = actionConfig.showActions;
                // Nothing is posted when there is no body or its show action list is null or
                // empty.
                if (showActions != null && showActions.length > 0) {
                    ItemIds event = null;
                    if (showActions.length > 0) {
                        event = new ItemIds();
                        event.ids = showActions;
                    }
                    host.eventBus.notifyListeners(ItemIds.class, event);
                }
            }
        } else {
            TaskConfig.super.onDismiss();
            FeedBody actionConfig = adInfo.body;
            if (actionConfig != null) {
                int[] hideActions = actionConfig.hideActions;
                if (hideActions != null && hideActions.length > 0) {
                    ItemIds event = null;
                    if (hideActions.length > 0) {
                        event = new ItemIds();
                        event.ids = hideActions;
                    }
                    host.eventBus.notifyListeners(ItemIds.class, event);
                }
            }
        }
        // The view is attached after the container is visible and the show events are posted; the
        // time spent in attachView is logged as the difference of two clock readings.
        if (i == View.VISIBLE) {
            long currentTimeMillis = System.currentTimeMillis();
            String prefix = StringDecoder.decode(30540);
            Logger4.logInfo(StringDecoder.decode(2686),
                    new StringBuilder(prefix).append(adInfo.kind)
                            .append(StringDecoder.decode(30541)).append(currentTimeMillis)
                            .toString());
            attachView();
            Logger4.logInfo(StringDecoder.decode(2686),
                    new StringBuilder(prefix).append(adInfo.kind)
                            .append(StringDecoder.decode(30542)).append(System.currentTimeMillis() - currentTimeMillis)
                            .toString());
            // First show is recorded only once content exists; if the spec was missing, a later
            // show retries attachView and can still record it.
            if (needsReport && contentView != null) {
                host.tracker.markFirstShow(adInfo.kind);
                needsReport = false;
            }
        }
        // Stored last, so the early-return check compares against the value from the previous
        // completed call.
        visibility = i;

    }

    @Override
    public void setLayoutListener(final LayoutListener layoutListener) {
        // Builds and attaches content first, so the posted task reads the bounds of a container
        // that already holds it.
        attachView();
        // Posted so the bounds are read later on the UI thread rather than right away, when the
        // container may not yet be laid out.
        container.post(new Runnable() {
            public void run() {
                applyBounds(layoutListener);
            }
        });
    }

    @Override
    public View getRootView() {
        return container;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public String getTag() {
        return adInfo.label;
    }

    @Override
    public int getId() {
        return adInfo.kind;
    }

    @Override
    public int getViewId() {
        // Generates an id once and sets it on the container; later calls return the container's
        // current id.
        if (viewId == -1) {
            viewId = View.generateViewId();
            container.setId(viewId);
        }
        return container.getId();
    }

    public final void attachView() {
        createView();
        // Skips when the container already holds a child or nothing was built, so the content is
        // added at most once.
        if (container.getChildCount() > 0 || contentView == null) {
            return;
        }
        // A view can have only one parent, so it is removed from any previous ViewGroup before
        // being added here.
        if (contentView.getParent() != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        container.addView(contentView);
    }

    /**
     * Builds only once while a view exists. With no layout spec the view stays null and the next
     * call tries again. Assumes this object is a ViewTask; any other subclass fails the
     * cast.
     */
    public void createView() {
        if (contentView != null) {
            return;
        }
        ViewTask adView = (ViewTask) this;
        FeedHeader layoutHolder = adView.adInfo.header;
        View view = null;
        LayoutSpec spec;
        // A missing header and a missing spec both leave spec null, which skips building and
        // leaves contentView null.
        if (layoutHolder == null || (spec = layoutHolder.spec) == null) {
            spec = null;
        }
        if (spec != null) {
            Container target = adView.host;
            WaxService services = target.service;
            // The render tree is sized to the host's canvas, not to the container.
            int canvasWidth = target.viewHost.getCanvasWidth();
            int canvasHeight = adView.host.viewHost.getCanvasHeight();

            TaskState taskState = new TaskState();
            taskState.spec = spec;
            taskState.width = canvasWidth;
            taskState.height = canvasHeight;
            // Services the render tree looks up by type
            ((ServiceContainer) taskState.services).register(ViewCallback.class, services.viewCallback);
            ((ServiceContainer) taskState.services).register(TrackListener.class, services.eventService);
            ((ServiceContainer) taskState.services).register(ImageLoader.class, services.resourceService);
            ((ServiceContainer) taskState.services).register(EventReporter.class, services.metricsReporter);
            ((ServiceContainer) taskState.services).register(LinkClickListener.class, services.actionService);
            ((ServiceContainer) taskState.services).register(Logger2.class, services.logger);
            // Render state is stored on the view before building, so it is set even if the build
            // step below is skipped.
            adView.renderState = taskState;
            Context buildViewContext = adView.context;
            if (taskState.spec == null) {
                ValueHelper.logWarning(((ServiceContainer) taskState.services).getService(Logger2.class),
                        StringDecoder.decode(30543));
            } else {
                Dimension dimension = new Dimension();
                dimension.width = taskState.width;
                dimension.height = taskState.height;
                long currentTimeMillis = System.currentTimeMillis();
                HashMap hashMap = new HashMap<>();
                // Services are registered before building so node builders can look them up;
                // buildNode fills hashMap, which then backs the LayerProvider.
                taskState.rootNode = new NodeBuilderRegistry().buildNode(buildViewContext, taskState.services,
                        dimension, taskState.spec, hashMap);
                ((ServiceContainer) taskState.services).register(LayerProvider.class, new MapNodeIndex(hashMap));
                ((ServiceContainer) taskState.services).register(NodeService.class, new DefaultNodeService());
                // Build time in milliseconds is reported through the registered EventReporter and
                // also stored on the root node.
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                EventReporter reporter = ((ServiceContainer) taskState.services).getService(EventReporter.class);
                ValueHelper.reportDuration(StringDecoder.decode(30544), reporter, elapsed);
                ValueHelper.setLayerTime(taskState.rootNode, elapsed);
                // The Android view is made from the built root node; whether it is non-null is
                // logged below.
                view = new ViewFactory().createView(buildViewContext, taskState.rootNode);
            }
            String message = new StringBuilder(StringDecoder.decode(30545)).append(view != null).toString();
            Logger4.logInfo(StringDecoder.decode(2686), message);
        }
        this.contentView = view;
    }
}
