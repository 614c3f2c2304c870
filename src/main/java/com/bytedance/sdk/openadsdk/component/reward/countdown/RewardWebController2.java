/*
 * Shows a reward ad's end content as either an image or web content in a NativeWebView, and
 * reports the first load outcome exactly once. onCreate picks the path from the ad's tracking
 * data: a non-empty source text is loaded as an image through ImageLoaderFacade, otherwise the
 * built title goes into the web view as a URL or as HTML with an injected script. The WebView
 * clients and ImageLoadCallback pass success or error codes to reportLoadResult, whose flag lets
 * only the first result through. show makes the ready view visible and sends end trackers,
 * onDestroy releases the audio receiver and the web view, and volume changes between silent and
 * audible send volume trackers.
 */
package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.StringDecoder;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.audio.ErrorListener;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.WebViewUtils;
import com.bytedance.sdk.openadsdk.core.measurement.AdData;
import com.bytedance.sdk.openadsdk.core.measurement.AdTrackingInfo;
import com.bytedance.sdk.openadsdk.core.measurement.OmidManager;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.render.AdClickListener;
import com.bytedance.sdk.openadsdk.image.ImageLoaderFacade;
import com.bytedance.sdk.openadsdk.image.ReportingCallback;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.ViewIds;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Controller for reward ad web view content.
 */
public class RewardWebController2 implements ErrorListener {

    /**
     * Set on the first call to reportLoadResult and never cleared, so later successes or errors
     * from the page, the progress callback or the image loader are dropped; volatile so a write
     * from one callback thread is seen by another.
     */
    private volatile boolean reported;

    private final Activity activity;
    private final AdModel adInfo;
    private final RewardContext rewardContext;

    private NativeWebView webView;

    private AdClickListener clickListener;

    private ImageView imageView;

    /**
     * Shared with ImageLoadCallback, which sets it after a bitmap or drawable result; show reads
     * it to choose between the image and the web view.
     */
    private final AtomicBoolean imageLoaded = new AtomicBoolean(false);
    /**
     * Set in onCreate only when a source text or a non-null built title exists; show returns false
     * while it is unset.
     */
    private boolean hasContent;

    /**
     * Last volume level seen, seeded from DeviceUtils.getCurrentVolume in onCreate and compared in
     * onAudioStateChanged to detect mute and unmute.
     */
    private int audioState;

    public RewardWebController2(RewardContext rewardContext) {
        this.rewardContext = rewardContext;
        this.adInfo = rewardContext.adModel;
        this.activity = rewardContext.activity;
    }

    /**
     * Enables JavaScript, DOM storage, database and wide-viewport layout, allows mixed content and
     * turns file access off; zoom is supported here, and initWebView later hides the on-screen
     * zoom controls.
     */
    private void configureSettings(NativeWebView nativeWebView) {
        nativeWebView.setVerticalScrollBarEnabled(false);
        nativeWebView.setHorizontalScrollBarEnabled(false);
        nativeWebView.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        nativeWebView.setJavaScriptEnabled(true);
        nativeWebView.setJavaScriptCanOpenWindowsAutomatically(true);
        nativeWebView.setDomStorageEnabled(true);
        nativeWebView.setDatabaseEnabled(true);
        nativeWebView.setCacheMode(WebSettings.LOAD_DEFAULT);
        nativeWebView.setAllowFileAccess(false);
        nativeWebView.setSupportZoom(true);
        nativeWebView.setBuiltInZoomControls(true);
        nativeWebView.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        nativeWebView.setUseWideViewPort(true);
    }

    /**
     * applyDefaultSettings runs before configureSettings so the specific values here override the
     * defaults. Both a progress of 100 and onPageFinished call onContentLoaded; the second call is
     * ignored by the reported flag.
     */
    private void initWebView() {
        this.webView.applyDefaultSettings();
        configureSettings(this.webView);
        this.webView.setDisplayZoomControls(false);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (newProgress == 100) {
                    RewardWebController2.this.onContentLoaded();
                }
            }
        });
        this.webView.setWebViewClient(new NativeWebView.DefaultWebViewClient() {
            @Override
            public void onReceivedHttpError(WebView webView,
                                            WebResourceRequest webResourceRequest,
                                            WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // Only main-frame HTTP errors count as a failed load; failing sub-resources such
                // as images or scripts inside the page are not reported.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                int statusCode = webResourceResponse.getStatusCode();
                // The URL is reported as null when the request carries none, and reportLoadResult
                // then leaves it out of the JSON.
                String uri = webResourceRequest.getUrl() != null ? webResourceRequest.getUrl().toString() : null;
                RewardWebController2.this.reportLoadResult(statusCode, uri);
            }

            @Override
            public void onLoadResource(WebView webView, String str) {
                super.onLoadResource(webView, str);
                CreativeInfoManager.onResourceLoaded(StringDecoder.d(583), webView, str);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                Logger.d(StringDecoder.d(99283));
                StringDecoder.d(583);

                // A URL accepted by handleUrlClick is treated as an ad click and the WebView does
                // not navigate; only when it returns false does the default client decide.
                boolean handled = RewardWebController2.this.handleUrlClick(str) || super.shouldOverrideUrlLoading(webView, str);

                BrandSafetyUtils.onShouldOverrideUrlLoading(StringDecoder.d(583), webView, str, handled);
                return handled;
            }

            @Override
            public void onPageFinished(WebView webView, String str) {

                Logger.d(StringDecoder.d(99282));
                StringDecoder.d(583);

                CreativeInfoManager.onWebViewPageFinished(StringDecoder.d(583), webView, str);

                onPageFinishedInternal(webView, str);
            }

            public void onPageFinishedInternal(WebView webView, String str) {
                super.onPageFinished(webView, str);
                RewardWebController2.this.onContentLoaded();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
                // The response from the default client is handed to CreativeInfoManager, and
                // whatever it returns is what the WebView receives.
                WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(webView, str);
                return CreativeInfoManager.onWebViewResponse(StringDecoder.d(583), webView, str, shouldInterceptRequest);

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(webView, webResourceRequest);
                return CreativeInfoManager.onWebViewResponseWithHeaders(StringDecoder.d(583), webView, webResourceRequest, shouldInterceptRequest);

            }


        });
    }

    /**
     * Call once when the host screen goes away; it balances the register in onCreate, and destroys
     * the underlying WebView only if onCreate found one.
     */
    public void onDestroy() {
        DeviceUtils.AudioInfoReceiver.unregister(this);
        NativeWebView nativeWebView = this.webView;
        if (nativeWebView != null) {
            WebViewUtils.destroy(nativeWebView.getWebView());
        }
    }

    /**
     * Fits the image inside the screen keeping its aspect ratio and centers it. A zero width or
     * height returns before the division, so the ratio never divides by zero.
     */
    private void resizeImage(int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        if (this.imageView == null) {
            return;
        }
        Activity activity = this.activity;
        int screenWidth = DisplayUtils.getScreenWidth((Context) activity);
        int screenHeight = DisplayUtils.getScreenHeight(activity);
        int actualWidth = screenWidth;
        int actualHeight = screenHeight;
        float imageRatio = (float) width / height;
        // Image narrower than the screen: height stays the screen height and width is screen height
        // times the ratio.
        if (imageRatio <= (float) actualWidth / actualHeight) {
            actualWidth = (int) Math.ceil((float) screenHeight * imageRatio);
        } else {
            actualHeight = (int) Math.ceil((float) screenWidth / imageRatio);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.imageView.getLayoutParams();
        layoutParams.width = actualWidth;
        layoutParams.height = actualHeight;
        layoutParams.gravity = Gravity.CENTER;
        this.imageView.setLayoutParams(layoutParams);
        // The same listener gets clicks and touches, so any tap on the image goes through
        // AdClickListener.
        this.imageView.setOnClickListener(this.clickListener);
        this.imageView.setOnTouchListener(this.clickListener);
    }

    /**
     * Integer.MAX_VALUE is the success code, so a finished page, a full progress bar or a decoded
     * image all report a success unless an error was reported first.
     */
    private void onContentLoaded() {
        reportLoadResult(Integer.MAX_VALUE, null);
    }

    // Reports only the first result; Integer.MAX_VALUE stands for a successful load.
    private void reportLoadResult(final int errorCode, String url) {
        if (this.reported) {
            return;
        }
        this.reported = true;
        // Success is reported at once on the calling thread; errors are posted to
        // EventReporter.runOnMainThread with a JSON body.
        if (errorCode == Integer.MAX_VALUE) {
            EventReporter.reportStringJson(this.adInfo, this.adInfo.getEventTag(), StringDecoder.d(99284), null);
            return;
        }

        final String reportedUrl = url;
        EventReporter.runOnMainThread(new NamedRunnable(StringDecoder.d(99281)) {
            @Override
            public void run() {
                try {
                    JSONObject jSONObject = new JSONObject();
                    // The error code is written under two different keys; codes seen here are an
                    // HTTP status from the main frame, -1 for an empty image result and -2 for an
                    // image load error.
                    jSONObject.put(StringDecoder.d(6615), errorCode);
                    jSONObject.put(StringDecoder.d(1281), errorCode);

                    if (reportedUrl != null) {
                        jSONObject.put(StringDecoder.d(97), reportedUrl);
                    }

                    EventReporter.reportStringJson(RewardWebController2.this.adInfo, RewardWebController2.this.adInfo.getEventTag(), StringDecoder.d(99281), jSONObject);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Trackers fire only when the level crosses between zero and non-zero, using the player's
     * position. Example: previous 0, new 5 sends; previous 5, new 0 sends; previous 3, new 7 sends
     * nothing and just stores 7.
     */
    @Override
    public void onAudioStateChanged(int audioState) {
        int previousState = this.audioState;
        if (previousState == 0 && audioState > 0) {
            this.adInfo.getAdData().getMetaData().sendVolumeTrackers(this.rewardContext.player.getCurrentPosition());
        } else if (previousState > 0 && audioState == 0) {
            this.adInfo.getAdData().getMetaData().sendVolumeTrackers(this.rewardContext.player.getCurrentPosition());
        }

        this.audioState = audioState;
    }

    /**
     * Registers for audio changes before any early return, so onDestroy must still run even if no
     * content was found. The click listener exists only when the ad has data, and setVideoCallback
     * and handleUrlClick do nothing without it.
     */
    public void onCreate() {
        DeviceUtils.AudioInfoReceiver.register(this);
        this.audioState = DeviceUtils.getCurrentVolume();
        if (this.adInfo.getAdData() == null) {
            return;
        }
        AdData adData = this.adInfo.getAdData();
        String clickTag = StringDecoder.d(35411);
        this.clickListener = new AdClickListener(clickTag, adData) {
        };
        final AdTrackingInfo tracking = this.adInfo.getAdData().getTracking();
        if (tracking == null) {
            return;
        }
        String sourceText = tracking.getSourceText();
        if (!TextUtils.isEmpty(sourceText)) {
            this.hasContent = true;
            this.imageView = (ImageView) this.rewardContext.rootView.findViewById(ViewIds.REWARD_IMAGE);
            // The image view is sized before loading starts, and hasContent is already true, so
            // show may run while the image is still loading.
            resizeImage(tracking.getWidth(), tracking.getHeight());
            ImageLoaderFacade.createUrlRequest(sourceText)
                .width(tracking.getWidth())
                .height(tracking.getHeight())
                .maxHeight(DisplayUtils.getScreenHeight(AppContext.getContext()))
                .maxWidth(DisplayUtils.getScreenWidth(AppContext.getContext()))
                .loadType(1)
                .into(new ReportingCallback(this.adInfo, sourceText,
                    new ImageLoadCallback(imageView, sourceText, this, imageLoaded)));
            return;
        }

        // The web view path is used only when the source text is empty; in the image path webView
        // stays null.
        this.webView = (NativeWebView) this.rewardContext.rootView.findViewById(ViewIds.REWARD_WEB_VIEW);
        if (this.webView == null) {
            return;
        }
        initWebView();
        final String narrativeCreative = tracking.buildTitle();
        if (narrativeCreative != null) {
            this.hasContent = true;
            // A title with this prefix is loaded as a URL; any other title is treated as markup
            // and loaded as data.
            if (narrativeCreative.startsWith(StringDecoder.d(4476))) {
                this.webView.loadUrl(narrativeCreative);
                return;
            }

            // The measurement script is injected into the markup; an empty result falls back to
            // the raw title so the page still loads.
            String content = OmidManager.injectScript(narrativeCreative);
            if (TextUtils.isEmpty(content)) {
                content = narrativeCreative;
            }
            this.webView.setDefaultTextEncodingName(StringDecoder.d(99285));
            // A null base URL loads the markup with no origin; the MIME type and encoding are the
            // two decoded strings.
            this.webView.loadDataWithBaseURL(null, content, StringDecoder.d(250), StringDecoder.d(251), null);
        }
    }

    /**
     * Has no effect when called before onCreate or when the ad had no data, since the click
     * listener is then null.
     */
    public void setVideoCallback(final AdClickListener.VideoProgressProvider videoCallback) {
        if (this.clickListener != null) {
            this.clickListener.setVideoCallback(videoCallback);
        }
    }

    public boolean show(RewardPlayer player) {
        if (!hasContent) {
            return false;
        }
        // The image wins only if it exists and has loaded; otherwise the web view is shown when
        // present. In the image path webView is null, so nothing is made visible until the image
        // has loaded.
        if (this.imageView == null || !imageLoaded.get()) {

            if (this.webView != null) {
                this.webView.setVisibility(View.VISIBLE);
                if (this.webView.getWebView() != null) {
                    this.webView.getWebView().setOnTouchListener(this.clickListener);
                }
            }
        } else {
            this.imageView.setVisibility(View.VISIBLE);
        }
        if (this.adInfo != null && this.adInfo.getAdData() != null) {
            AdTrackingInfo tracking = this.adInfo.getAdData().getTracking();
            if (tracking != null) {
                // End trackers get the player's position, or -1 when no player is passed; they are
                // sent on every call that returns true.
                tracking.sendEndTrackers(player != null ? player.getCurrentPosition() : -1L);
            }
        }
        return true;
    }

    /**
     * Saves the tapped URL as pending text on the ad data and fires the click listener with the
     * web view as the clicked view; returns false, letting the WebView handle the URL, when any of
     * these is missing.
     */
    private boolean handleUrlClick(String str) {
        if (str == null || this.adInfo == null || this.adInfo.getAdData() == null || this.clickListener == null) {
            return false;
        }
        this.adInfo.getAdData().setPendingText(str);
        this.clickListener.onClick(this.webView);
        return true;
    }

    /**
     * Holds the view and controller weakly so a pending load does not keep a finished screen in
     * memory; if either is gone, the result is dropped without a report.
     */
    public static class ImageLoadCallback implements BaseModel {
        private final WeakReference<RewardWebController2> controllerRef;
        private final WeakReference<ImageView> imgRef;
        private final String imgUrl;
        private final AtomicBoolean loaded;

        public ImageLoadCallback(ImageView imageView, String str, RewardWebController2 controller, AtomicBoolean loaded) {
            this.imgRef = new WeakReference<ImageView>(imageView);
            this.imgUrl = str;
            this.controllerRef = new WeakReference<RewardWebController2>(controller);
            this.loaded = loaded;
        }

        @Override
        public void onSuccess(ImageResponse loadInfo) {
            ImageView imageView = this.imgRef.get();
            if (imageView == null) {
                return;
            }
            RewardWebController2 controller = this.controllerRef.get();
            if (controller == null) {
                return;
            }
            // A null response returns without any report, while a response with a null result
            // reports error -1.
            if (loadInfo == null) {
                return;
            }
            Object obj = loadInfo.getResult();
            if (obj == null) {
                controller.reportLoadResult(-1, this.imgUrl);
                return;
            }
            if (obj instanceof Bitmap) {
                imageView.setImageBitmap((Bitmap) obj);
            } else if (obj instanceof Drawable) {
                // Animated drawables exist from API 28 and are started before being set so the
                // animation plays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (obj instanceof AnimatedImageDrawable)) {
                    ((AnimatedImageDrawable) obj).start();
                }
                imageView.setImageDrawable((Drawable) obj);
            }
            // Set even when the result is neither a Bitmap nor a Drawable, in which case the view
            // keeps its previous content.
            loaded.set(true);
            controller.onContentLoaded();
        }

        @Override
        public void onError(int code, String str, Throwable throwable) {
            ImageView imageView = this.imgRef.get();
            if (imageView == null) {
                return;
            }
            RewardWebController2 controller = this.controllerRef.get();
            if (controller == null) {
                return;
            }
            // The failed image view is hidden before error -2 is reported.
            imageView.setVisibility(View.GONE);
            controller.reportLoadResult(-2, this.imgUrl);
        }
    }
}
