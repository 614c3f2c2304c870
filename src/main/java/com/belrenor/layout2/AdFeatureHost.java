/*
 * Builds the set of ad overlay features for one ad view and routes playback events to them. The
 * constructor computes a bit mask from the ad data, the request settings and the host type. It
 * then creates and initialises one feature object for each set bit, using views it finds inside
 * the container, and keeps them in a fixed order. It also computes ready, whether the creative
 * counts as prepared for display. Events enter through notifyEvent or dispatch, which run on the
 * main thread and give every feature the same map holding the caller's extras plus the ready flag.
 * Subclasses must supply createLayoutParams.
 */
package com.belrenor.layout2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.belrenor.actions.ActionHelper;
import com.belrenor.adcache.AdFrequencyManager;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache.EventLogger;
import com.belrenor.cache6.ConfigCache;
import com.belrenor.cache7.CacheManager;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.thread.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class AdFeatureHost {
    public final int type;
    public final AdRequestInfo adConfig;
    /**
     * BaseFeature instances in creation order, which is also the order dispatch delivers events:
     * countdown, progress, click area, layout, overlay, tip, end card, swipe guide, swipe.
     */
    public final ArrayList features;
    public final BaseAdData adInfo;
    /**
     * Assigned once near the end of the constructor from shouldShow(type), then copied into every
     * dispatched map and checked by notifyEvent.
     */
    public boolean ready = false;
    /**
     * Caller-supplied values that accumulate through putExtras and are copied into each event map;
     * they are never cleared here.
     */
    public final HashMap extras;
    public final ViewGroup container;

    public AdFeatureHost(ViewGroup container, BaseAdData adInfo, AdRequestInfo adConfig, int type, AdCallback adCallback) {
        this.container = container;
        this.adInfo = adInfo;
        this.adConfig = adConfig;
        this.type = type;
        this.extras = new HashMap();
        // adInfo and adConfig must already be assigned here, because getFeaturesFlags calls
        // shouldShow, which reads the fields rather than the arguments.
        int featureFlags = getFeaturesFlags(adInfo, adConfig, type);
        Context context = container.getContext();
        int adType = this.type;
        ArrayList cFeatures = new ArrayList();
        RelativeLayout drawView = (RelativeLayout) container.findViewById(ResourceUtils.getResId(context, StringDecoder.decode(51002), StringDecoder.decode(745)));
        View customView = container.findViewById(ResourceUtils.getResId(context, StringDecoder.decode(58736), StringDecoder.decode(745)));
        View tempView = container.findViewById(ResourceUtils.getResId(container.getContext(), StringDecoder.decode(16985), StringDecoder.decode(745)));
        // Features are attached to the first resource-id lookup that yields a ViewGroup, then the
        // second lookup, and otherwise to the container itself.
        ViewGroup customContainer = container;
        if (tempView != null && (tempView instanceof ViewGroup)) {
            customContainer = (ViewGroup) tempView;
        } else {
            View altView = container.findViewById(ResourceUtils.getResId(container.getContext(), StringDecoder.decode(102727), StringDecoder.decode(745)));
            if (altView != null && (altView instanceof ViewGroup)) {
                customContainer = (ViewGroup) altView;
            }
        }
        // Bit 4 selects the countdown feature. Features are created in this block order, not in
        // bit order, and that order decides who handles each event first.
        if ((featureFlags & (1 << 4)) == 1 << 4) {
            CountdownFeature feature = new CountdownFeature();
            feature.init(customContainer.getContext(), adInfo, adConfig, customContainer, drawView, customView, adType, adCallback);
            cFeatures.add(feature);
        }
        if ((featureFlags & (1 << 0)) == 1 << 0) {
            ProgressFeature feature = new ProgressFeature();
            feature.init(customContainer.getContext(), adInfo, adConfig, customContainer, drawView, customView, adType, adCallback);
            cFeatures.add(feature);
        }
        if ((featureFlags & (1 << 1)) == 1 << 1) {
            ClickAreaFeature feature = new ClickAreaFeature();
            feature.init(customContainer.getContext(), adInfo, adConfig, customContainer, drawView, customView, adType, adCallback);
            cFeatures.add(feature);
        }
        if ((featureFlags & (1 << 2)) == 1 << 2) {
            LayoutFeature feature = new LayoutFeature();
            feature.init(customContainer.getContext(), adInfo, adConfig, customContainer, drawView, customView, adType, adCallback);
            cFeatures.add(feature);
        }
        // Overlay (bit 3) and tip (bit 5) need drawView, so they are dropped when that id is not
        // found, even if their bit is set.
        if (drawView != null && (featureFlags & (1 << 3)) == 1 << 3) {
            OverlayFeature feature = new OverlayFeature();
            feature.init(customContainer.getContext(), adInfo, adConfig, customContainer, drawView, customView, adType, adCallback);
            cFeatures.add(feature);
        }
        if (drawView != null && (featureFlags & (1 << 5)) == 1 << 5) {
            TipFeature feature = new TipFeature();
            feature.init(customContainer.getContext(), adInfo, adConfig, customContainer, drawView, customView, adType, adCallback);
            cFeatures.add(feature);
        }
        if ((featureFlags & (1 << 6)) == 1 << 6) {
            EndCardFeature feature = new EndCardFeature();
            feature.init(customContainer.getContext(), adInfo, adConfig, customContainer, drawView, customView, adType, adCallback);
            cFeatures.add(feature);
        }
        if ((featureFlags & (1 << 7)) == 1 << 7) {
            SwipeGuideFeature feature = new SwipeGuideFeature();
            feature.init(customContainer.getContext(), adInfo, adConfig, customContainer, drawView, customView, adType, adCallback);
            cFeatures.add(feature);
        }
        if ((featureFlags & (1 << 8)) == 1 << 8) {
            SwipeFeature feature = new SwipeFeature();
            feature.init(customContainer.getContext(), adInfo, adConfig, customContainer, drawView, customView, adType, adCallback);
            cFeatures.add(feature);
        }
        this.features = cFeatures;
        // Recomputed here although getFeaturesFlags already called shouldShow; for type 2 it is
        // true only when renderType is 5.
        ready = shouldShow(this.type);
        LayoutFeature layoutFeature = null;
        // Only the first LayoutFeature gets the deferred listener; any later match is ignored.
        if (features.size() > 0) {
            for (BaseFeature feature : (ArrayList<BaseFeature>) features) {
                if (feature instanceof LayoutFeature) {
                    layoutFeature = (LayoutFeature) feature;
                    break;
                }
            }
        }
        final LayoutFeature finalLayoutFeature = layoutFeature;
        if (finalLayoutFeature != null) {
            // 在ViewGroup.post()中执行，确保在UI线程安全执行
            container.post(new ListenerWrapper(this, finalLayoutFeature));
        }
    }

    public abstract ViewGroup.LayoutParams createLayoutParams();

    /**
     * Events 103 and 118 on a creative that is neither ready nor deferred also log a progress
     * event, with renderType falling back to 1 when adInfo has no adRequest. The event is
     * dispatched to the features in every case.
     */
    public final void notifyEvent(int n2) {
        // 素材未就绪且非延迟展示时，上报一次事件
        if ((n2 == 103 || n2 == 118)
                && !this.ready && !ActionHelper.isDeferred(adInfo, adConfig)) {
            int placementType = ActionHelper.getPlacementType(adConfig, container.getContext());
            AdSettings2 renderType = adInfo.adRequest;
            EventLogger.logProgressEvent(adInfo, adConfig, placementType, false, 0,
                    "", 0, renderType != null ? renderType.renderType : 1);
        }
        this.dispatch(n2);
    }

    /**
     * A null map is ignored, and keys already present are overwritten by the new values.
     */
    public final void putExtras(HashMap map) {
        if (map != null) {
            this.extras.putAll(map);
        }
    }

    /**
     * Does nothing when no features were created. Off the main thread it hands the event to a
     * ReportTask through TaskExecutor and returns, so features are only called inline on the main
     * thread.
     */
    public final void dispatch(int n2) {
        if (this.features == null || this.features.size() <= 0) {
            return;
        }
        if (!TaskExecutor.getInstance().isMainThread()) {
            TaskExecutor.getInstance().execute(new ReportTask(this, n2));
            return;
        }
        // A fresh map per event keeps features from changing extras directly, but all features in
        // one dispatch share this single map.
        HashMap map = new HashMap();
        if (this.extras != null) {
            map.putAll(this.extras);
        }
        map.put(StringDecoder.decode(102728), this.ready);
        for (BaseFeature baseFeature : (ArrayList<BaseFeature>) this.features) {
            baseFeature.handleEvent(n2, map);
        }
    }

    /**
     * Only types 1 and 2 can return true. For type 2 the only test is renderType 5; every other
     * type returns false.
     */
    public final boolean shouldShow(int n2) {
        boolean bl = false;
        AdSettings2 renderType;
        if (n2 == 2) {
            if (this.adConfig.extraInfo.renderType == 5) {
                bl = true;
            }
        } else if (n2 == 1) {
            AdSettings2 renderType2 = this.adConfig.extraInfo;
            boolean bl2 = renderType2.renderType == 2 || renderType2.renderType == 3 || renderType2.renderType == 4;
            // The assignment inside the condition runs only when renderType is 2, 3 or 4. A
            // deferred ad turns bl2 false here, and the cached-file check follows only for
            // renderType 4.
            if (bl2 && (bl2 = !ActionHelper.isDeferred(this.adInfo, this.adConfig)) && (renderType = this.adConfig.extraInfo).renderType == 4) {
                if (TextUtils.isEmpty(renderType.resourceUrl)) {
                    bl2 = false;
                } else {
                    CacheManager cacheManager = CacheManager.getInstance();
                    String hashed = EncodeUtils.hash(this.adConfig.extraInfo.resourceUrl);
                    // For renderType 4 the resource URL is hashed and the creative counts as
                    // available only if that file already exists under cache type 3. An empty URL
                    // or empty hash gives false.
                    bl2 = !TextUtils.isEmpty(hashed) && new File(cacheManager.getFilePath(3, hashed)).exists();
                }
            }
            // Each render type also needs its own config asset. For example, renderType 3 with no
            // matching asset sets bl2 to false even after the file checks passed.
            if (bl2) {
                if (this.adConfig.extraInfo.renderType == 3) {
                    bl2 = ConfigCache.getInstance().containsAsset(StringDecoder.decode(87128));
                }
                if (this.adConfig.extraInfo.renderType == 2) {
                    bl2 = ConfigCache.getInstance().containsAsset(StringDecoder.decode(44486));
                }
                if (this.adConfig.extraInfo.renderType == 4) {
                    bl2 = ConfigCache.getInstance().containsAsset(StringDecoder.decode(44436));
                }
            }
            // For the platform type matched here, when the ad has no primaryUrl, either hideOnLoad
            // or hideOnPlay equal to 1 turns display off.
            if (bl2 && TextUtils.equals(String.valueOf(this.adConfig.platformType), StringDecoder.decode(21)) && TextUtils.isEmpty(this.adInfo.primaryUrl)) {
                if (this.adConfig.extraInfo.hideOnLoad == 1) {
                    bl2 = false;
                }
                if (this.adConfig.extraInfo.hideOnPlay == 1) {
                    bl2 = false;
                }
            }
            // renderType 5 overrides every earlier result, including the deferred and asset
            // checks.
            if (this.adConfig.extraInfo.renderType == 5) {
                bl2 = true;
            }
            return bl2;
        }
        return bl;
    }

    /**
     * Returns a bit mask read by the constructor. Types 1 to 6 share the rules below, type 100 can
     * only get the progress bit, and any other type gets 0.
     */
    private int getFeaturesFlags(BaseAdData adInfo, AdRequestInfo adConfig, int type) {
        int flags = 0;
        switch (type) {
            // Cases 1 and 2 add the countdown bit when shouldShow passes, then fall through into
            // the shared block for types 3 to 6.
            case 1:
            case 2:
                if (shouldShow(type)) {
                    flags |= 1 << 4;
                }
            case 3:
            case 4:
            case 5:
            case 6: {
                if (adConfig.extraInfo.layoutEnabled || adConfig.extraInfo.layoutAltEnabled || adConfig.extraInfo.layoutFullEnabled) {
                    flags |= 1 << 2;
                }
                // Type 4 never gets the progress bit, even when ActionHelper.shouldShow passes.
                if ((type == 1 || type == 2 || type == 3 || type == 5 || type == 6) && ActionHelper.shouldShow(adConfig)) {
                    boolean bl = true;
                    if (String.valueOf(adConfig.platformType).equals(StringDecoder.decode(704)) && adInfo instanceof AdData) {
                        boolean primaryMaterial = ((AdData) adInfo).materialType == 1;
                        // For example, with displayMode 1, materialType 1 and displayModeVertical
                        // 2, progress is left out. For other material types, displayModeHorizontal
                        // 2 has the same effect.
                        if (adConfig.extraInfo.displayMode == 1 && (!primaryMaterial && adConfig.extraInfo.displayModeHorizontal == 2 || primaryMaterial && adConfig.extraInfo.displayModeVertical == 2)) {
                            bl = false;
                        }
                    }
                    if (bl) {
                        flags |= 1;
                    }
                }
                if ((type == 1 || type == 3) && adConfig.extraInfo.adStyle == 1 && ConfigCache.getInstance().containsAsset(StringDecoder.decode(44486))) {
                    flags |= 2;
                }
                if (adConfig.extraInfo.autoPlayWifi == 1) {
                    flags |= 1 << 3;
                }
                if (adConfig.platformType == 1) {
                    // The tip bit starts true when autoPlayWifi is not 1 or autoPlayMobile is
                    // empty. skipMode 1 then clears it, and skipMode 2 makes it depend on the
                    // asset chosen for compatible or other devices.
                    boolean bl = adConfig.platformType == 1 && (adConfig.extraInfo.autoPlayWifi != 1 || TextUtils.isEmpty(adConfig.extraInfo.autoPlayMobile));
                    if (bl && adConfig.extraInfo.skipMode == 1) {
                        bl = false;
                    }
                    if (bl && adConfig.extraInfo.skipMode == 2) {
                        bl = ResourceUtils.isCompatDevice() ? ConfigCache.getInstance().containsAsset(StringDecoder.decode(61807)) : ConfigCache.getInstance().containsAsset(StringDecoder.decode(61808));
                    }
                    if (bl) {
                        flags |= 1 << 5;
                    }
                }
                // The end-card bit is never set with loadMode 1. With loadMode 2 it needs
                // ActionHelper.shouldShow to be false, a page or download URL, and the asset.
                if (adConfig.extraInfo.loadMode != 1) {
                    if (adConfig.platformType == 3) {
                        if (adConfig.extraInfo.loadMode == 2) {
                            if (!ActionHelper.shouldShow(adConfig)
                                    && (!TextUtils.isEmpty(adInfo.pageUrl) || !TextUtils.isEmpty(adInfo.downloadUrl))
                                    && ConfigCache.getInstance().containsAsset(StringDecoder.decode(32624))) {
                                flags |= 1 << 6;
                            }
                        } else if (adConfig.extraInfo.loadMode == 3 && type == 2 && adConfig.extraInfo.noFullScreen != 1) {
                            flags |= 1 << 6;
                        }
                    } else if (adConfig.platformType == 4) {
                        if (adConfig.extraInfo.loadMode == 2 && !ActionHelper.shouldShow(adConfig)
                                && (!TextUtils.isEmpty(adInfo.pageUrl) || !TextUtils.isEmpty(adInfo.downloadUrl))
                                && ConfigCache.getInstance().containsAsset(StringDecoder.decode(32624))) {
                            flags |= 1 << 6;
                        }
                    }
                }
                // sensorType 3 selects the swipe feature (bit 8) and sensorType 2 selects the
                // swipe guide (bit 7), so at most one of the two is set.
                int sensorType = adConfig.extraInfo != null ? adConfig.extraInfo.sensorType : -1;
                if ((type == 1 || type == 2 || type == 3) && sensorType == 3 && !SdkCore.getInstance().isBlocked(StringDecoder.decode(102726))) {
                    // 任一倾斜阈值为正即视为已配置
                    boolean hasTiltConfig = false;
                    if (adConfig.extraInfo != null) {
                        // Any ratio above zero counts as a tilt configuration. For example, ratioX
                        // 0, ratioY 0.5 and ratioZ 0 give true.
                        hasTiltConfig = !(adConfig.extraInfo.ratioX <= 0.0f) ||
                                       !(adConfig.extraInfo.ratioY <= 0.0f) ||
                                       !(adConfig.extraInfo.ratioZ <= 0.0f);
                    }
                    
                    boolean deviceSupportsGyroscope = false;
                    try {
                        Context appContext = SdkCore.getInstance().appContext;
                        if (appContext != null) {
                            SensorManager sensorManager = (SensorManager) appContext.getSystemService(StringDecoder.decode(11795));
                            if (sensorManager != null) {
                                Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                                deviceSupportsGyroscope = gyroscope != null;
                            }
                        }
                    } catch (Throwable e) {
                        // Any failure while querying the sensor service is treated as having no
                        // gyroscope, so the swipe bit stays clear.
                        deviceSupportsGyroscope = false;
                    }
                    
                    // 综合判断：配置开启 + 设备有陀螺仪 + 频率允许
                    if (hasTiltConfig && deviceSupportsGyroscope && 
                        AdFrequencyManager.getInstance().shouldShowAd(3)) {
                        flags |= 1 << 8;
                    }
                }
                if ((type == 1 || type == 2 || type == 3) && sensorType == 2) {
                    flags |= 1 << 7;
                }
                return flags;
            }
        }
        // Reached only for types outside 1 to 6, because the shared block returns directly.
        if (type == 100 && ActionHelper.shouldShow(adConfig)) {
            flags |= 1;
        }
        return flags;
    }
}
