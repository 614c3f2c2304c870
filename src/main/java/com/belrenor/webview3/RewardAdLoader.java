/*
 * Holds the load and show state of a reward video ad for one placement and user. The expected
 * order is setAdConfig, then loadOffers, which runs processOffers and then setOffers. setOffers
 * filters the campaign's offers, writes inline payloads to files, starts background and WebView
 * preloading for the first valid offer, and posts status codes to a main-looper handler: 3 when
 * offers are ready, 4 on error. canShowOffers and canShowOfferList decide readiness from
 * CampaignStore and from cache keys that markOffersShown writes. showRewardVideo launches
 * ATRewardVideoActivity with the current settings as Intent extras.
 */
package com.belrenor.webview3;

import com.belrenor.filecache.CacheStore;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.safedk.android.utils.Logger;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.callback.ShowListener;
import com.belrenor.common.StoragePaths;
import com.belrenor.config.Timing;
import com.belrenor.deviceinfo2.StringHasher;
import com.belrenor.deviceinfo2.StringUtils2;
import com.belrenor.deviceinfo2.UrlParamBuilder;
import com.belrenor.expressad.reward.player.ATRewardVideoActivity;
import com.belrenor.filecache.CampaignStore;
import com.belrenor.model2.AdCampaign;
import com.belrenor.model2.Campaign2;
import com.belrenor.model2.Campaign3;
import com.belrenor.event.AdEventReporter;
import com.belrenor.manager.SdkManager;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.storage.DirectoryCache;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.cache6.FileCache;
import com.belrenor.offer.OfferCache;
import com.belrenor.video.RewardState;
import com.belrenor.video.ShowRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RewardAdLoader {
    public final MessageHandler2 mainHandler;
    public final String placementId;
    public final String userId;
    public final Context appContext;
    /**
     * Cleared at the start of each load, together with errorReported, finishedFlag and shownFlag,
     * so callbacks for the new load start from a clean state.
     */
    public volatile boolean successReported = false;
    public int loadState = 2;
    /**
     * Lock used by every shown reset of dispatched; other flags are volatile and written without
     * it.
     */
    public final Object stateLock = new Object();
    public int rewardType;
    public int rewardValue;
    public int rewardCount;
    public AdUnitConfig adConfig;
    public AdCampaign adCampaign;
    public List offerItems;
    /**
     * Set only by setOffers, and only to a non-empty filtered list. Index 0 is the offer that
     * drives preloading and the show checks.
     */
    public CopyOnWriteArrayList offerList;
    /**
     * Running total of valid offers across loads for this placement. It returns to 0 once it
     * passes adConfig.limit or when no config is set, and it is mirrored into
     * RewardState.placementCounts.
     */
    public int shownCount;
    public volatile boolean errorReported = false;
    public boolean showIntro;
    public boolean showEnd;
    public volatile boolean dispatched = false;
    /** Tested by RequestDispatcher before a batch is posted; no existing field is shown to be it, and nothing in this part sets it. */
    public volatile boolean ready;
    /** A batch request is on its way: RequestDispatcher sets it as it dispatches and clears it on failure. */
    public volatile boolean loading;
    public volatile boolean shownFlag = false;
    public volatile boolean finishedFlag = false;
    /**
     * Reason for the most recent offer rejection in setOffers. When no offer survives filtering it
     * becomes the text of the error message, with a default filled in if it is empty.
     */
    public String errorMessage = "";
    public volatile OfferCache offerCache;
    public ShowListener showListener;

    /** 保存应用上下文、广告位ID和用户ID */
    public RewardAdLoader(Context context, String userId, String placementId) {
        new CopyOnWriteArrayList<>();
        // Bound to the main looper, so status and error messages are handled on the UI thread
        // whatever thread calls setOffers.
        this.mainHandler = new MessageHandler2(this, Looper.getMainLooper());
        Context applicationContext = null;
        String placement = null;
        String user = null;
        // If context is null, getApplicationContext throws and the catch leaves appContext null.
        // loadOffers then reports an error and showRewardVideo calls onShowFail.
        try {
            applicationContext = context.getApplicationContext();
            placement = placementId;
            user = userId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.appContext = applicationContext;
        this.placementId = placement;
        this.userId = user;
    }

    public static OfferCache getOfferCache(RewardAdLoader loader) {
        return loader.offerCache;
    }

    public static void log(RewardAdLoader loader, String message) {
    }

    /**
     * Unlike canShowOffers, this passes checkOnly true, and the caller supplies the list, the
     * special flag and the rank.
     */
    public static boolean isOfferListReady(RewardAdLoader loader, CopyOnWriteArrayList campaignList, boolean isSpecial, int offerIndex) {
        return loader.canShowOfferList(campaignList, isSpecial, offerIndex, true);
    }

    public static List getOfferItems(RewardAdLoader loader) {
        return loader.offerItems;
    }

    public static CopyOnWriteArrayList getOfferList(RewardAdLoader loader) {
        return loader.offerList;
    }

    public static String getPlacementId(RewardAdLoader loader) {
        return loader.placementId;
    }

    public static MessageHandler2 getMainHandler(RewardAdLoader loader) {
        return loader.mainHandler;
    }

    public static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d(StringDecoder.decode(8237));
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; showRewardVideo
     * sets it before calling here.
     */
    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /** 通过主线程Handler发送错误消息 */
    public final void sendError(int errorCode, String message) {
        if (this.mainHandler != null) {
            if (TextUtils.isEmpty(message)) {
                this.mainHandler.sendEmptyMessage(4);
            } else {

                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = message;
                msg.arg2 = errorCode;

                // Messages containing this marker go to the front of the queue, ahead of pending
                // status messages.
                if (message.contains(StringDecoder.decode(240))) {
                    this.mainHandler.sendMessageAtFrontOfQueue(msg);
                } else {

                    this.mainHandler.sendMessage(msg);
                }

                return;
            }
        }

    }

    /** 构建激励视频页面的Intent并启动页面，失败时回调 onShowFail */
    public final void showRewardVideo(Activity activity, ShowRequest showRequest, String offerTitle, int showType, String sessionId, AdRequestInfo requestInfo) {
        try {
            // The ShowRequest is kept as the ShowListener, so every failure branch below reports
            // through it.
            this.showListener = showRequest;
            if (this.appContext != null && !StringUtils2.isBlank(this.placementId)) {
                Context applicationContext = this.appContext;
                // Falls back to the application context when the activity is missing or finishing,
                // and logs that fallback.
                Context context = activity != null && !activity.isFinishing() ? activity : applicationContext;
                if (activity == null || activity.isFinishing()) {
                    Log.i(StringDecoder.decode(44490), StringDecoder.decode(20099));
                }

                Intent intent = new Intent(context, ATRewardVideoActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                int defaultValue = ATRewardVideoActivity.DEFAULT_VALUE;
                intent.putExtra(StringDecoder.decode(6429), this.placementId);
                String rootDir = StoragePaths.rootDir;
                intent.putExtra(StringDecoder.decode(6428), this.userId);
                intent.putExtra(StringDecoder.decode(6434), "");
                intent.putExtra(StringDecoder.decode(15364), showType);
                intent.putExtra(StringDecoder.decode(16849), this.showIntro);
                intent.putExtra(StringDecoder.decode(16850), this.showEnd);
                intent.putExtra(StringDecoder.decode(2450), sessionId);
                intent.putExtra(StringDecoder.decode(16848), requestInfo);
                // The activity needs campaigns stored for this placement. With none, onShowFail is
                // reported and the method returns before any launch.
                List campaigns = CampaignStore.getInstance().getCampaigns(this.placementId);
                boolean hasPreview = false;
                if (campaigns != null && campaigns.size() > 0) {
                    ((Campaign3) campaigns.get(0)).getPrimaryQuery();
                }
                if (campaigns != null && campaigns.size() > 0) {
                    campaigns.size();
                    Campaign3 firstCampaign = (Campaign3) campaigns.get(0);
                    if (firstCampaign != null) {
                        firstCampaign.getPrimaryQuery();
                    }

                    // Example: a first campaign with a non-empty previewLink sets the preview
                    // extra to true; an empty or missing link leaves it false.
                    if (firstCampaign != null && !TextUtils.isEmpty(firstCampaign.previewLink)) {
                        hasPreview = true;
                    }
                } else {
                    if (this.showListener != null) {
                        this.showListener.onShowFail(StringDecoder.decode(31102));
                        return;
                    }

                }

                intent.putExtra(StringDecoder.decode(16854), hasPreview);
                // Reward type, value and count are sent only when the intro is enabled.
                if (this.showIntro) {
                    intent.putExtra(StringDecoder.decode(16851), this.rewardType);
                    intent.putExtra(StringDecoder.decode(16852), this.rewardValue);
                    intent.putExtra(StringDecoder.decode(16853), this.rewardCount);
                }

                if (!TextUtils.isEmpty(offerTitle)) {
                    intent.putExtra(StringDecoder.decode(2462), offerTitle);
                }

                // Stores the current ad config under the user and placement ids before the
                // activity starts.
                ListenerCacheHolder.cache.put(this.userId, this.placementId, this.adConfig);

                try {
                    // Prefers the SDK's current foreground activity. Any failure getting it is
                    // swallowed and the code falls through to the context launch.
                    Activity currentActivity = SdkManager.getInstance().getActivity();
                    if (currentActivity != null) {
                        startActivityFromActivity(currentActivity, intent);
                        return;
                    }
                } catch (Throwable e) {
                    e.getMessage();
                }

                // Added unconditionally here, because the context may be the application context
                // or a finishing activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityFromContext(context, intent);
                return;
            }

            if (this.showListener != null) {
                this.showListener.onShowFail(StringDecoder.decode(31101));
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (this.showListener != null) {
                this.showListener.onShowFail(StringDecoder.decode(44491) + e.getMessage());
                return;
            }
        }

    }

    /** 保存广告单元配置，并把其中的秒数换算成毫秒同步到超时时间 */
    public final void setAdConfig(AdUnitConfig config) {
        // Converts the config duration from seconds to the global millisecond timeout, for example
        // 30 to 30000. A null config clears adConfig and leaves Timing.timeoutMs unchanged.
        // Durations above 2147483 seconds overflow int.
        try {
            this.adConfig = config;
            if (this.adConfig != null) {
                int timeout = this.adConfig.duration;
                int millis = timeout * 1000;
                if (millis != Timing.timeoutMs) {
                    Timing.timeoutMs = millis;
                }

            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /** 过滤广告列表，只保留校验通过的广告，并开始预加载第一条广告；没有可用广告时发送错误消息 */
    public final void setOffers(AdCampaign campaign) {

        this.adCampaign = campaign;
        CopyOnWriteArrayList<Campaign3> validOffers = new CopyOnWriteArrayList<>();
        if (campaign != null) {
            try {
                ArrayList items = campaign.items;
                if (items != null) {
                    if (items.size() > 0) {
                        ArrayList itemsList = campaign.items;
                        // For now offerItems refers to the campaign's own list, so the loop below
                        // stamps the placement id into each item's appName in place.
                        this.offerItems = itemsList;
                        if (this.offerItems != null && this.offerItems.size() > 0) {
                            List offerItems = campaign.items;

                            int count;
                            for (count = 0; count < offerItems.size(); ++count) {
                                Campaign3 item = (Campaign3) offerItems.get(count);
                                item.appName = this.placementId;
                                offerItems.set(count, item);
                            }
                        }

                        List list = this.offerItems;

                        // Filters every item and keeps an offer only if it passes the payload,
                        // page, content and checkCampaign checks in that order. A rejection at any
                        // step skips the offer, and most steps also set errorMessage.
                        for (int index = 0; index < list.size() && index < Integer.MAX_VALUE; ++index) {
                            Campaign3 offer = (Campaign3) list.get(index);
                            if (offer.hasPayload()) {
                                // An offer whose payload is only whitespace is skipped with no
                                // error recorded.
                                if (TextUtils.isEmpty(offer.payload.trim())) {
                                    continue;
                                }

                                // 把内容写入本地文件，之后改用文件路径
                                FileOutputStream stream = null;
                                try {
                                    String dir = DirectoryCache.getPath(9);
                                    // The file name is a hash of the payload, or the current time
                                    // in milliseconds if hashing gives nothing, plus a fixed
                                    // suffix. Identical payloads therefore map to the same file
                                    // and overwrite it.
                                    String fileName = StringHasher.hashString(offer.payload);
                                    if (TextUtils.isEmpty(fileName)) {
                                        fileName = String.valueOf(System.currentTimeMillis());
                                    }

                                    fileName = fileName.concat(StringDecoder.decode(23112));
                                    File payloadFile = new File(dir, fileName);
                                    stream = new FileOutputStream(payloadFile);
                                    // The file holds a prefix, the FileCache value, a separator
                                    // and the original payload. On success offer.payload is
                                    // replaced by the file's absolute path.
                                    stream.write((StringDecoder.decode(16217) + FileCache.getInstance().getValue() + StringDecoder.decode(9542) + offer.payload).getBytes());
                                    stream.flush();
                                    offer.payload = payloadFile.getAbsolutePath();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Emptying the payload makes the file check below fail, so a
                                    // write error ends in sendError with code 3 and the offer is
                                    // dropped.
                                    offer.payload = "";
                                } finally {
                                    if (stream != null) {
                                        try {
                                            stream.close();
                                        } catch (Throwable ignored) {
                                        }
                                    }

                                }

                                File objFile = new File(offer.payload);
                                if (!objFile.exists() || !objFile.isFile() || !objFile.canRead()) {
                                    sendError(3, StringDecoder.decode(44492));
                                    continue;
                                }
                            }

                            if (offer.pageIndex == 99) {
                                continue;
                            }

                            // Render type 2 needs a title or a payload. Every other type needs a
                            // short description.
                            if (offer.renderType == 2) {
                                if (StringUtils2.isBlank(offer.getTitle()) && TextUtils.isEmpty(offer.payload)) {
                                    this.errorMessage = StringDecoder.decode(44493);
                                    continue;
                                }
                            } else if (StringUtils2.isBlank(offer.shortDescription)) {
                                this.errorMessage = StringDecoder.decode(44493);
                                continue;
                            }

                            FileCache.getInstance();
                            if (!UrlParamBuilder.checkCampaign(this.appContext, offer)) {
                                this.errorMessage = StringDecoder.decode(16815);
                                continue;
                            }

                            validOffers.add(offer);
                        }

                        validOffers.size();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (this.adCampaign != null && this.adCampaign.items != null) {
            this.adCampaign.items.size();
        }
        // From here offerItems is the filtered list, even when it is empty.
        this.offerItems = validOffers;
        AdCampaign finalCampaign = this.adCampaign;
        // The background task is queued with the campaign whether or not any offer survived, and
        // even if the campaign is null.
        TaskExecutor.getInstance().execute(new OfferLoadTask(this, finalCampaign));
        if (validOffers.size() > 0) {
            validOffers.size();
            if (this.mainHandler != null) {
                // Status 3 tells the handler that at least one offer is usable.
                this.mainHandler.sendEmptyMessage(3);
            }

            if (this.adCampaign != null && StringUtils2.isNotBlank(this.adCampaign.packageName)) {
                ConcurrentHashMap counts = RewardState.placementCounts;
            }

            try {
                if (validOffers.size() > 0) {
                    this.shownCount += validOffers.size();
                }

                // Example: with limit 5, a stored count of 4 plus 3 new offers gives 7, which is
                // over 5, so 0 is saved for the placement.
                if (this.adConfig == null || this.shownCount > this.adConfig.limit) {
                    this.shownCount = 0;
                }

                if (StringUtils2.isNotBlank(this.placementId)) {
                    String placement = this.placementId;
                    int count = this.shownCount;
                    try {
                        ConcurrentHashMap counts = RewardState.placementCounts;
                        if (counts != null && StringUtils2.isNotBlank(placement)) {
                            counts.put(placement, count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (validOffers.size() > 0) {
                validOffers.size();
            }

            // Safe to take index 0 because this branch requires a non-empty list. The first
            // offer's previewLink decides preview mode and its rankValue becomes the offer index.
            Campaign3 firstCampaign = validOffers.get(0);
            this.offerList = validOffers;
            boolean hasMp4Preview = !TextUtils.isEmpty(firstCampaign.previewLink);
            int offerIndex = firstCampaign.rankValue;
            // Resets the per-load flags before the new listeners are created, so their results are
            // not masked by an earlier load.
            this.successReported = false;
            this.errorReported = false;
            synchronized (this.stateLock) {
                if (this.dispatched) {
                    this.dispatched = false;
                }
            }

            this.finishedFlag = false;
            this.shownFlag = false;
            // The value passed to startPreload is 94, or 287 when the intro is enabled.
            int alCount = 94;
            final RequestDispatcher loadListener = new RequestDispatcher(offerIndex, firstCampaign, this, hasMp4Preview);
            final ResultHandler loadCallback = new ResultHandler(offerIndex, firstCampaign, this, hasMp4Preview);
            if (this.showIntro) {
                alCount = 287;
            }

            WebViewLoader loader = SessionRegistry.loader;
            loader.startPreload(this.appContext, hasMp4Preview, offerIndex, this.showEnd, alCount, this.userId, this.placementId, firstCampaign.getPrimaryQuery(), this.offerList, loadListener, loadCallback);
            // Offers with a preview link also get a separate queued load with its own callback, in
            // addition to the preload.
            if (hasMp4Preview) {
                loader.queueLoad(firstCampaign, this.userId, this.placementId, firstCampaign.getPrimaryQuery(), new CampaignLoadCallback(offerIndex, firstCampaign, this, hasMp4Preview));
            }
        } else {
            if (TextUtils.isEmpty(this.errorMessage)) {
                this.errorMessage = StringDecoder.decode(16815);
            }

            // The error code is 880003, or 880021 when the message contains the marker. The
            // message goes in obj, the code in arg1 and stage 3 in arg2.
            int errorCode = 880003;
            if (this.errorMessage.contains(StringDecoder.decode(3283))) {
                errorCode = 880021;
            }

            String errorMsg = this.errorMessage;
            int errorStage = 3;
            if (this.mainHandler != null) {
                String msg = TextUtils.isEmpty(errorMsg) ? StringDecoder.decode(44494) : errorMsg;
                Message msgObj = Message.obtain();
                msgObj.what = 4;
                msgObj.obj = msg;
                msgObj.arg1 = errorCode;
                msgObj.arg2 = errorStage;
                if (msg.contains(StringDecoder.decode(240))) {
                    this.mainHandler.sendMessageAtFrontOfQueue(msgObj);
                } else {

                    this.mainHandler.sendMessage(msgObj);
                }
            }

        }
    }

    /** 检查当前广告列表中的第一条广告是否可以展示 */
    public final boolean canShowOffers() {
        // Uses the stored list. isSpecial and the rank come from the first offer, and checkOnly is
        // false.
        if (this.offerList == null || this.offerList.size() == 0) {
            return false;
        }

        Campaign3 first = (Campaign3) this.offerList.get(0);
        boolean isSpecial = !TextUtils.isEmpty(first.previewLink);

        return this.canShowOfferList(this.offerList, isSpecial, first.rankValue, false);
    }

    /**
     * 检查广告列表是否可以展示：先由广告存储判断，再根据第一条广告的类型、排名和缓存标记决定
     */
    public final boolean canShowOfferList(CopyOnWriteArrayList campaignList, boolean isSpecial, int offerIndex, boolean checkOnly) {
        if (campaignList == null || campaignList.size() <= 0) {
            return false;
        }

        Campaign3 first = (Campaign3) campaignList.get(0);
        CampaignStore store = CampaignStore.getInstance();
        String placement = this.placementId;
        boolean showEnd = this.showEnd;
        int count = campaignList.size();
        // CampaignStore must accept the list first; if it refuses, the result is false.
        if (store.canShow(placement, showEnd, count, isSpecial, offerIndex, campaignList, checkOnly)) {
            String separator = StringDecoder.decode(638);
            // For a non-special offer, either a video flag or rank 1 is enough. Otherwise, a
            // linked campaign with a name must have its placement/query/name key cached, which
            // markOffersShown writes. With no linked name, the offer passes.
            if (!isSpecial) {
                if (first != null && first.isVideo) {
                    return true;
                }
                if (first != null) {
                    ArrayList ranks = first.ranks;
                    if (ranks != null && ranks.size() > 0 && first.ranks.contains(1)) {
                        return true;
                    }
                }
                if (first != null) {
                    Campaign2 item = first.linkedCampaign;
                    if (item != null && !TextUtils.isEmpty(item.name)) {
                        String key = this.placementId + separator + first.getPrimaryQuery() + separator + first.linkedCampaign.name;
                        ConcurrentHashMap entries = CacheStore.entries;
                        CacheStore registry = CacheStore.instance;
                        if (TextUtils.isEmpty(key) || !registry.isCachedKey(key)) {
                            return false;
                        }
                    }
                }

                return true;
            }
            // For a special offer, it passes if it is a video, has rank 3, or has rank 2 with a
            // previewLink equal to its title. Otherwise the placement/query/previewLink key must
            // be cached. Example: ranks [2] with a previewLink that differs from the title falls
            // through to the cache lookup.
            if (first.isVideo) {
                return true;
            }
            ArrayList ranks = first.ranks;
            if (ranks != null && ranks.size() > 0) {
                if (first.ranks.contains(3)) {
                    return true;
                }
                if (first.previewLink.equals(first.getTitle()) && first.ranks.contains(2)) {
                    return true;
                }
            }
            String key = this.placementId + separator + first.getPrimaryQuery() + separator + first.previewLink;
            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore registry = CacheStore.instance;
            if (!TextUtils.isEmpty(key) && registry.isCachedKey(key)) {
                return true;
            }
        }
        return false;
    }

    /** 标记当前广告列表：每条广告的 retryDelay 置为1，带附件标题的广告写入缓存标记 */
    public final boolean markOffersShown(boolean skip) {
        // Passing true changes nothing and returns false. Otherwise it returns true only if there
        // is a non-empty list to mark.
        if (!skip) {
            if (this.offerList != null && this.offerList.size() > 0) {
                for (Campaign3 offer : (CopyOnWriteArrayList<Campaign3>) this.offerList) {
                    if (offer != null) {
                        offer.retryDelay = 1;
                        Campaign2 attach = offer.linkedCampaign;
                        if (attach != null && !TextUtils.isEmpty(attach.name)) {
                            ConcurrentHashMap entries = CacheStore.entries;
                            CacheStore registry = CacheStore.instance;
                            String placement = this.placementId;
                            String separator = StringDecoder.decode(638);
                            // Writes the same key format that canShowOfferList checks for
                            // non-special offers, so after this call those offers pass that cache
                            // check.
                            registry.markCached(placement + separator + offer.getPrimaryQuery() + separator + offer.linkedCampaign.name, true);
                        }
                    }
                }

                return true;
            }
        }
        return false;
    }

    /** 重置加载状态，校验上下文、广告位和配置后处理广告数据 */
    public final void loadOffers(AdCampaign campaign) {
        // offerList and offerItems may be the same list from the previous setOffers, and clearing
        // it empties both.
        if (this.offerList != null) {
            this.offerList.clear();
        }

        if (this.offerItems != null) {
            this.offerItems.clear();
        }

        this.successReported = false;
        this.errorReported = false;
        synchronized (this.stateLock) {
            if (this.dispatched) {
                this.dispatched = false;
            }
        }

        this.finishedFlag = false;
        this.shownFlag = false;
        // Checked in order: context, placement, then config. Each failure posts error 4 with code
        // 0 and skips processing, so setAdConfig must run before this.
        if (this.appContext == null) {
            this.sendError(0, StringDecoder.decode(24456));
        } else if (StringUtils2.isBlank(this.placementId)) {
            this.sendError(0, StringDecoder.decode(44495));
        } else if (this.adConfig == null) {
            this.sendError(0, StringDecoder.decode(44496));
        } else {
            try {
                // Empties the global show-count map before each load is processed.
                HashMap map = AdEventReporter.showCountMap;
                if (map != null && map.size() > 0) {
                    map.clear();
                }
            } catch (Exception e) {
                String rootDir = StoragePaths.rootDir;
            }

            this.processOffers(campaign);
        }

    }

    /** 处理广告数据；出错时重置状态、发送错误并把该广告位的计数清零 */
    public final void processOffers(AdCampaign campaign) {
        // A null campaign throws at extractQueryParam and lands in the catch. Exceptions from the
        // preload and handler steps of setOffers also end up here, because that part of setOffers
        // is not inside its own try.
        try {
            this.adCampaign = campaign;
            this.adCampaign.extractQueryParam();
            AdCampaign current = this.adCampaign;
            if (current != null) {
                ArrayList campaigns = current.items;
                if (campaigns != null) {
                    campaigns.size();
                }
            }

            this.setOffers(this.adCampaign);
            if (this.adCampaign != null) {
                this.adCampaign.extractQueryParam();
            }
        } catch (Throwable e) {
            // The failure path repeats the reset done in loadOffers, reports the error, and sets
            // this placement's stored count to 0.
            String rootDir = StoragePaths.rootDir;
            if (this.offerList != null) {
                this.offerList.clear();
            }

            if (this.offerItems != null) {
                this.offerItems.clear();
            }

            this.successReported = false;
            this.errorReported = false;
            synchronized (this.stateLock) {
                if (this.dispatched) {
                    this.dispatched = false;
                }
            }

            this.finishedFlag = false;
            this.shownFlag = false;
            this.sendError(0, StringDecoder.decode(44497));

            try {
                if (StringUtils2.isNotBlank(this.placementId)) {
                    String placement = this.placementId;
                    try {
                        ConcurrentHashMap counts = RewardState.placementCounts;
                        if (counts != null && StringUtils2.isNotBlank(placement)) {
                            counts.put(placement, 0);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
