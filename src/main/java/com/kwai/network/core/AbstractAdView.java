/*
 * Provides the common base for ad views that pair a layout model with a shared ViewParams bundle
 * and their own geometry: size, bounds and position. Subclasses supply attaching, start, stop,
 * resize and release. Layout data moves two ways. setLayoutState copies scale, size and bounds
 * from a given state into this view. createLayoutState hands out a live state whose size and
 * bounds pass through ValueHelper with the shadow style. layoutWithOffsets sums per-child offsets
 * up the parent chain to place the view, then builds the shadow container. attachAll fixes the
 * attach order, and services are looked up through the params' serviceHost.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAdView<T extends BaseModel> implements GestureHandler.StateListener, AdLayout {
    public final ViewParams<T> config;
    public FrameLayout container;

    /**
     * setLayoutState clears this to null, and getPosition returns it.
     */
    public LayoutState position = null;
    public final Rect bounds = new Rect();
    public final Dimension size = new Dimension();
    public ShadowView     shadowView = null;
    public ParentView<?> parent = null;

    public AbstractAdView(ViewParams<T> context) {
        this.config = context;
        this.container = null;
        this.shadowView = null;
    }

    public abstract void attachTo(ViewGroup container);
    public abstract void onStart();
    public abstract void onStop();
    public abstract void updateSize(int width, int height);
    public abstract void onRelease();

    /**
     * Copies values into the existing size and bounds objects instead of replacing them, so
     * anything already holding those references sees the new geometry, including the state from
     * createLayoutState. A null state leaves the geometry and scale as they were but still clears
     * position.
     */
    public void setLayoutState(LayoutState state) {
        if (state != null) {
            this.config.context.scale = state.getScale();

            Dimension newSize = state.getSize();
            Rect newRect = state.getBounds();
            this.size.width = newSize.width;
            this.size.height = newSize.height;
            this.bounds.left = newRect.left;
            this.bounds.top = newRect.top;
            this.bounds.right = newRect.right;
            this.bounds.bottom = newRect.bottom;
        }
        this.position = null;
    }

    public <Service> Service getService(Class<Service> serviceClass) {
        // The cast requires serviceHost to be a ServiceContainer; any other Theme fails with
        // ClassCastException.
        return ((ServiceContainer) config.serviceHost).getService(serviceClass);
    }

    public boolean onOptionalEvent(String event, List<Integer> targetIds, TaskEnvelope envelop) {
        return false;
    }

    /**
     * True when any id in the list equals adInfo.id. For example, [3, 7] with id 7 gives true. A
     * list that ValueHelper.isNotEmpty rejects gives false.
     */
    public final boolean containsTargetId(List<Integer> arr) {
        if (ValueHelper.isNotEmpty(arr)) {
            for (Integer i : arr) {
                if (i == this.config.adInfo.id) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onBindItems(List<ItemList.Item> items) {
    }

    /** The layout pass after updateSize: a container places its children (ParentView.offsets) and lays them out in turn. */
    public void layoutChildren() {
    }
    @Override
    public LayoutState getPosition() {
        return position;
    }

    @Override
    public LayoutState createLayoutState() {
        // The getters read the fields at call time, not when the state is created. Later changes
        // to size, bounds, scale or shadow style therefore show through the same state object.
        return new LayoutState() {
            @Override
            public Dimension getSize() {
                return ValueHelper.mergeDimension(size, config.context.shadowStyle);
            }

            @Override
            public float getScale() {
                return config.context.scale;
            }

            @Override
            public Rect getBounds() {
                return ValueHelper.expandRect(bounds, config.context.shadowStyle);
            }
        };
    }

    /**
     * Attaches the shadow view into this.container, not the argument. It does nothing until
     * layoutWithOffsets has created shadowView.
     */
    public void applyShadow(ViewGroup container) {
        if (shadowView != null) {
            ValueHelper.attachView(this, this.container, shadowView);
        }
    }

    public void onPostAttach(ViewGroup container) {
    }

    /**
     * The shadow goes in before the subclass attaches its own view, and the post-attach hook runs
     * last.
     */
    public final void attachAll(ViewGroup container) {
        applyShadow(container);
        attachTo(container);
        onPostAttach(container);
    }

    /**
     * Bounds left/top become the summed offsets up to the first root parent, or to the end of the
     * chain. Right/bottom become the space left in that last parent. For example, offset (10, 20)
     * in A plus A's offset (5, 5) in root R gives left 15 and top 25. With R width 300 and view
     * width 100, right is 300 - (15 + 100) = 185. A view with no parent gets left/top 0 and keeps
     * its old right/bottom.
     */
    public void layoutWithOffsets() {
        int left = 0;
        int top = 0;

        Dimension size = this.size;
        Rect bounds = this.bounds;
        AbstractAdView<T> c = this;
        ParentView p = null;

        while (c.parent != null) {
            p = c.parent;

            // A child with no recorded offset is treated as placed at (0, 0).
            Offset offset = (Offset) p.offsets.get(c);
            if (offset == null) {
                offset = new Offset(0, 0);
            }
            left += offset.left;
            top += offset.top;

            if (p.isRoot) {
                break;
            } else {
                c = p;
            }
        }
        bounds.left = left;
        bounds.top = top;

        if (p != null) {
            // Clamped at 0, so a child wider or taller than the parent gets a zero margin rather
            // than a negative one.
            bounds.right = Math.max(p.size.width - (bounds.left + size.width), 0);
            bounds.bottom = Math.max(p.size.height - (bounds.top + size.height), 0);
        }
        ShadowStyle shadow = config.context.shadowStyle;
        Context context = config.adInfo.context;
        if (shadow != null) {
            // The container and shadow view are created on first need and reused on later layouts.
            // Height adds blur + |offsetY| on each side: height 100, blur 8 and offsetY -4 give
            // 124.
            this.container = (this.container == null) ? new FrameLayout(context) : this.container;
            this.shadowView = (this.shadowView == null) ? new ShadowView(context) : this.shadowView;
            ValueHelper.setFixedSize(this.container,
                    size.width + 2 * SpacingUtils.horizontalInset(shadow),
                    size.height + 2 * (shadow.blurRadius + Math.abs(shadow.offsetY)));
            ValueHelper.setMatchParent(this.shadowView);
            this.shadowView.setShadow(shadow);
        } else {
            // Without a shadow style, only a debug line is logged; any container and shadow view
            // from an earlier layout stay as they are.
            ValueHelper.logDebug(((ServiceContainer) config.serviceHost).getService(Logger2.class),
                    StringDecoder.d(2862) + config.adInfo.id + StringDecoder.d(30726));
        }
    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * INVISIBLE keeps the view's layout space. Nothing happens while getView returns null, which
     * the base class always does.
     */
    public void updateVisibility() {
        View view = getView();
        if (view != null) {
            view.setVisibility(this.config.context.hidden ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Shared bundle of model, layout config, view info and service host handed to a view. The
     * children list is created once per instance, and the final field is never reassigned.
     */
    public static class ViewParams<T extends BaseModel> {
        public T context;
        public ViewInfo style;
        public LayoutConfig layoutConfig;
        public com.kwai.network.core.ViewConfig adInfo;
        public final List<ChildItem> children;
        public ViewListener listener;
        public ViewState state;
        public Theme serviceHost;
        public T data;
        /** Plain, read by TrackDispatcher: the view's track events and what they are reported with. */
        public TrackSet tracks;
        /** The built view, set once NodeBuilderRegistry has created it (TrackDispatcher hands it to the track listener). */
        public final ViewHolder holder = new ViewHolder();
        /** Plain, set by NodeBuilderRegistry: the node's insets (dp) and border. */
        public RectF insets;
        public BorderStyle border;

        public ViewParams(T context, LayoutConfig layoutConfig, com.kwai.network.core.ViewConfig adInfo, Theme serviceHost) {
            this.context = context;
            this.layoutConfig = layoutConfig;
            this.adInfo = adInfo;
            this.serviceHost = serviceHost;
            this.children = new ArrayList<>();
        }
    }
}
