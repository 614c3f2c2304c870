/*
 * Wraps an optional renderer inside a FrameLayout container and, when click nodes or a style are
 * configured, overlays a transparent touch view wired to gesture handling. onStart adds and starts
 * the renderer and binds its nodes. updateSize lets the renderer size itself and copies the
 * result, and attachTo puts the container into the parent and the renderer into the container.
 * onBind creates the overlay, and onPostAttach acts only once that overlay exists: it adds the
 * overlay to the container and attaches a GestureHandler to it.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringTable;

import java.util.List;

public class FrameLayoutPresenter extends ViewLayer<FrameLayoutPresenter.FrameLayoutState> {

    public View view = null;

    /**
     * This field initializer runs after the super constructor returns, so it relies on
     * super(presenterCtx) having already set config.
     */
    public final FrameLayout container = new FrameLayout(config.adInfo.context);

    public FrameLayoutPresenter(AbstractAdView.ViewParams<FrameLayoutState> presenterCtx) {
        super(presenterCtx);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void updateSize(int maxWidth, int maxHeight) {
        // The two branches size the presenter differently. With a renderer, the size is whatever
        // renderer.updateSize stored in renderer.size, so that call must set it before the copy
        // below. Without one, the width and height specs clamped against the maximum give the size
        // directly.
        AbstractAdView.ViewParams<FrameLayoutState> ctx = config;
        AbstractAdView renderer = ctx.context.renderer;
        int width;
        int height;
        if (renderer != null) {
            int limitedWidth = ValueHelper.clampSize(maxWidth, ctx.layoutConfig.maxWidth);
            int limitedHeight = ValueHelper.clampSize(maxHeight, ctx.layoutConfig.maxHeight);
            // 判断是否有设置固定的广告物料尺寸
            boolean hasFixedWidth = ValueHelper.isNonNegative(ctx.layoutConfig.widthSpec);
            boolean hasFixedHeight = ValueHelper.isNonNegative(ctx.layoutConfig.heightSpec);
            // 根据设置的固定广告物料尺寸和广告最大尺寸确定 renderer 的尺寸
            renderer.updateSize(
                    hasFixedWidth ? ValueHelper.clampSize(maxWidth, ctx.layoutConfig.widthSpec) : limitedWidth,
                    hasFixedHeight ? ValueHelper.clampSize(maxHeight, ctx.layoutConfig.heightSpec) : limitedHeight
            );
            // 取 renderer 的尺寸为当前presenter的实际尺寸
            size.width = renderer.size.width;
            size.height = renderer.size.height;
        } else {
            // 计算实际的宽高
            width = ValueHelper.clampFieldId(ctx.layoutConfig.widthSpec, ctx.layoutConfig.widthSpec, maxWidth);
            height = ValueHelper.clampFieldId(ctx.layoutConfig.heightSpec, ctx.layoutConfig.heightSpec, maxHeight);
            size.width = width;
            size.height = height;
        }

    }

    @Override
    public void attachTo(ViewGroup parentView) {
        final AbstractAdView<?> renderer = config.context.renderer;
        // The container goes into the parent before the renderer's views are added to it, and with
        // no renderer the container stays empty here.
        ValueHelper.attachView(this, parentView, container);
        if (renderer != null) {
            renderer.attachAll(container);
        }
    }

    /**
     * For both onStart and onEnd, the restore flag passed to the base is always true, whatever
     * argument arrives.
     */
    @Override
    public void onStart(boolean isRestore) {
        super.onStart(true);
    }

    @Override
    public void onEnd(boolean isRestore) {
        super.onEnd(true);
    }

    @Override
    public void onPostAttach(ViewGroup parentView) {
        // Nodes, a style or child actions each call for gesture wiring, but all of them need the
        // overlay view. onBind creates that view only for nodes or a style, so children alone
        // attach nothing.
        final boolean hasListener = ValueHelper.isNotEmpty(config.context.nodes);
        AbstractAdView.ViewParams<FrameLayoutState> ctx = config;
        final boolean hasStyle = ctx.style != null;
        final boolean hasChild = ctx.children.size() > 0;
        if ((hasStyle || hasListener || hasChild) && view != null) {
            final Logger2 logger = ((ServiceHost) ctx.serviceHost).getService(Logger2.class);
            final LinkClickListener ext = ((ServiceHost) ctx.serviceHost).getService(LinkClickListener.class);
            // 把可点击视图添加到container中
            ValueHelper.attachView(this, container, view);
            // One handler gathers every configured behaviour: a logging state listener for nodes,
            // a GestureActionHandler for the style, and one DownloadStatusListener for each child
            // with a non-null action. The handler is then attached to the overlay.
            GestureHandler handler = new GestureHandler(ctx.adInfo, logger);
            if (hasListener) {
                handler.stateListener = new LoggingListener(logger, ctx.adInfo, this);
            }
            if (hasStyle) {
                handler.config = new GestureActionHandler(ctx.adInfo, logger, ctx.style, ext);
            }
            if (hasChild) {
                for (ChildItem child : ctx.children) {
                    if (child.action != null) {
                        handler.addCallbacks(new DownloadStatusListener(child.action, ctx.adInfo, logger, ext));
                    }
                }
            }
            handler.attach(view);
        }
    }

    @Override
    public View getContentView() {
        // A wrapper layout (the shadow's container), once set, replaces the container as the content view.
        return super.container != null ? super.container : container;
    }

    /**
     * The renderer must be added as a child before it starts (its load and show are the view
     * base's one start). Items are bound only when the list is non-empty. Without a renderer
     * nothing loads and only a warning is logged.
     */
    @Override
    public void onStart() {
        AbstractAdView.ViewParams<FrameLayoutState> ctx = config;
        AbstractAdView s = ctx.context.renderer;
        if (s != null) {
            addChild(s);
            s.onStart();
            List<ItemList.Item> temp = config.context.nodes;
            if (ValueHelper.isNotEmpty(temp)) {
                onBindItems(temp);
            }
        } else {
            ValueHelper.logWarning(((ServiceHost) ctx.serviceHost).getService(Logger2.class),
                    StringTable.get(2862) + ctx.adInfo.id + StringTable.get(70322));
        }
    }

    @Override
    public void onStop() {
        // Stopping only forwards to the renderer, and the overlay and its gesture handler stay in
        // place.
        AbstractAdView s = config.context.renderer;
        if (s != null) {
            s.onStop();
        }
    }

    @Override
    public FrameLayoutState createModel() {
        return new FrameLayoutState();
    }

    @Override
    public void applyPadding() {
        // Padding is applied to the container, so it insets both the renderer and the overlay.
        ValueHelper.applyPadding(container, config.layoutConfig.padding);
    }

    @Override
    public ViewGroup getViewInternal() {
        return container;
    }

    @Override
    public void onBind() {
        AbstractAdView.ViewParams<FrameLayoutState> ctx = config;
        final Context context = ctx.adInfo.context;
        final boolean hasClick = ValueHelper.isNotEmpty(ctx.context.nodes);
        final boolean hasStyle = ctx.style != null;
        // 没有设置属性和监听器
        if (!hasClick && !hasStyle) {
            ValueHelper.logDebug(((ServiceHost) ctx.serviceHost).getService(Logger2.class),
                    StringTable.get(2862) + ctx.adInfo.id + StringTable.get(70323));
        } else {
            // An existing overlay is reused across repeated binds and given the presenter's
            // current size, so size must already be computed. The transparent background keeps it
            // invisible over the renderer.
            View temp = view != null ? view : new View(context);
            view = temp;
            ValueHelper.setFixedSize(temp, size.width, size.height);
            view.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * This is the model type returned by createModel, and it carries a renderer and a node list.
     */
    public static final class FrameLayoutState extends BaseModel {
        public AbstractAdView<?> renderer;
        public List<ItemList.Item> nodes;
    }

}
