/*
 * Hosts one native web view for an express ad, drives its render and passes the outcome to a
 * RenderCallback. The constructor, either at once or through initWebViewLazy, asks WebViewManager
 * for a view from the secondary or default pool that the model picks, builds a new one when none
 * is free, and records which case happened in fromPool. render then loads jsContent into a new
 * view, or only runs a short script in a pooled one. The page's answer arrives in onRenderResult,
 * which sets renderReady and, on the main thread, sizes the view and reports success or failure.
 * release later returns the view to its pool if the last render succeeded and destroys it
 * otherwise, so render, onRenderResult and release share renderReady and fromPool.
 */
package com.bytedance.sdk.component.adexpress.webviewpool;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.InteractionListener;
import com.bytedance.sdk.component.adexpress.core.data.GlobalInfo;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.render.DynamicClickListener;
import com.bytedance.sdk.component.adexpress.render.DynamicRender;
import com.bytedance.sdk.component.adexpress.render.RenderCallback;
import com.bytedance.sdk.component.adexpress.render.RenderResult;
import com.bytedance.sdk.component.adexpress.render.RenderResultListener;
import com.bytedance.sdk.component.adexpress.theme.ThemeListener;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;
import com.bytedance.sdk.component.utils.ActivityUtils2;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Subclasses supply setRenderTimeout and onRelease, and may override onPrepare, onShown and
 * getRenderType; render type 0 and 9 change how results are checked and how the view is sized.
 */
public abstract class BaseExpressView implements DynamicRender<View>, RenderResultListener, InteractionListener, ThemeListener {

    /**
     * True when the web view came from WebViewManager. render uses it to choose between a full
     * content load and a short script, and it is also handed to the render tracker.
     */
    protected boolean fromPool = false;
    /**
     * Success flag of the latest render result. renderAd and release read it to choose between
     * reporting success or pooling the view, and destroying it.
     */
    protected boolean renderReady;
    /**
     * Hash of the hosting activity, captured in prepare. Zero means none was found, and
     * onActivityDestroy then never releases.
     */
    private int activityHash;
    /**
     * Passed to setRenderTimeout only after a render succeeds.
     */
    protected int renderTimeout = 8;
    /**
     * Guards release so its body runs at most once per instance.
     */
    protected AtomicBoolean released = new AtomicBoolean(false);
    protected NativeWebView expressView;
    private ActionCallback model;
    private String sceneKey;
    private Context context;
    private DynamicClickListener clickListener;
    protected JSONObject extraJson;
    private String jsContent;
    /**
     * When true, a render whose result was ready is still reported as a failure, but the view is
     * not destroyed in renderAd.
     */
    private boolean reuseDisabled;
    /**
     * Written by render and read from onRenderResult, which may run on another thread; volatile
     * makes the write visible there.
     */
    private volatile RenderCallback listener;

    /**
     * Registers for theme changes before getting a web view. In the eager path, if the pool has
     * nothing and the holder's context is null, expressView stays null and a later render fails
     * with code 102.
     */
    public BaseExpressView(Context context, ActionCallback model, ThemeStatusBroadcastReceiver themeStatusBroadcastReceiver) {
        this.context = context;
        this.model = model;
        this.sceneKey = model.getSceneKey();
        themeStatusBroadcastReceiver.registerListener(this);
        // The lazy path may fill in a missing context from the holder and chooses the scene of a
        // new view from the pool choice.
        if (AdContextHolder.isLazyInit()) {
            initWebViewLazy();
        } else {
            expressView = obtainWebView();
            if (expressView == null) {
                Log.d(StringDecoder.decode(27322), StringDecoder.decode(27323));
                if (AdContextHolder.getContext() != null) {
                    expressView = new NativeWebView(AdContextHolder.getContext(), NativeWebView.WebViewScene.DEFAULT);
                }
            } else {
                // A pooled view makes render skip the full jsContent load.
                fromPool = true;
                Log.d(StringDecoder.decode(27322), StringDecoder.decode(27324));
            }
        }
    }

    /**
     * The secondary pool maps to obtainView and the default pool to obtainCachedView. Either may
     * return null when its list is empty or when only a reserved last view is left.
     */
    private NativeWebView obtainWebView() {
        if (model.useSecondaryPool()) {
            return WebViewManager.getInstance().obtainView(context, sceneKey);
        } else {
            return WebViewManager.getInstance().obtainCachedView(context, sceneKey);
        }
    }

    /**
     * If neither this context nor the holder's is set, expressView stays null.
     */
    private void initWebViewLazy() {
        if (context == null && AdContextHolder.getContext() != null) {
            this.context = AdContextHolder.getContext();
        }
        if (context != null) {
            expressView = obtainWebView();
            if (expressView == null) {
                Log.d(StringDecoder.decode(27322), StringDecoder.decode(27325));
                // The application context is wrapped in a MutableContextWrapper so WebViewManager
                // can later swap its base context when pooling. The scene matches the pool choice,
                // so the view later goes back to the same kind of pool.
                expressView = new NativeWebView(new MutableContextWrapper(context.getApplicationContext()), model.useSecondaryPool() ? NativeWebView.WebViewScene.SECONDARY : NativeWebView.WebViewScene.DEFAULT);
            } else {
                fromPool = true;
                Log.d(StringDecoder.decode(27322), StringDecoder.decode(27324));
            }
        }
    }

    private int hashOf(Activity activity) {
        return activity.hashCode();
    }

    /**
     * Mirrors obtainWebView: secondary-pool views go to cachedViews through releaseView, and all
     * others go to activePool through recycleView.
     */
    private void releaseView() {
        if (model.useSecondaryPool()) {
            WebViewManager.getInstance().releaseView(expressView);
        } else {
            WebViewManager.getInstance().recycleView(expressView);
        }
    }

    public abstract void setRenderTimeout(int renderTimeout);

    /**
     * Render type 9 fills the parent. For other types, width and height are converted with
     * SizeUtils2.dpToPx, and the int cast drops any fraction.
     */
    private void resizeView(float width, float height) {
        // The tracker is told of every resize, including the fill-parent case.
        model.getRenderTracker().onResize();
        if (getRenderType() == 9) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getExpressView().getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            layoutParams.width = -1;
            layoutParams.height = -1;
            getExpressView().setLayoutParams(layoutParams);
            return;
        }
        // For example, if dpToPx returns 337.5 for the width, the layout width becomes 337.
        int widthDp = (int) SizeUtils2.dpToPx(context, width);
        int heightDp = (int) SizeUtils2.dpToPx(context, height);
        // Existing params are cast to FrameLayout.LayoutParams, so the view's current layout
        // params must be of that type or absent.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getExpressView().getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(widthDp, heightDp);
        }
        layoutParams.width = widthDp;
        layoutParams.height = heightDp;
        getExpressView().setLayoutParams(layoutParams);
    }

    private void notifyError(int code, String message) {
        if (listener != null) {
            listener.onRenderFail(code, message);
        }
    }

    /**
     * Static target of the Runnable that onRenderResult posts to the main thread; it only forwards
     * to renderAd.
     */
    public static void renderFromMain(BaseExpressView baseExpressView, RenderResult renderInfo, float width, float height) {
        baseExpressView.renderAd(renderInfo, width, height);
    }

    /**
     * Runs on the main thread. A render that was not ready destroys the view at once; a disabled
     * reuse keeps it. Both cases report the result's own error code and message. Otherwise the
     * view is sized, the timeout is armed and success is reported with the view.
     */
    private void renderAd(RenderResult renderInfo, float width, float height) {
        renderInfo.getErrorCode();
        if (!renderReady || reuseDisabled) {
            if (!renderReady) {
                WebViewManager.getInstance().destroyView(expressView);
            }
            notifyError(renderInfo.getErrorCode(), renderInfo.getErrorMessage());
            return;
        }
        resizeView(width, height);
        setRenderTimeout(this.renderTimeout);
        if (listener != null) {
            listener.onRenderSuccess(getExpressView(), renderInfo);
        }
    }

    public abstract void onRelease();

    /**
     * A second call returns at once because of released. onRelease runs while the view may still
     * be attached. After that, a view whose last render succeeded is returned to its pool, and any
     * other view is destroyed.
     */
    public void release() {
        if (released.get()) {
            return;
        }
        released.set(true);
        onRelease();
        if (expressView == null) {
            return;
        }
        // The view is detached from its parent before it is pooled or destroyed.
        if (expressView.getParent() != null) {
            ((ViewGroup) expressView.getParent()).removeView(expressView);
        }
        if (renderReady) {
            releaseView();
        } else {
            WebViewManager.getInstance().destroyView(expressView);
        }
    }

    @Override
    public View getRenderView() {
        return getView();
    }

    /**
     * Runs the onPrepare hook, then records the activity that hosts the view, if one is found, for
     * onActivityDestroy.
     */
    public void prepare() {
        onPrepare();
        Activity activity = ActivityUtils2.getActivity(expressView);
        if (activity != null) {
            activityHash = hashOf(activity);
        }
    }

    public NativeWebView getView() {
        return getExpressView();
    }

    public void onShown() {

    }

    @Override
    public int getRenderType() {
        return 0;
    }

    public void onPrepare() {

    }

    public ActionCallback getModel() {
        return model;
    }

    public NativeWebView getExpressView() {
        return expressView;
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        // Acts only for the activity recorded in prepare, matched by hash code. A zero hash,
        // meaning prepare never ran or found no activity, turns this off.
        if (activityHash != 0 && activity != null && activity.hashCode() == activityHash) {
            release();
            onShown();
        }
    }

    @Override
    public void onInteract(View view, int action, ClickInfo downCoordinates) {
        // Clicks from the page are forwarded only when setClickListener has been called.
        if (clickListener != null) {
            clickListener.onClick(view, action, downCoordinates);
        }
    }

    public void setClickListener(DynamicClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onRenderResult(final RenderResult renderInfo) {
        // A null result fails with code 105, and renderReady is left unchanged.
        if (renderInfo == null) {
            if (listener != null) {
                listener.onRenderFail(105, StringDecoder.decode(27326));
            }
            return;
        }
        StringBuilder messageBuilder;
        boolean success = renderInfo.isSuccess();
        final float width = (float) renderInfo.getWidth();
        final float height = (float) renderInfo.getHeight();
        // Only render type 0 requires a positive size. For example, width 320 with height 0 fails
        // with 105 before renderReady is touched, while type 9 would go on and fill the parent.
        if (getRenderType() == 0 && (width <= 0 || height <= 0)) {
            if (listener != null) {
                messageBuilder = new StringBuilder(StringDecoder.decode(27327));
                messageBuilder.append(width);
                messageBuilder.append(StringDecoder.decode(27328));
                messageBuilder.append(height);
                listener.onRenderFail(105, messageBuilder.toString());
            }
            return;
        }
        // Set before the hop to the main thread, so release sees the outcome even if the posted
        // work has not run yet.
        renderReady = success;
        // renderAd touches views, so off the main thread it is posted to a main-looper Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            renderAd(renderInfo, width, height);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    renderFromMain(BaseExpressView.this, renderInfo, width, height);
                }
            });
        }
    }

    @Override
    public void render(RenderCallback listener) {
        // Checks run in this order: a web view with an underlying WebView, then non-empty
        // jsContent, both failing with 102, then extraJson, failing with 103. The callback is
        // stored first so each of these failures reaches it.
        this.listener = listener;
        if (getExpressView() == null || getExpressView().getWebView() == null) {
            this.listener.onRenderFail(102, StringDecoder.decode(27336) + (getExpressView() == null) + StringDecoder.decode(27337));
            return;
        }
        if (TextUtils.isEmpty(jsContent)) {
            this.listener.onRenderFail(102, StringDecoder.decode(27329));
            return;
        }
        StringBuilder messageBuilder;
        boolean secondaryPool = model.useSecondaryPool();
        String errorPrefix = StringDecoder.decode(27330);
        // The default pool always validates extraJson. The secondary pool validates it only for
        // render type 9, with its own rule.
        if (!secondaryPool) {
            if (!GlobalInfo.isValid(extraJson)) {
                messageBuilder = new StringBuilder(errorPrefix);
                messageBuilder.append(extraJson == null);
                this.listener.onRenderFail(103, messageBuilder.toString());
                return;
            }
        } else if (getRenderType() == 9 && !GlobalInfo.isValidForSecondary(extraJson)) {
            messageBuilder = new StringBuilder(errorPrefix);
            messageBuilder.append(extraJson == null);
            this.listener.onRenderFail(103, messageBuilder.toString());
            return;
        }
        // The tracker learns whether a pooled view was used before any load starts.
        model.getRenderTracker().setFromPool(fromPool);
        // A new view gets the full jsContent. A pooled view only gets a script, whose text differs
        // when the secondary pool is used with scene type 1, where it embeds the model's JS
        // argument.
        if (!fromPool) {
            final NativeWebView expressView = getExpressView();
            expressView.prepareLoad();
            model.getRenderTracker();
            expressView.loadContent(jsContent);
        } else {
            try {
                String jsPrefix;
                int scene = model.getSceneType();
                if (model.useSecondaryPool() && scene == 1) {
                    model.getJsArgument();
                    jsPrefix = StringDecoder.decode(27331) + model.getJsArgument() + StringDecoder.decode(447);
                    jsPrefix = StringDecoder.decode(27332) + jsPrefix + StringDecoder.decode(27333);
                } else {
                    jsPrefix = StringDecoder.decode(27334);
                }
                expressView.prepareLoad();
                model.getRenderTracker();
                WebViewUtils.loadJs(expressView.getWebView(), jsPrefix);
            } catch (Exception e) {
                WebViewManager.getInstance().destroyView(expressView);
                this.listener.onRenderFail(102, StringDecoder.decode(27335) + e.getMessage());
            }
        }
    }

    /**
     * Must be set before render; empty or null content makes render fail with 102.
     */
    public void setJsContent(String jsContent) {
        this.jsContent = jsContent;
    }

    /**
     * Checked through GlobalInfo in render where that check applies; a failed check reports 103
     * with whether extraJson was null.
     */
    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * Read in renderAd; when true, even a ready render is reported as a failure.
     */
    public void setReuseDisabled(boolean reuseDisabled) {
        this.reuseDisabled = reuseDisabled;
    }

    /**
     * Resumes the WebView's timers. Any exception is swallowed, including the one raised when the
     * underlying WebView is null.
     */
    public void resumeWebTimers() {
        if (getExpressView() == null) {
            return;
        }
        try {
            getExpressView().getWebView().resumeTimers();
        } catch (Exception ignored) {
        }
    }
}
