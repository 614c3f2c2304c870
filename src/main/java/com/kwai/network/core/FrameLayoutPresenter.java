package com.kwai.network.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringTable;

import java.util.List;

/**
 * Hosts an optional renderer inside a FrameLayout container. When the state has nodes or a style
 * is set, it also puts a transparent view on top that carries the gesture handling.
 */
public class FrameLayoutPresenter extends ViewLayer {

    public View view = null;

    /**
     * This field initializer runs after the super constructor returns, so it relies on
     * super(presenterCtx) having already set presenterContext.
     */
    public final FrameLayout container = new FrameLayout(presenterContext.config.context);

    public FrameLayoutPresenter(AbstractAdView.PresenterContext presenterCtx) {
        super(presenterCtx);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * With a renderer, the renderer decides the size and this presenter copies it. Without one,
     * the size comes only from the fixed values in layoutConfig and the max arguments.
     */
    @Override
    public void updateSize(int maxWidth, int maxHeight) {
        AbstractAdView.PresenterContext<FrameLayoutState> ctx = presenterContext;
        AbstractAdView renderer = ctx.state.renderer;
        int width;
        int height;
        if (renderer != null) {
            int limitedWidth = ViewUtils.clampIndex(maxWidth, ctx.layoutConfig.maxWidth);
            int limitedHeight = ViewUtils.clampIndex(maxHeight, ctx.layoutConfig.maxHeight);
            // 判断是否有设置固定的广告物料尺寸
            boolean hasFixedWidth = ViewUtils.isNonNegative(ctx.layoutConfig.fixedWidth);
            boolean hasFixedHeight = ViewUtils.isNonNegative(ctx.layoutConfig.fixedHeight);
            // 根据设置的固定广告物料尺寸和广告最大尺寸确定 renderer 的尺寸
            renderer.updateSize(
                    hasFixedWidth ? ViewUtils.clampSize(maxWidth, ctx.layoutConfig.fixedWidth) : limitedWidth,
                    hasFixedHeight ? ViewUtils.clampSize(maxHeight, ctx.layoutConfig.fixedHeight) : limitedHeight
            );
            // 取 renderer 的尺寸为当前presenter的实际尺寸
            size.width = renderer.size.width;
            size.height = renderer.size.height;
        } else {
            // 计算实际的宽高
            width = ViewUtils.clampFieldId(ctx.layoutConfig.fixedWidth, ctx.layoutConfig.fixedWidth, maxWidth);
            height = ViewUtils.clampFieldId(ctx.layoutConfig.fixedHeight, ctx.layoutConfig.fixedHeight, maxHeight);
            size.width = width;
            size.height = height;
        }

    }

    @Override
    public void attachTo(ViewGroup parentView) {
        // The container joins the parent before the renderer's views join the container.
        final AbstractAdView<?> renderer = ((FrameLayoutState) presenterContext.state).renderer;
        ValueHelper.attachView(this, parentView, container);
        if (renderer != null) {
            renderer.attachAll(container);
        }
    }

    @Override
    public void onStart(boolean isRestore) {
        // The base always receives true here, whatever the caller passes; onEnd does the same.
        super.onStart(true);
    }

    @Override
    public void onEnd(boolean isRestore) {
        super.onEnd(true);
    }

    /**
     * Adds the overlay view only if onBind created it and there is a style, a listener or a child.
     * If the renderer is already in the container, the overlay is added after it, so the
     * FrameLayout draws it on top and it receives touches first.
     */
    @Override
    public void onPostAttach(ViewGroup parentView) {
        final boolean hasListener = ValueHelper.isNotEmpty(((FrameLayoutState) presenterContext.state).nodes);
        AbstractAdView.PresenterContext<FrameLayoutState> ctx = presenterContext;
        final boolean hasStyle = ctx.style != null;
        final boolean hasChild = ctx.children.size() > 0;
        if ((hasStyle || hasListener || hasChild) && view != null) {
            final Logger2 logger = ((ServiceHost) ctx.serviceHost).getService(Logger2.class);
            final ServiceHost ext = ((ServiceHost) ctx.serviceHost).getService(ServiceHost.class);
            // 把可点击视图添加到container中
            ValueHelper.attachView(this, container, view);
            GestureHandler handler = new GestureHandler(ctx.config, logger);
            if (hasListener) {
                handler.stateListener = new LoggingListener(logger, ctx.config, this);
            }
            if (hasStyle) {
                handler.loadTask = new LoadTask(ctx.style, ctx.config, logger, ext);
            }
            if (hasChild) {
                // Children without an action add no callback.
                for (ChildConfig child : ctx.children) {
                    if (child.action != null) {
                        handler.addCallbacks(new DownloadStatusListener(child.action, ctx.config, logger, ext));
                    }
                }
            }
            // Attached last, so the handler is complete when it is bound to the view.
            handler.attach(view);
        }
    }

    @Override
    public View getContentView() {
        // A wrapper layout, once set, replaces the container as the content view.
        return wrapperLayout != null ? wrapperLayout : container;
    }

    /**
     * The renderer must be added as a child before its own load and show calls. Items are bound
     * only when the list is non-empty. Without a renderer nothing loads and only a warning is
     * logged.
     */
    @Override
    public void onLoad() {
        AbstractAdView.PresenterContext<FrameLayoutState> ctx = presenterContext;
        AbstractAdView s = ctx.state.renderer;
        if (s != null) {
            addChild(s);
            s.onLoad();
            s.onShow();
            List<NodeModel.Item> temp = ((FrameLayoutState) presenterContext.state).nodes;
            if (ValueHelper.isNotEmpty(temp)) {
                onBindItems(temp);
            }
        } else {
            ViewUtils.logWarning(((ServiceHost) ctx.serviceHost).getService(Logger2.class),
                    StringTable.get(2862) + ctx.config.name + StringTable.get(70322));
        }
    }

    @Override
    public void onDetach() {
        AbstractAdView s = ((FrameLayoutState) presenterContext.state).renderer;
        if (s != null) {
            s.onHide();
        }
    }

    @Override
    public BaseModel createState() {
        return new FrameLayoutState();
    }

    @Override
    public ViewGroup getViewInternal() {
        return container;
    }

    /**
     * Reuses an existing view across binds. The view takes the current size, so updateSize must
     * run before this. A ColorDrawable of 0 is fully transparent, so the view catches touches
     * without hiding the content below.
     */
    @Override
    public void onBind() {
        AbstractAdView.PresenterContext<FrameLayoutState> ctx = presenterContext;
        final Context context = ctx.config.context;
        final boolean hasClick = ValueHelper.isNotEmpty(ctx.state.nodes);
        final boolean hasStyle = ctx.style != null;
        // 没有设置属性和监听器
        if (!hasClick && !hasStyle) {
            ValueHelper.logDebug(((ServiceHost) ctx.serviceHost).getService(Logger2.class),
                    StringTable.get(2862) + ctx.config.name + StringTable.get(70323));
        } else {
            View temp = view != null ? view : new View(context);
            view = temp;
            ValueHelper.setFixedSize(temp, size.width, size.height);
            view.setBackground(new ColorDrawable(0));
        }
    }

    public static final class FrameLayoutState extends BaseModel {
        public AbstractAdView<?> renderer;
        public List<NodeModel.Item> nodes;
    }

}
