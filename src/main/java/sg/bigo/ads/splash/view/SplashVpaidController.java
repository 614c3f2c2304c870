/*
 * Builds and toggles the splash ad screen inside a host ViewGroup and tracks its lifecycle in the
 * state field. The first updateView(true) inflates a halfscreen or fullscreen layout chosen from
 * config, fills the icon, title and advertiser labels, and wires clicks and media using values
 * from fallbackConfig; later calls only show or hide that view. State moves from INITIAL to SHOWN
 * when shown, through HIDING to DONE when hidden, and to DONE on finish; start and the icon loader
 * both check for SHOWN before acting.
 */
package sg.bigo.ads.splash.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.SigL360;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import sg.bigo.ads.R;
import sg.bigo.ads.ad.interstitial.InterstitialEvent;
import sg.bigo.ads.ad.splash.SplashAd;
import sg.bigo.ads.ad.splash.SplashAnimations;
import sg.bigo.ads.adinfo.AdConfig;
import sg.bigo.ads.api.AdInfo;
import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.SplashAdRequest;
import sg.bigo.ads.api.VideoController;
import sg.bigo.ads.api.core.CoreAdInfo;
import sg.bigo.ads.api.core.CoreAdRequest;
import sg.bigo.ads.common.utils.DensityUtils;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.common.utils.ViewInflater;
import sg.bigo.ads.image.ImageLoadCallback;
import sg.bigo.ads.image.ImageLoader;
import sg.bigo.ads.image.ImageRequest;
import sg.bigo.ads.nativead.AdSource;
import sg.bigo.ads.nativead.AdViewUtils;
import sg.bigo.ads.threading.TaskScheduler;

public final class SplashVpaidController implements SplashController {
    protected SplashAd splashAd;
    protected final AdConfig config;
    protected final AdConfig fallbackConfig;
    private final String advertiser;
    CoreAdRequest request;
    private View splashView;
    int state = AdvertisingSignalProvider.Companion.INITIAL;

    public SplashVpaidController(CoreAdRequest coreAdRequest, AdConfig adConfig, AdConfig adConfig2, SplashAd splashAd2) {
        this.splashAd = splashAd2;
        this.config = adConfig;
        this.fallbackConfig = adConfig2;
        this.request = coreAdRequest;
        // coreAdRequest must be non-null, since its info is read here.
        this.advertiser = coreAdRequest.info.getAdvertiser();
    }

    @Override
    public final void start() {
        VideoController videoController;
        // The video life callback is attached only when start runs after the view has been shown.
        if (this.state == AdvertisingSignalProvider.Companion.SHOWN && (videoController = this.splashAd.source.getVideoController()) != null) {
            videoController.setVideoLifeCallback(new SplashVideoLifeCallback(this));
        }
        CoreAdRequest coreAdRequest = this.splashAd.coreRequest;
        // A missing core request reaches the start task as an empty id.
        String id = coreAdRequest == null ? "" : coreAdRequest.meta.getId();
        TaskScheduler.post(3, new SplashStartTask(this, id));
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void finish() {
        this.state = AdvertisingSignalProvider.Companion.DONE;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onFocusChanged(boolean z) {
    }

    @Override
    public final void onAdEvent(InterstitialEvent interstitialEvent) {
    }

    @Override
    public final void updateView(boolean z, ViewGroup viewGroup, int i) {
        View view = this.splashView;
        if (z) {
            if (view == null) {
                // State is set before the source check, so with a null adSource the state reads
                // SHOWN while no view exists, and the next updateView(true) tries to inflate
                // again.
                this.state = AdvertisingSignalProvider.Companion.SHOWN;
                AdSource adSource = this.splashAd.source;
                if (adSource != null) {
                    CoreAdInfo coreAdInfo = adSource.getCoreAdInfo();
                    String title = null;
                    // The same isHalfscreen test picks the layout here and the icon and title
                    // sources below, so the two always match.
                    this.splashView = ViewInflater.inflate(viewGroup.getContext(), SplashAnimations.isHalfscreen(this.config) ? R.layout.bigo_ad_splash_style_halfscreen_vpaid : R.layout.bigo_ad_splash_style_fullscreen_vpaid, null, false);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The view is inserted at child index 1 of the host, which therefore needs at
                    // least one existing child.
                    viewGroup.addView(this.splashView, 1, layoutParams);
                    viewGroup.setTag(Integer.valueOf(11));
                    // Views are looked up through the host ViewGroup, not splashView, so an id
                    // that also occurs elsewhere in the host resolves to the first match.
                    MediaView mediaView = (MediaView) viewGroup.findViewById(R.id.bigo_ad_splash_media);
                    if (mediaView != null) {
                        mediaView.setImageBlurBorder(false);
                    }
                    AdOptionsView adOptionsView = (AdOptionsView) viewGroup.findViewById(R.id.bigo_ad_splash_options);
                    ArrayList<View> arrayList = new ArrayList<>();
                    final boolean isHalfscreen = SplashAnimations.isHalfscreen(this.config);
                    ImageView imageView = (ImageView) viewGroup.findViewById(R.id.bigo_ad_splash_icon);
                    if (imageView != null) {
                        imageView.setTag(Integer.valueOf(1));
                        final ImageView imageView2 = imageView;
                        if (isHalfscreen) {
                            AdInfo adInfo = this.request.adInfo;
                            // An appLogo of 0 means no resource, and the layout's own image stays.
                            if ((adInfo instanceof SplashAdRequest) && ((SplashAdRequest) adInfo).appLogo != 0) {
                                imageView.setImageResource(((SplashAdRequest) adInfo).appLogo);
                            }
                        } else {
                            String iconUrl = coreAdInfo.getIcon() != null ? coreAdInfo.getIcon().getUrl() : null;
                            // Only a non-empty network URL is loaded; a failed load leaves the
                            // icon untouched.
                            if (!(StringUtils2.isEmpty(iconUrl) || !URLUtil.isNetworkUrl(iconUrl))) {
                                ImageLoader.loadBitmap(this.splashAd.adHolder.context, null, iconUrl, coreAdInfo.getImageOptions(), new ImageLoadCallback() {
                                    @Override
                                    public final void onFailed(int i, String str, ImageRequest imageRequest) {
                                    }

                                    @Override
                                    public final void onLoaded(Bitmap bitmap, ImageRequest imageRequest) {
                                        // The icon is only applied while the splash view is still shown.
                                        if (SplashVpaidController.this.state == AdvertisingSignalProvider.Companion.SHOWN) {
                                            imageView2.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    TextView textView = (TextView) viewGroup.findViewById(R.id.bigo_ad_splash_title);
                    if (textView != null) {
                        textView.setTag(Integer.valueOf(2));
                        // In halfscreen mode the title is the app name from the request, otherwise
                        // the ad's title; an empty result keeps the layout's text.
                        if (isHalfscreen) {
                            AdInfo adInfo = this.request.adInfo;
                            if (adInfo instanceof SplashAdRequest) {
                                title = ((SplashAdRequest) adInfo).appName;
                            }
                        } else {
                            title = adSource.getTitle();
                        }
                        if (!TextUtils.isEmpty(title)) {
                            textView.setText(title);
                        }
                    }
                    TextView textView2 = (TextView) viewGroup.findViewById(R.id.inter_splash_advertiser);
                    TextView textView3 = (TextView) viewGroup.findViewById(R.id.inter_splash_adtage);
                    // Both label views must exist before either is touched; with no advertiser,
                    // only the advertiser view is hidden.
                    if (!(textView2 == null || textView3 == null)) {
                        if (StringUtils2.isEmpty(this.advertiser)) {
                            textView2.setVisibility(View.GONE);
                        } else {
                            textView3.setText(R.string.bigo_ad_tag);
                            textView2.setText(this.advertiser);
                            // Pads the advertiser label by 4 dp left and right and 1 dp top and
                            // bottom, converted to pixels for the view's density.
                            textView2.setPadding(DensityUtils.dpToPx(textView2.getContext(), 4), DensityUtils.dpToPx(textView2.getContext(), 1), DensityUtils.dpToPx(textView2.getContext(), 4), DensityUtils.dpToPx(textView2.getContext(), 1));
                        }
                    }
                    SplashClickHandler clickHandler = new SplashClickHandler(this);
                    View containView = viewGroup.findViewById(R.id.layout_contain_view);
                    // The click mode read here is shared by the container, the ad tag and the
                    // extra click areas.
                    int clickMode = this.fallbackConfig.getInt(SigL360.d(12767));
                    if (mediaView != null) {
                        boolean controllerEnabled = true;
                        // The media controller is enabled only when this config value is exactly
                        // 1; any other value, including 0, disables it.
                        if (this.fallbackConfig.getInt(SigL360.d(12764)) != 1) {
                            controllerEnabled = false;
                        }
                        mediaView.getController().setEnabled(controllerEnabled);
                    }
                    if (containView != null) {
                        containView.setTag(Integer.valueOf(9));
                        // When that config value is 1, the container's clicks go straight to the
                        // ad source; otherwise they go through the SplashClickHandler.
                        AdViewUtils.bindClick(viewGroup, containView, 8, this.fallbackConfig.getInt(SigL360.d(12766)) == 1 ? adSource : clickHandler, clickMode);
                    }
                    // The list of clickable views is passed empty.
                    adSource.registerViewForInteraction(viewGroup, mediaView, null, adOptionsView, arrayList);
                    if (mediaView != null && SplashAnimations.isHorizontal()) {
                        // When SplashAnimations.isHorizontal holds, the media view wraps its
                        // content in width (-2, WRAP_CONTENT) and fills its parent in height (-1,
                        // MATCH_PARENT).
                        mediaView.getLayoutParams().width = -2;
                        mediaView.getLayoutParams().height = -1;
                    }
                    View findViewById = viewGroup.findViewById(R.id.inter_layout_ad_tag);
                    if (findViewById != null) {
                        AdViewUtils.bindClick(viewGroup, findViewById, 8, clickHandler, clickMode);
                    }
                    if (containView != null) {
                        // The extra click areas take two integer settings and two flags from
                        // fallbackConfig, each flag true only when its value is 1.
                        SplashAnimations.addClickAreas(viewGroup, containView, this.fallbackConfig.getInt(SigL360.d(19754)), this.fallbackConfig.getInt(SigL360.d(19755)) == 1, this.fallbackConfig.getInt(SigL360.d(19756)), this.fallbackConfig.getInt(SigL360.d(19757)) == 1, 8, clickMode, adSource);
                    }
                }
            } else {
                // Showing again reuses the inflated view and only makes it visible.
                this.state = AdvertisingSignalProvider.Companion.SHOWN;
                view.setVisibility(View.VISIBLE);
            }
        } else if (view != null) {
            // HIDING and DONE are set one right after the other, so the view ends up GONE with the
            // state DONE.
            this.state = AdvertisingSignalProvider.Companion.HIDING;
            view.setVisibility(View.GONE);
            this.state = AdvertisingSignalProvider.Companion.DONE;
        }
    }

    @Override
    public final AtomicBoolean createFlag() {
        // Each call returns a new flag of its own, starting at false.
        return new AtomicBoolean(false);
    }
}
