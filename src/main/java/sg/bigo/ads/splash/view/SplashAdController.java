package sg.bigo.ads.splash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.interstitial.ButtonColors;
import sg.bigo.ads.ad.interstitial.ConfigService;
import sg.bigo.ads.ad.interstitial.InterstitialEvent;
import sg.bigo.ads.ad.splash.SplashAd2;
import sg.bigo.ads.ad.splash.SplashAnimations;
import sg.bigo.ads.adinfo.AdConfig3;
import sg.bigo.ads.parcel.CacheDirs;
import sg.bigo.ads.api.AdInfo2;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.SplashAdRequest;
import sg.bigo.ads.api.VideoController;
import sg.bigo.ads.api.core.CoreAdInfo;
import sg.bigo.ads.api.core.CoreAdRequest;
import sg.bigo.ads.threading.TaskScheduler;
import sg.bigo.ads.bi.ImageLoadCallback;
import sg.bigo.ads.bi.ImageLoader2;
import sg.bigo.ads.bi.ImageRequest;
import sg.bigo.ads.common.utils.BitmapUtils;
import sg.bigo.ads.common.utils.CountdownTimer;
import sg.bigo.ads.common.utils.DensityUtils;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.common.utils.ViewInflater;
import sg.bigo.ads.y.AdSource;
import sg.bigo.ads.y.AdViewUtils;
import sg.bigo.ads.y.HashUtils;

public class SplashAdController implements SplashController {

    protected final AdConfig3 adConfig;
    protected final AdConfig3 styleConfig;
    CountdownTimer backupTimer;
    CoreAdRequest adRequest;
    protected SplashAd2 splashAd;
    private final String advertiserName;
    private View adView;
    AtomicBoolean destroyed = new AtomicBoolean(false);
    CountdownTimer countdownTimer;
    int state = SplashState.Values.INITIAL;
    // 0: idle, 1: loading, 2: loaded
    private int loadState = 0;
    private final List<InterstitialEvent> pendingCallbacks = new ArrayList<>();
    private Runnable pendingAction;
    final AtomicBoolean started = new AtomicBoolean(false);
    CountdownTimer skipTimer;
    public static Bitmap cachedBitmap;

    public SplashAdController(CoreAdRequest coreAdRequest, AdConfig3 adConfig, AdConfig3 styleConfig, SplashAd2 splashAd2) {
        this.splashAd = splashAd2;
        this.adConfig = adConfig;
        this.styleConfig = styleConfig;
        this.adRequest = coreAdRequest;
        this.advertiserName = coreAdRequest.info.getAdvertiser();
    }

    private void releaseTimers() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        if (this.pendingAction != null) {
            this.pendingAction = null;
        }
    }

    /**
     * Skip and backup timers are cancelled but kept, while releaseTimers drops the countdown and
     * any pending action.
     */
    private void stopTimers() {
        this.state = SplashState.Values.RELEASED;
        if (this.skipTimer != null) {
            this.skipTimer.cancel();
        }
        if (this.backupTimer != null) {
            this.backupTimer.cancel();
        }
        releaseTimers();
    }

    @Override
    public final void start() {
        // Video callbacks are attached only once the splash has been rendered as shown. Otherwise
        // start() only starts timers and posts the ready task.
        if (this.state == SplashState.Values.SHOWN) {
            VideoController videoController = this.splashAd.adSource.getVideoController();
            if (videoController != null) {
                videoController.setVideoLifeCallback(new VideoController.VideoLifeCallback() {
                    @Override
                    public final void onVideoPlay() {
                        SplashAdController.this.splashAd.notifyPlaying();
                    }

                    @Override
                    public final void onVideoPause() {
                        SplashAdController.this.splashAd.notifyPaused();
                    }

                    @Override
                    public final void onVideoStart() {
                        // Clearing the flag here means only the first video start after a
                        // not-ready render gets through. startTimers then sees started as false
                        // and takes the end-mode branch. The skip and backup countdowns that
                        // start() set up while waiting are dropped afterwards.
                        if (SplashAdController.this.started.compareAndSet(true, false)) {
                            // startTimers must run before skipTimer is nulled below, because end
                            // mode 7 in startTimers only starts a countdown while skipTimer is
                            // still non-null.
                            SplashAdController.this.startTimers();
                            if (SplashAdController.this.skipTimer != null) {
                                SplashAdController.this.skipTimer.cancel();
                                SplashAdController.this.skipTimer = null;
                            }
                            SplashAdController.this.splashAd.notifyStarted();
                            if (SplashAdController.this.backupTimer != null) {
                                SplashAdController.this.backupTimer.cancel();
                                SplashAdController.this.backupTimer = null;
                            }
                        }
                    }

                    @Override
                    public final void onVideoEnd() {
                        if (!SplashAdController.this.splashAd.hasEndCard()) {
                            SplashAdController.this.splashAd.showEndCard();
                        }
                        SplashAd2 splashAd = SplashAdController.this.splashAd;
                        AdConfig3 config = splashAd.config;
                        // With the value 2, reaching the end of the video performs a click. A null
                        // config never does.
                        if (config != null && config.getIntOrDefault(StringDecoder.decode(75100), 0) == 2) {
                            splashAd.performClick(8, 1);
                        }
                    }

                    @Override
                    public final void onMuteChange(boolean muted) {
                    }
                });
                videoController.setBackupLoadCallback(new BackupLoadListener(this));
            }
        }
        startTimers();
        SplashAd2 splashAd = this.splashAd;
        CoreAdRequest coreAdRequest = splashAd.coreRequest;
        // With no core request, an empty slot id is passed.
        TaskScheduler.post(3, new ReadyAction(this, coreAdRequest == null ? "" : coreAdRequest.slot.getSlotId()));
    }

    public void bindCtaContainer(ViewGroup viewGroup, int splashStyle) {
        ViewGroup ctaContainer = viewGroup.findViewById(R.id.bigo_ad_splash_btn_cta_container);
        boolean allowsSkip = this.allowsSkip();
        if (ctaContainer != null) {
            if (allowsSkip) {
                SplashAnimations.prepareCta(ctaContainer, splashStyle);
            } else {
                ctaContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The base controller always allows skipping, so the CTA container is prepared instead of
     * hidden.
     */
    public boolean allowsSkip() {
        return true;
    }

    public final void loadSplashImage(AdSource adSource, final ImageView imageView) {
        SplashAnimations.loadImage(adSource, new IconImageCallback(this, imageView));
    }

    /**
     * Each callback is removed as it fires, so it runs at most once and the list is empty
     * afterwards.
     */
    public final void flushCallbacks() {
        this.loadState = 2;
        Iterator<InterstitialEvent> it = this.pendingCallbacks.iterator();
        while (it.hasNext()) {
            it.next().onReady();
            it.remove();
        }
    }

    @Override
    public final void onAdEvent(final InterstitialEvent interstitialEvent) {
        if (interstitialEvent != null) {
            // cachedBitmap is static and shared by every controller, so an image loaded by one
            // instance makes later callers ready at once.
            if (cachedBitmap != null) {
                interstitialEvent.onReady();
            } else {
                // The callback is queued before any load starts, so flushCallbacks always delivers
                // it. This holds even when the path or URL is empty and the flush happens right
                // away.
                this.pendingCallbacks.add(interstitialEvent);
                // loadState 1 keeps a second caller from starting another load while one is in
                // flight. After a failed load, loadState is 2 and cachedBitmap is still null, so
                // the next caller starts a new load.
                if (this.loadState != 1) {
                    CoreAdInfo adInfo = this.splashAd.adSource.getAdInfo();
                    if (adInfo.isLocalImage()) {
                        String filePath = CacheDirs.getPrefixedFilePath(this.splashAd.adEnv.context, adInfo.getImageFileName());
                        if (StringUtils2.isEmpty((CharSequence) filePath)) {
                            flushCallbacks();
                        } else {
                            this.loadState = 1;
                            final String path = Uri.parse(filePath).getPath();
                            TaskScheduler.post(3, new Runnable() {
                                @Override
                                public final void run() {
                                    cachedBitmap = BitmapUtils.decodeFile(Uri.parse(path).getPath(), SplashAdController.this.splashAd.adEnv.context);
                                    flushCallbacks();
                                }
                            });
                        }
                    } else {
                        String imageUrl = adInfo.getImageUrl();
                        if (StringUtils2.isEmpty((CharSequence) imageUrl)) {
                            flushCallbacks();
                            return;
                        }
                        this.loadState = 1;
                        Context applicationContext = this.splashAd.adEnv.context;
                        ImageLoader2.loadBitmap(applicationContext, imageUrl, adInfo.getLoadOptions(), new ImageLoadCallback() {
                            @Override
                            public final void onLoaded(Bitmap bitmap, ImageRequest imageRequest) {
                                cachedBitmap = bitmap;
                                flushCallbacks();
                            }

                            @Override
                            public final void onFailed(int code, String message, ImageRequest imageRequest) {
                                // Failure still releases the queued callbacks, so waiters get
                                // onReady with cachedBitmap still null.
                                flushCallbacks();
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onFocusChanged(boolean active) {
        if (active) {
            // Resuming restarts only timers that were paused, so a timer never started or already
            // cancelled stays as it is.
            if (!(this.countdownTimer == null || !this.countdownTimer.isPaused())) {
                this.countdownTimer.start();
            }
            if (this.backupTimer != null && this.backupTimer.isPaused()) {
                this.backupTimer.start();
            }
        } else {
            if (this.countdownTimer != null) {
                this.countdownTimer.pause();
            }
            if (this.backupTimer != null) {
                this.backupTimer.pause();
            }
        }
    }

    @Override
    public void updateView(boolean isShown, ViewGroup viewGroup, int splashStyle) {
        View view = this.adView;
        if (isShown) {
            if (view == null) {
                this.state = SplashState.Values.SHOWN;
                CoreAdInfo adInfo = this.splashAd.adSource.getAdInfo();
                // A video creative that is not ready yet marks started. This lets start() arm the
                // skip and backup countdowns until playback actually begins.
                if (adInfo.getCreativeKind() == 2 && !adInfo.isVideoReady()) {
                    this.started.set(true);
                }
                int layoutId = this.getLayoutId();
                View inflate = ViewInflater.inflate(viewGroup.getContext(), layoutId, null, false);
                this.adView = inflate;
                // Index 1 places the ad view above the first child. ViewGroup.addView throws if
                // the container has no child at that point.
                viewGroup.addView(this.adView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewGroup.setTag(11);
                final MediaView mediaView = viewGroup.findViewById(R.id.bigo_ad_splash_media);
                if (mediaView != null) {
                    mediaView.setImageBlurBorder(false);
                }
                final AdOptionsView adChoiceView = viewGroup.findViewById(R.id.bigo_ad_splash_options);
                final AdSource adSource = this.splashAd.adSource;
                final ArrayList<View> clickableViews = new ArrayList<>();
                final boolean isStandardStyle = SplashAnimations.isHalfscreen(this.adConfig);
                final ImageView imageView = viewGroup.findViewById(R.id.bigo_ad_splash_icon);
                if (imageView != null) {
                    imageView.setTag(Integer.valueOf(1));
                    if (isStandardStyle) {
                        AdInfo2 request = this.adRequest.request;
                        if (request instanceof SplashAdRequest) {
                            int logoRes = ((SplashAdRequest) request).appLogo;
                            if (logoRes != 0) {
                                imageView.setImageResource(logoRes);
                            }
                        }
                    } else {
                        String iconUrl;
                        if (adInfo.getIcon() != null) {
                            iconUrl = adInfo.getIcon().getUrl();
                        } else {
                            iconUrl = null;
                        }
                        // Empty or non-network icon URLs skip the network load and go straight to
                        // the ad source image.
                        if (StringUtils2.isEmpty((CharSequence) iconUrl) || !URLUtil.isNetworkUrl(iconUrl)) {
                            this.loadSplashImage(adSource, imageView);
                        } else {
                            Context applicationContext = this.splashAd.adEnv.context;
                            ImageLoader2.loadImage(applicationContext, null, iconUrl, adInfo.getLoadOptions(), new ImageLoadCallback() {
                                @Override
                                public final void onLoaded(Bitmap bitmap, ImageRequest imageRequest) {
                                    // A late icon result is dropped unless the splash is still
                                    // shown, so a hidden or released view is not touched.
                                    if (SplashAdController.this.state == SplashState.Values.SHOWN) {
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }

                                @Override
                                public final void onFailed(int code, String message, ImageRequest imageRequest) {
                                    if (SplashAdController.this.state == SplashState.Values.SHOWN) {
                                        // A failed network icon falls back to the ad source's own
                                        // image loading.
                                        SplashAdController.this.loadSplashImage(adSource, imageView);
                                    }
                                }
                            });
                        }
                    }
                }
                final TextView textView = viewGroup.findViewById(R.id.bigo_ad_splash_title);
                if (textView != null) {
                    textView.setTag(2);
                    String title = null;
                    if (isStandardStyle) {
                        AdInfo2 request = this.adRequest.request;
                        if (request instanceof SplashAdRequest) {
                            title = ((SplashAdRequest) request).appName;
                        }
                    } else {
                        title = adSource.getTitle();
                    }
                    if (!TextUtils.isEmpty(title)) {
                        textView.setText(title);
                    }
                }
                // advertiser name
                TextView advertiserName = viewGroup.findViewById(R.id.inter_splash_advertiser);
                // the "AD" tag text
                TextView adTag = viewGroup.findViewById(R.id.inter_splash_adtage);
                // Both advertiser views are used without a null check, so every layout returned by
                // getLayoutId must contain them.
                if (StringUtils2.isEmpty((CharSequence) this.advertiserName)) {
                    advertiserName.setVisibility(View.GONE);
                }else {
                    adTag.setText(R.string.bigo_ad_tag);
                    advertiserName.setText(this.advertiserName);
                    advertiserName.setPadding(DensityUtils.dpToPx(advertiserName.getContext(), 4),
                            DensityUtils.dpToPx(advertiserName.getContext(), 1),
                            DensityUtils.dpToPx(advertiserName.getContext(), 4),
                            DensityUtils.dpToPx(advertiserName.getContext(), 1));
                }

                final Button cta = viewGroup.findViewById(R.id.bigo_ad_splash_btn_cta);
                if (cta != null) {
                    cta.setTag(Integer.valueOf(7));
                    if (!TextUtils.isEmpty(adSource.getCallToAction())) {
                        cta.setText(adSource.getCallToAction());
                    }
                    clickableViews.add(cta);
                    if (SplashAnimations.isHorizontal()) {
                        cta.getLayoutParams().width = DensityUtils.dpToPx(cta.getContext(), 333);
                    }
                    Drawable background = cta.getBackground();
                    if (styleConfig != null && (background instanceof GradientDrawable)) {
                        ((GradientDrawable) background).setColor(ButtonColors.getColor(adSource, styleConfig.getInt(StringDecoder.decode(75121)), null));
                    }
                }
                final TextView description = viewGroup.findViewById(R.id.bigo_ad_splash_description);
                if (description != null) {
                    description.setTag(Integer.valueOf(6));
                    String description2 = adSource.getDescription();
                    if (!TextUtils.isEmpty(description2)) {
                        description.setText(description2);
                    }
                    clickableViews.add(description);
                }
                TextView warning = viewGroup.findViewById(R.id.inter_warning);
                if (warning != null) {
                    warning.setTag(Integer.valueOf(8));
                    String warning2 = adSource.getWarning();
                    if (!TextUtils.isEmpty(warning2)) {
                        warning.setText(warning2);
                    }
                    clickableViews.add(warning);
                }
                // rating stars
                ImageView ivRating = viewGroup.findViewById(R.id.splash_rating_star);
                if (ivRating != null) {
                    String creativeId = adSource.getCreativeId();
                    // calculate the rating
                    float rating = ((float) HashUtils.bucket(creativeId == null ? "" : creativeId, 4)) * 0.5f + 3.5f;
                    Bitmap bitmap = BitmapUtils.createRatingBitmap(ivRating.getContext(), rating, R.drawable.bigo_ad_ic_star, R.drawable.bigo_ad_ic_star_normal, R.drawable.bigo_ad_ic_star_half);
                    if (bitmap != null) {
                        ivRating.setTag(26);
                        ivRating.setImageBitmap(bitmap);
                    }
                }

                adSource.registerViewForInteraction(viewGroup, mediaView, null, adChoiceView, clickableViews);
                if (mediaView != null) {
                    if (SplashAnimations.isHorizontal()) {
                        // In horizontal layout the media is WRAP_CONTENT wide (-2) and
                        // MATCH_PARENT tall (-1).
                        mediaView.getLayoutParams().width = -2;
                        mediaView.getLayoutParams().height = -1;
                    }
                    if (adSource.getCreativeType() == NativeAd.CreativeType.VIDEO) {
                        mediaView.getVideoView().setShowControls(false);
                    }
                }

                // 处理点击事件
                if (this.styleConfig != null) {
                    // Each area's clicks go either straight to the ad source or to this
                    // controller's ClickHandler, as the style flags choose. The CTA always goes to
                    // the ad source and the ad tag always goes to ClickHandler.
                    final ClickHandler clickHandler = new ClickHandler(this);
                    final View container = viewGroup.findViewById(R.id.layout_contain_view);
                    int clickOption = styleConfig.getInt(StringDecoder.decode(12767));
                    if (mediaView != null) {
                        if (styleConfig.getBool(StringDecoder.decode(12764))) {
                            // 媒体素材区域设置的点击事件是adSource
                            AdViewUtils.bindClick(viewGroup, mediaView, 8, adSource, clickOption);
                        } else {
                            AdViewUtils.bindClick(viewGroup, mediaView, 8, clickHandler, clickOption);
                        }
                        if (container != null) {
                            container.setTag(9);
                        }
                        // This flag also decides whether the whole container and the content
                        // container count as ad clicks or go to ClickHandler.
                        if (styleConfig.getBool(StringDecoder.decode(12766))) {
                            mediaView.setOtherClickAreaClick(true);
                            AdViewUtils.bindClick(viewGroup, viewGroup, 8, adSource, clickOption);
                            if (container != null) {
                                AdViewUtils.bindClick(viewGroup, container, 8, adSource, clickOption);
                            }
                        } else {
                            mediaView.setOtherClickAreaClick(false);
                            AdViewUtils.bindClick(viewGroup, viewGroup, 8, clickHandler, clickOption);
                            if (container != null) {
                                AdViewUtils.bindClick(viewGroup, container, 8, clickHandler, clickOption);
                            }
                        }
                    }

                    if (cta != null) {
                        AdViewUtils.bindClick(viewGroup, cta, 8, adSource, clickOption);
                    }
                    if (imageView != null) {
                        // In the half-screen style, the icon and title show the app's own logo and
                        // name, so clicks on them go to ClickHandler instead of the ad.
                        if (isStandardStyle) {
                            AdViewUtils.bindClick(viewGroup, imageView, 8, clickHandler, clickOption);
                        } else {
                            AdViewUtils.bindClick(viewGroup, imageView, 8, adSource, clickOption);
                        }
                    }
                    if (textView != null) {
                        if (isStandardStyle) {
                            AdViewUtils.bindClick(viewGroup, textView, 8, clickHandler, clickOption);
                        } else {
                            AdViewUtils.bindClick(viewGroup, textView, 8, adSource, clickOption);
                        }
                    }
                    View adTagView = viewGroup.findViewById(R.id.inter_layout_ad_tag);
                    if (adTagView != null) {
                        AdViewUtils.bindClick(viewGroup, adTagView, 8, clickHandler, clickOption);
                    }
                    // 主体区域点击事件
                    View componentView = viewGroup.findViewById(R.id.layout_ad_component);
                    if (componentView != null) {
                        componentView.setTag(18);
                        if (styleConfig.getBool(StringDecoder.decode(12765))) {
                            AdViewUtils.bindClick(viewGroup, componentView, 8, adSource, clickOption);
                        } else {
                            AdViewUtils.bindClick(viewGroup, componentView, 8, clickHandler, clickOption);
                        }
                    }
                    if (container != null) {
                        SplashAnimations.addClickAreas(viewGroup, container,
                                styleConfig.getInt(StringDecoder.decode(19754)),
                                styleConfig.getInt(StringDecoder.decode(19755)) == 1,
                                styleConfig.getInt(StringDecoder.decode(19756)),
                                styleConfig.getInt(StringDecoder.decode(19757)) == 1, 8, clickOption, adSource);
                    }
                } else {
                    // Without styleConfig, touch mode 1 makes the whole container clickable with
                    // source 1. Mode 2 removes the media view's touch listener. Other values bind
                    // nothing here.
                    int touchMode = this.adConfig.getInt(StringDecoder.decode(103895));
                    if (touchMode != 1) {
                        if (touchMode == 2 && mediaView != null) {
                            mediaView.setOnTouchListener(null);
                        }
                    } else {
                        AdViewUtils.bindClick(viewGroup, viewGroup, 1, adSource, 0);
                    }
                }

                int ctaStyle = this.adConfig.getInt(StringDecoder.decode(103896));
                if (this.styleConfig != null) {
                    int configuredStyle = styleConfig.getInt(StringDecoder.decode(12760));
                    // Values outside 1 to 6 fall back to 1, and the shift makes ctaStyle 0 to 5.
                    // For example, 6 becomes 5, which selects the footer CTA style below. Without
                    // styleConfig, ctaStyle is the raw adConfig value and is not range checked.
                    if (configuredStyle <= 0 || configuredStyle > 6) {
                        configuredStyle = 1;
                    }
                    ctaStyle = configuredStyle - 1;
                }
                if (ctaStyle == 5 && cta != null) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the text is 15sp. The button loses
                    // its own background, and the footer background stands in for it as a
                    // clickable area.
                    cta.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                    cta.setBackground(null);
                    View footerBg = viewGroup.findViewById(R.id.splash_footer_bg);
                    if (footerBg != null) {
                        footerBg.setVisibility(View.VISIBLE);
                        footerBg.setTag(14);
                        if (this.styleConfig != null) {
                            // Source code 8 is used whenever styleConfig exists and 1 otherwise,
                            // matching the other bindings in each branch.
                            AdViewUtils.bindClick(viewGroup, footerBg, 8, adSource, 0);
                        } else {
                            AdViewUtils.bindClick(viewGroup, footerBg, 1, adSource, 0);
                        }
                    }
                }
                this.bindCtaContainer(viewGroup, ctaStyle);
                return;
            }
            // The second and later shows only reveal the existing view. Inflation and click
            // binding happen once, when adView is still null.
            this.state = SplashState.Values.SHOWN;
            view.setVisibility(View.VISIBLE);
        } else if (view != null) {
            // stopTimers overwrites HIDDEN with RELEASED right away, so getState reports RELEASED
            // after hiding.
            this.state = SplashState.Values.HIDDEN;
            view.setVisibility(View.GONE);
            this.stopTimers();
        }
    }

    @Override
    public final void release() {
        releaseTimers();
        this.destroyed.set(true);
    }

    @Override
    public void finish() {
        this.stopTimers();
        // Clearing the shared bitmap makes every controller load the image again on its next
        // onAdEvent.
        cachedBitmap = null;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    public int getLayoutId() {
        // Without styleConfig or the style flag, the layout comes from adConfig alone.
        if (this.styleConfig == null || !this.hasStyleFlag()) {
            return SplashAnimations.getLayoutRes(this.adConfig);
        }
        return SplashAnimations.isHalfscreen(this.adConfig) ? R.layout.bigo_ad_splash_style_halfscreen : R.layout.bigo_ad_splash_style_fullscreen_immersive;
    }

    public final boolean hasStyleFlag() {
        if (this.styleConfig == null) {
            return false;
        }
        // A missing value defaults to 1, so only an explicit 2 selects the style layouts.
        return 2 == styleConfig.getIntOrDefault(StringDecoder.decode(13032), 1);
    }

    public final void startTimers() {
        // Any previous countdown is cancelled first, so calling this again never leaves two
        // countdowns running.
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
        // Skip and backup countdowns only run while the video has not started and the creative has
        // no end card. In every other case the style's end mode decides the timer.
        if (this.started.get() && splashAd.getCoreInfo().getCompanion() == null) {
            if (this.styleConfig != null) {
                // The multiplication is done in long milliseconds, for example 5 s gives 5000 ms.
                int countdownSeconds = ConfigService.getSkipSeconds(this.styleConfig.getIntOrDefault(StringDecoder.decode(19743), -1));
                if (countdownSeconds > 0) {
                    this.skipTimer = new SkipCountdown(this, countdownSeconds * 1000L, countdownSeconds);
                    this.skipTimer.start();
                }
            }
            if (this.styleConfig != null) {
                int backupSeconds = ConfigService.getBackupSeconds(this.styleConfig.getIntOrDefault(StringDecoder.decode(19744), -1));
                if (backupSeconds > 0) {
                    this.backupTimer = new BackupCountdown(this, backupSeconds * 1000L);
                    this.backupTimer.start();
                }
            }
        } else if (this.styleConfig != null) {
            int endMode = this.styleConfig.getInt(StringDecoder.decode(12773));
            // End modes 2 to 5 count down that many seconds, so mode 3 gives a 3000 ms
            // StyleCountdown. Mode 7 uses the adConfig maximum minus one, so a maximum of 5 gives
            // 4 s and a maximum of 1 gives a 0 s countdown that still starts. Mode 6 only stores a
            // PendingAction for runPendingAction. Modes outside 2 to 7 start nothing.
            if (endMode >= 2 && endMode <= 7) {
                int seconds = -1;
                if (endMode <= 5) {
                    seconds = endMode;
                } else if (endMode == 7) {
                    int max = Math.max(0, this.adConfig.getInt(StringDecoder.decode(75104)));
                    // With no maximum or no skip timer, seconds stays -1 and mode 7 starts no
                    // countdown.
                    if (max > 0 && this.skipTimer != null) {
                        seconds = max - 1;
                    }
                }
                if (seconds >= 0) {
                    this.countdownTimer = new StyleCountdown(this, seconds * 1000L, seconds);
                    this.countdownTimer.start();
                } else if (endMode == 6) {
                    this.pendingAction = new PendingAction(this);
                }
            }
        }
    }

    @Override
    public final AtomicBoolean createFlag() {
        return started;
    }

    public final void runPendingAction() {
        // The pending action runs at most once. It is cleared after running, and releaseTimers
        // also drops it.
        if (this.pendingAction != null) {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }
}
