/*
 * Starts all preloading for a batch of campaigns of one unit. It first caches the batch and queues
 * it in CampaignStore. Then, for each campaign, it sends a 106 message and starts the asynchronous
 * loads: linked preload and resource URLs through ResourceCache, a scheduled WebView task, a
 * source-domain download, image and icon loads, and tracking URLs. Each load reports back through
 * a listener bound to the loader's handler and to requestId, unitId and extra. Failures in single
 * steps are caught so that the remaining steps and campaigns still run.
 */
package com.belrenor.webview3;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.common.StoragePaths;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.filecache.RequestListener2;
import com.belrenor.filecache.CacheStore;
import com.belrenor.filecache.CampaignStore;
import com.belrenor.filecache.RequestHandle;
import com.belrenor.filecache.ResourceCache;
import com.belrenor.image2.ImageCache;
import com.belrenor.model2.AdTracking;
import com.belrenor.model2.Campaign2;
import com.belrenor.model2.Campaign3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnitCallbackTask implements Runnable {

    public final WebViewLoader manager;
    public final CopyOnWriteArrayList units;
    public final Context appContext;
    public final String unitId;
    public final String extra;
    public final int adType;
    public final String requestId;
    /**
     * This listener is the ResultHandler passed to every preload callback built here.
     */
    public final AdCallback listener;

    public UnitCallbackTask(WebViewLoader owner, CopyOnWriteArrayList items, Context ctx, String unitId, int type, String reqId, String extra, ResultHandler listener) {
        this.manager = owner;
        this.units = items;
        this.appContext = ctx;
        this.unitId = unitId;
        this.adType = type;
        this.requestId = reqId;
        this.extra = extra;
        this.listener = listener;
    }

    @Override
    public final void run() {
        CopyOnWriteArrayList list = this.units;
        // A null or empty batch does nothing at all, not even the store steps.
        if (list != null && list.size() > 0) {
            try {
                ConcurrentHashMap entries = CacheStore.entries;
                // The store steps share one try block. A throw in cacheUnits skips the enqueue and
                // the cancel, but the per-campaign loop below still runs.
                CacheStore.instance.cacheUnits(this.units);
                CampaignStore store = CampaignStore.getInstance();
                String unitId = this.unitId;
                CopyOnWriteArrayList units = this.units;
                int adType = this.adType;
                MessageHandler handler = this.manager.handler;
                String requestId = this.requestId;
                String extra = this.extra;
                store.enqueue(unitId, units, adType, new LoadCallback2(handler, requestId, unitId, extra));
                // After enqueueing, any RequestHandle already held for this unit is cancelled.
                RequestHandle request = CampaignStore.getInstance().getRequestHandle(this.unitId);
                if (request != null) {
                    request.cancel();
                }
            } catch (Exception e) {
                String paths = StoragePaths.rootDir;
            }

            for (Campaign3 campaign : (CopyOnWriteArrayList<Campaign3>) this.units) {
                // Null entries are skipped without a 106 message or any loads.
                if (campaign == null) {
                    continue;
                }
                try {
                    // One 106 message is sent per non-null campaign, using the same bundle keys as
                    // LoadCallback. A failed send is ignored.
                    Message message = Message.obtain();
                    message.what = 106;
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(2985), this.unitId);
                    String paths = StoragePaths.rootDir;
                    bundle.putString(StringDecoder.decode(6428), this.requestId);
                    bundle.putString(StringDecoder.decode(5429), this.extra);
                    message.setData(bundle);
                    this.manager.handler.sendMessage(message);
                } catch (Exception e) {
                }

                Campaign2 attachment = campaign.linkedCampaign;
                String marker = StringDecoder.decode(2857);
                // The preload URL is loaded only for a non-video campaign that has a linked
                // campaign, and URLs containing the decoded exclusion string are skipped. URLs
                // containing the marker get a CallbackNotifier, and other URLs get a
                // ResultReporter; both are tagged 859.
                if (attachment != null && !campaign.isVideo) {
                    new HashMap<>();
                    String preloadUrl = attachment.preloadUrl;
                    if (!TextUtils.isEmpty(preloadUrl) && !preloadUrl.contains(StringDecoder.decode(16822))) {
                        if (preloadUrl.contains(marker)) {
                            try {
                                ResourceCache cache = ResourceCache.getInstance();
                                cache.load(preloadUrl, new CallbackNotifier(859, this.manager.handler, this.listener, this.requestId, this.unitId, this.extra));
                            } catch (Exception e) {
                                String paths = StoragePaths.rootDir;
                            }
                        } else {
                            try {
                                ResourceCache cache = ResourceCache.getInstance();
                                cache.load(preloadUrl, new ResultReporter(859, this.manager.handler, this.listener, this.requestId, this.unitId, this.extra));
                            } catch (Exception e) {
                                String paths = StoragePaths.rootDir;
                            }
                        }
                    }
                }

                String title = campaign.getTitle();
                boolean isVideo = campaign.isVideo;
                // A non-video campaign always gets a scheduled task. A video campaign gets one
                // only when isTrueQueryFlag returns true for its title.
                boolean queryFlag = CommonUtils.isTrueQueryFlag(title);
                if (!isVideo) {
                    WebViewLoader.scheduleTask(this.manager, this.requestId, this.unitId, this.extra, campaign, title, this.listener);
                } else if (queryFlag) {
                    WebViewLoader.scheduleTask(this.manager, this.requestId, this.unitId, this.extra, campaign, title, this.listener);
                }

                if (!TextUtils.isEmpty(campaign.sourceDomain) && !campaign.isVideo) {
                    // The source domain is downloaded only for non-video campaigns, with no
                    // listener, so nothing reports its outcome.
                    ResourceCache.getInstance().download(campaign.sourceDomain, (RequestListener2) null);
                }

                String imageUrl = campaign.imageUrl;
                if (!TextUtils.isEmpty(imageUrl)) {
                    try {
                        ImageCache imageCache = ImageCache.getInstance(appContext);
                        // The image and icon both use listener kind 0 and the same request fields.
                        // An empty URL skips its load.
                        imageCache.loadImage(imageUrl, new ImageLoadListener(manager.handler, 0, this.requestId, this.unitId, this.extra, campaign));
                    } catch (Exception e) {
                        String paths = StoragePaths.rootDir;
                    }
                }

                String iconUrl = campaign.iconUrl;
                if (!TextUtils.isEmpty(iconUrl)) {
                    try {
                        ImageCache imageCache = ImageCache.getInstance(appContext);
                        imageCache.loadImage(iconUrl, new ImageLoadListener(manager.handler, 0, this.requestId, this.unitId, this.extra, campaign));
                    } catch (Exception e) {
                        String paths = StoragePaths.rootDir;
                    }
                }

                if (attachment != null) {
                    String resourceUrl = attachment.resourceUrl;
                    // The resource URL follows the same marker rule as the preload URL but is
                    // tagged 313 and has no exclusion check.
                    if (!TextUtils.isEmpty(resourceUrl) && !campaign.isVideo) {
                        if (resourceUrl.contains(marker)) {
                            try {
                                ResourceCache cache = ResourceCache.getInstance();
                                cache.load(resourceUrl, new CallbackNotifier(313, this.manager.handler, this.listener, this.requestId, this.unitId, this.extra));
                            } catch (Exception e) {
                                String paths = StoragePaths.rootDir;
                            }
                        } else {
                            try {
                                ResourceCache cache = ResourceCache.getInstance();
                                cache.load(resourceUrl, new ResultReporter(313, this.manager.handler, this.listener, this.requestId, this.unitId, this.extra));
                            } catch (Exception e) {
                                String paths = StoragePaths.rootDir;
                            }
                        }
                    }

                    List trackings = attachment.trackings;
                    // Tracking URLs are fetched for video campaigns too, because only the linked
                    // campaign is required here. They go through ImageCache with listener kind 1,
                    // and empty or null entries are skipped.
                    if (trackings != null && trackings.size() > 0) {
                        for (AdTracking tracking : (List<AdTracking>) trackings) {
                            if (tracking != null) {
                                ArrayList urls = tracking.urls;
                                if (urls != null && urls.size() > 0) {
                                    for (String url : tracking.urls) {
                                        if (!TextUtils.isEmpty(url)) {
                                            try {
                                                ImageCache imageCache = ImageCache.getInstance(appContext);
                                                imageCache.loadImage(url, new ImageLoadListener(manager.handler, 1, this.requestId, this.unitId, this.extra, campaign));
                                            } catch (Exception e) {
                                                String paths = StoragePaths.rootDir;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
