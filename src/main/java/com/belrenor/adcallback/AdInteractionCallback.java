/*
 * Turns ad lifecycle callbacks for one slot into reporting work, then forwards each event by
 * submitting a task, built with this instance, to the shared executor. Clicks and shows write
 * values into the slot's custom event map and report object, and submit a status code to the
 * loader. Clicks also update per-type frequency counters and send a detailed interaction record.
 * Shows also send a win or loss notice URL for the slot's offer. The click count and the clicked
 * and shown flags live on the instance, so once-only tracking events fire on the first click and
 * first show of this ad.
 */
package com.belrenor.adcallback;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.account.Account;
import com.belrenor.ad.offer.AdOffer;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.adcache.AdFrequencyManager;
import com.belrenor.adcache.ConfigReportTask;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.request.UrlLoader;
import com.belrenor.events.ReportData;
import com.belrenor.events.ReportRecord;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.api.format.SDMLossInfo;
import com.belrenor.cache.AdLoader2;
import com.belrenor.cache.EventLogger;
import com.belrenor.model2.BuilderHelper;
import com.belrenor.splash3.TouchTracker;
import com.belrenor.datastore.AdShownEvent;
import com.belrenor.datastore.ClickEvent;
import com.belrenor.datastore.CounterUpdater;
import com.belrenor.datastore.EventTracker;
import com.belrenor.datastore.EventStore;
import com.belrenor.errors.AdUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import evbelor.vfito.NumberText;

public final class AdInteractionCallback implements AdInteractionListener2, AdLoadListener2, AdRewardListener {
    /**
     * Never called directly in this class; every callback is passed on by submitting a task that
     * receives this instance.
     */
    public final AdInteractionListener2 listener;
    /**
     * Ad data and report are taken from the slot once, in the constructor, so later changes to
     * slot.ad or slot.reportData are not seen here.
     */
    public final AdData adData;
    public final Account slot;
    public final ReportData report;
    /**
     * Counts every onAdClick call, repeats included; onAdClick and onDeeplinkCallback compare it
     * with adRequest.clickCount to decide whether a click is within the limit.
     */
    public int clickCount;
    /**
     * Guards the ClickEvent so it is queued at most once per instance.
     */
    public boolean clicked;
    /**
     * Guards the AdShownEvent so it is queued at most once per instance.
     */
    public boolean shown;

    public AdInteractionCallback(Account slot, AdInteractionListener2 listener) {
        this.clickCount = 0;
        this.slot = slot;
        this.adData = slot.ad;
        this.report = slot.reportData;
        this.shown = false;
        this.clicked = false;
        this.listener = listener;
    }

    @Override
    public final void onLoadError(int errorCode) {
        // Only forwards the error code; no report status is submitted for load errors.
        TaskExecutor.getInstance().submit(new ErrorTask(this, errorCode));
    }

    @Override
    public final void onAdClick(AdEventInfo info) {
        // Incremented before the limit check, so the first click is compared as 1.
        this.clickCount++;

        boolean withinClickLimit;
        // The instanceof test is false for null, and only orientationType 1 with a report present
        // takes this branch, at most once per instance.
        if (this.adData instanceof AdData && this.adData.orientationType == 1 && this.report != null && !this.clicked) {
            this.clicked = true;
            EventTracker manager = EventTracker.getInstance();
            String userAgent = this.report.userId;
            // getClass() throws a NullPointerException here if the singleton is null, before the
            // task is queued.
            manager.getClass();
            TaskExecutor.getInstance().submitAsync(new ClickEvent(manager, userAgent, this.adData));
        }

        // Within the limit only when a request exists and the count has not passed its clickCount;
        // with a limit of 2, clicks 1 and 2 are within and click 3 is not.
        if (this.adData.adRequest == null || this.clickCount > this.adData.adRequest.clickCount) {
            withinClickLimit = false;
        } else {
            withinClickLimit = true;
        }

        if (info != null) {
            int actionType = info.actionType;
            int actionParam = info.actionParam;
            Map extras = this.slot.customEvents;
            if (extras != null) {
                extras.put(StringDecoder.decode(50965), actionType);
                extras.put(StringDecoder.decode(50966), actionParam);
                extras.put(StringDecoder.decode(50967), info.position);
                // The map gets code 28 for a click within the limit and 6 otherwise;
                // report.hasSession below records the same decision.
                if (withinClickLimit) {
                    extras.put(StringDecoder.decode(50968), 28);
                } else {
                    extras.put(StringDecoder.decode(50968), 6);
                }
            }

            // These report fields are overwritten on each click, so they hold the latest click's
            // values.
            this.report.minLevel = actionType;
            this.report.maxLevel = actionParam;
            this.report.rate = info.position;
            if (withinClickLimit) {
                this.report.hasSession = true;
            } else {
                this.report.hasSession = false;
            }
        }

        AdLoader2 loader = AdLoader2.getInstance(SdkCore.getInstance().appContext);
        ReportData data = this.report;
        // Status 6 is submitted on every click, whatever the limit or info.
        loader.submitStatus(6, data);

        if (info != null) {
            int actionType = info.actionType;
            AdFrequencyManager frequencyManager = AdFrequencyManager.getInstance();
            frequencyManager.getClass();
            int adType = 0;  // default: no recording

            // Map the click action type to a counter type
            if (actionType != 4) {
                if (actionType != 18) {
                    if (actionType != 19) {
                        adType = 0;
                    } else {
                        adType = 3;
                    }
                } else {
                    adType = 2;
                }
            } else {
                adType = 1;
            }

            // Update the statistics for this type
            if (adType > 0) {
                try {
                    long now = System.currentTimeMillis();

                    // Record the time for this type
                    if (adType != 1) {
                        if (adType != 2) {
                            if (adType == 3) {
                                try {
                                    frequencyManager.lastThirdTypeTime = now;
                                } catch (Throwable th) {
                                    // intentionally empty
                                }
                            }
                        } else {
                            try {
                                frequencyManager.lastSecondTypeTime = now;
                            } catch (Throwable th) {
                                // intentionally empty
                            }
                        }
                    } else {
                        try {
                            frequencyManager.lastFirstTypeTime = now;
                        } catch (Throwable th) {
                            // intentionally empty
                        }
                    }

                    // Increment the count for this type
                    int currentCount = frequencyManager.getShownCount(adType) + 1;

                    if (adType != 1) {
                        if (adType != 2) {
                            if (adType == 3) {
                                try {
                                    frequencyManager.thirdTypeCount = currentCount;
                                } catch (Throwable th) {
                                    // intentionally empty
                                }
                            }
                        } else {
                            try {
                                frequencyManager.secondTypeCount = currentCount;
                            } catch (Throwable th) {
                                // intentionally empty
                            }
                        }
                    } else {
                        try {
                            frequencyManager.firstTypeCount = currentCount;
                        } catch (Throwable th) {
                            // intentionally empty
                        }
                    }

                    // Update overall time and count
                    frequencyManager.globalLastShownTime = now;
                    frequencyManager.globalShownCount++;

                    // Hand the manager to a background task
                    TaskExecutor.getInstance().submit(new ConfigReportTask(frequencyManager), 1);
                } catch (Throwable th) {
                    // intentionally empty
                }
            }
        }

        // The interaction record needs click info, the slot's request info and ad data; without
        // any of them only the final forwarding step runs.
        if (info != null && this.slot != null) {
            AdRequestInfo requestInfo = this.slot.requestInfo;
            if (requestInfo != null && this.adData != null) {
                // Screen orientation
                int orientation = DeviceUtils2.getScreenOrientation(SdkCore.getInstance().appContext);

                int totalProgress = 0;
                int totalDuration = 0;

                boolean useInternalProgress = false;
                // Only the loadProgress read is done under the ad data lock; the getters below run
                // outside it.
                synchronized (this.adData) {
                    useInternalProgress = this.adData.loadProgress > 0;
                }

                // Progress and play state are used only when both are positive. Otherwise pageType
                // and templateType take their place; for example, loadProgress 0 always leads to
                // the fallback.
                if (useInternalProgress && this.adData.getPlayState() > 0) {
                    totalProgress = this.adData.getLoadProgress();
                    totalDuration = this.adData.getPlayState();
                }

                // Fallback to ad data's page type and template type
                if (totalProgress <= 0 || totalDuration <= 0) {
                    totalProgress = this.adData.pageType;
                    totalDuration = this.adData.templateType;
                }

                // 2 when the first value exceeds the second, else 1
                int scalePercent = 1;
                // With values 1920 and 1080 this gives 2; with 1080 and 1920, or with either value
                // zero, it stays 1.
                if (totalProgress > 0 && totalDuration > 0 && totalProgress > totalDuration) {
                    scalePercent = 2;
                }

                // Check the click action type
                int actionType = info.actionType;
                int actionParam = info.actionParam;
                // Action types 5, 6 and 7 are treated as video clicks.
                boolean isVideoClick = actionType == 5 || actionType == 6 || actionType == 7;

                int touchType = TouchTracker.toActionType(actionType, actionParam);

                // Set for other action types whose touch type is 0 or 1
                boolean isVideoInteraction = false;
                // True only for action types outside 5 to 7 whose touch type is 0 or 1.
                if (!isVideoClick && (touchType == 0 || touchType == 1)) {
                    isVideoInteraction = true;
                }

                // Map touch/interaction type to spec code
                int interactionSpecType = 2;
                if (touchType == 2) {
                    interactionSpecType = 1;
                } else if (touchType == 5) {
                    interactionSpecType = 3;
                } else if (touchType == 1) {
                    interactionSpecType = 4;
                }

                // Build and dispatch ad interaction event record
                AdData currentAdData = this.adData;
                if (currentAdData != null) {
                    AdSettings2 adSettings = requestInfo.extraInfo;
                    if (adSettings != null) {
                        ReportRecord record = new ReportRecord(String.valueOf(requestInfo.platformType),
                                StringDecoder.decode(14915));
                        record.appKey = StringDecoder.decode(50969);
                        record.fillFromData(requestInfo);
                        record.carrier = String.valueOf(requestInfo.platformType);
                        record.countryCode = currentAdData.title;
                        record.languageCode = currentAdData.imageUrl;
                        // Decoded ids 1843 and 21 serve as the two alternatives for this and the
                        // other two-way fields below.
                        record.timeZone = (1 == currentAdData.materialType) ? StringDecoder.decode(1843) : StringDecoder.decode(21);

                        // Flag from the settings, unless the check below is blocked
                        String blurState;
                        SdkCore sdkCore = SdkCore.getInstance();
                        // When the named check is not blocked, a positive displayMode decides (1
                        // gives id 21, else 1843); otherwise showType 1 gives 21. When the check
                        // is blocked, the result is always 1843.
                        if (adSettings != null && !sdkCore.isBlocked(StringDecoder.decode(44357))) {
                            int animationMode = adSettings.displayMode;
                            if (animationMode > 0) {
                                blurState = (animationMode == 1) ? StringDecoder.decode(21) : StringDecoder.decode(1843);
                            } else {
                                blurState = (adSettings.showType == 1) ? StringDecoder.decode(21) : StringDecoder.decode(1843);
                            }
                        } else {
                            blurState = StringDecoder.decode(1843);
                        }
                        record.localeName = blurState;

                        record.connectionQuality = (orientation == 1) ? StringDecoder.decode(1843) : StringDecoder.decode(21);
                        record.memoryLevel = (scalePercent == 1) ? StringDecoder.decode(1843) : StringDecoder.decode(21);
                        // Always empty for this record.
                        record.storageLevel = "";
                        record.batteryLevel = NumberText.toText(interactionSpecType, "");
                        record.orientation = isVideoInteraction ? StringDecoder.decode(21) : StringDecoder.decode(1843);

                        // Set detail fields based on ad type
                        if (interactionSpecType == 1) {
                            int layoutCode = adSettings.groupMode;
                            if (layoutCode == 1) {
                                int columnCount = adSettings.distanceCount;
                                List arrangeOrder = adSettings.distances;
                                if (arrangeOrder != null && !arrangeOrder.isEmpty()) {
                                    // Density is the list text, a decoded separator and the count;
                                    // for group mode 1 with a null or empty list it stays unset.
                                    record.density = arrangeOrder.toString() + StringDecoder.decode(587) + columnCount;
                                }
                            } else if (layoutCode == 2) {
                                StringBuilder sbBy = new StringBuilder();
                                // Reads the same extraInfo object already held in adSettings.
                                AdSettings2 as = requestInfo.extraInfo;
                                String strBy = as.gridValue;
                                record.density = BuilderHelper.appendValue(sbBy, strBy, "");
                            }
                            record.resolution = NumberText.toText(layoutCode, "");
                        } else if (interactionSpecType == 3) {
                            JSONArray rotationArray = new JSONArray();
                            float x = adSettings.ratioX;
                            float y = adSettings.ratioY;
                            float z = adSettings.ratioZ;
                            // JSONArray.put widens all three ratios to double. A NaN or infinite
                            // ratio throws and is swallowed, leaving the array with fewer than
                            // three values.
                            double dx = x;
                            try {
                                rotationArray.put(dx);
                                rotationArray.put(y);
                                rotationArray.put(z);
                            } catch (Throwable th) {
                                // intentionally empty
                            }
                            record.dpi = rotationArray.toString();
                        } else if (interactionSpecType == 4) {
                            StringBuilder sbB = new StringBuilder();
                            String strB = adSettings.codeA;
                            record.sdkBuild = BuilderHelper.appendValue(sbB, strB, "");
                        }

                        // Set build info fields
                        StringBuilder sbC = new StringBuilder();
                        String strC = adSettings.codeB;
                        // The build fields are filled for every spec type, after the type-specific
                        // details.
                        record.buildNumber = BuilderHelper.appendValue(sbC, strC, "");

                        StringBuilder sbState = new StringBuilder();
                        record.buildType = BuilderHelper.appendValue(sbState, currentAdData.state, "");

                        // Set installation and identification fields
                        record.installSource = currentAdData.pageUrl;
                        record.firstInstallTime = currentAdData.downloadUrl;
                        record.advertisingId = requestInfo.clickUrl;

                        // Dispatch event
                        EventLogger.dispatchEvent(record);
                    }
                }
            }
        }

        // The ClickTask is submitted only when the click is outside the limit or the report is
        // already sent; a click within the limit on an unsent report is not forwarded.
        if (!withinClickLimit || this.report.isSent) {
            TaskExecutor.getInstance().submit(new ClickTask(this, info));
        }
    }

    @Override
    public final void onAdClosed() {
        TaskExecutor.getInstance().submit(new CloseTask(this));
    }

    @Override
    public final void onAdShow(AdEventInfo info) {
        // CounterUpdater is queued on every show of an orientationType 1 ad; the AdShownEvent
        // below is queued only on the first show.
        if (this.adData instanceof AdData && this.adData.orientationType == 1) {
            // Hand the ad to the event store
            EventStore eventStore = EventStore.getInstance();
            eventStore.getClass();
            TaskExecutor.getInstance().submitAsync(new CounterUpdater(eventStore, this.adData));

            // Emit "showed" tracking event once per interaction instance
            if (this.report != null && !this.shown) {
                this.shown = true;
                EventTracker manager = EventTracker.getInstance();
                String userId = this.report.userId;
                manager.getClass();
                TaskExecutor.getInstance().submitAsync(new AdShownEvent(manager, userId, this.adData));
            }
        }

        Map extras = this.slot.customEvents;

        // Priority is stored as report.retryAfter and the position as report.rate.
        if (info != null) {
            int priority = this.adData.priority;
            int position = info.position;

            if (extras != null) {
                extras.put(StringDecoder.decode(50970), priority);
                extras.put(StringDecoder.decode(50967), info.position);
            }

            if (this.report != null) {
                this.report.retryAfter = priority;
                this.report.rate = position;
            }
        }

        if (info != null) {
            // Platform 1 records the primary value and the count; platform 3 records the count,
            // the secondary value and a style code; other platforms add nothing. For platform 3
            // the report fields are set only when the map exists.
            int platformType = this.slot.requestInfo.platformType;
            String key = StringDecoder.decode(50971);

            if (platformType != 1) {
                if (platformType == 3 && extras != null) {
                    extras.put(key, info.count);

                    int adStyleCode;
                    extras.put(StringDecoder.decode(50972), info.secondaryValue);

                    // Style code: video with secondaryValue 1 gives 3, video otherwise 1,
                    // non-video with 1 gives 4, non-video otherwise 2; for example videoFlag false
                    // and secondaryValue 0 gives 2.
                    if (info.videoFlag) {
                        adStyleCode = info.secondaryValue == 1 ? 3 : 1;
                    } else {
                        adStyleCode = info.secondaryValue == 1 ? 4 : 2;
                    }

                    extras.put(StringDecoder.decode(50973), adStyleCode);

                    this.report.pageMisses = info.secondaryValue;
                    this.report.rowCount = info.count;
                    this.report.gridCount = adStyleCode;
                }
            } else {
                if (extras != null) {
                    extras.put(StringDecoder.decode(50974), info.primaryValue);
                    extras.put(key, info.count);
                }

                this.report.pageHits = info.primaryValue;
                this.report.rowCount = info.count;
            }
        }

        AdLoader2 loader = AdLoader2.getInstance(SdkCore.getInstance().appContext);
        ReportData data = this.report;
        // Status 4 is submitted on every show, before the win or loss notice.
        loader.submitStatus(4, data);

        // A notice is sent only while the report is not yet marked sent and the slot has an offer;
        // this method does not set isSent.
        if (this.report != null && !this.report.isSent && this.slot != null) {
            AdOffer offer = this.slot.loadContext;
            if (offer != null) {
                double bidPrice = offer.price;
                String winUrlBase = offer.pageUrl;
                String notifyUrl;

                // For a cached offer a positive price is multiplied by basePrice, else basePrice
                // is used alone; price 2.0 with base 0.5 gives 1.0, price 0 gives 0.5.
                if (offer.isCached) {
                    if (bidPrice > 0.0d) {
                        bidPrice *= offer.basePrice;
                    } else {
                        bidPrice = offer.basePrice;
                    }

                    // An empty page URL falls back to fallbackUrl; if both are empty no win notice
                    // is sent.
                    if (TextUtils.isEmpty(winUrlBase)) {
                        winUrlBase = offer.fallbackUrl;
                    }

                    if (!TextUtils.isEmpty(winUrlBase)) {
                        String priceStr = AdUtils.formatPrice(offer, bidPrice);
                        // The decoded placeholder is replaced with the formatted price before the
                        // URL is loaded.
                        notifyUrl = winUrlBase.replace(StringDecoder.decode(27881), priceStr);
                        new UrlLoader(notifyUrl).load(0, null); // 发送win上报
                    }
                } else {
                    // A non-cached offer sends fallbackUrl as the loss notice; with no loss info
                    // the URL is sent without replacing its placeholder.
                    notifyUrl = offer.fallbackUrl;
                    if (!TextUtils.isEmpty(notifyUrl)) {
                        SDMLossInfo lossInfo = offer.lossInfo;
                        if (lossInfo != null) {
                            SDMLossInfo.LOSS_REASON reason = lossInfo.getLossReason();
                            // Reasons not listed below, and a null reason, keep the default
                            // decoded id 14965.
                            String reasonStr = StringDecoder.decode(14965);
                            if (reason != null) {
                                switch (reason) {
                                    case LOSS_TO_EXPIRE:
                                        reasonStr = StringDecoder.decode(1843);
                                        break;
                                    case LOSS_TO_HIGHER_BID:
                                        reasonStr = StringDecoder.decode(14904);
                                        break;
                                    case LOSS_TO_AUCTION_FLOOR:
                                        reasonStr = StringDecoder.decode(2956);
                                        break;
                                }
                            }
                            notifyUrl = notifyUrl.replace(StringDecoder.decode(27882), reasonStr);
                        }
                        new UrlLoader(notifyUrl).load(0, null); // 发送loss上报
                    }
                }
            }
        }

        // The ShowTask is submitted for every show, after all reporting above.
        TaskExecutor.getInstance().submit(new ShowTask(this, info));
    }

    @Override
    public final void onDeeplinkCallback(boolean success) {
        boolean withinClickLimit;
        // Same limit test as in onAdClick, based on the click count reached so far.
        if (this.adData.adRequest == null || this.clickCount > this.adData.adRequest.clickCount) {
            withinClickLimit = false;
        } else {
            withinClickLimit = true;
        }

        // Forwarded only when the report is unsent and the clicks have passed the limit or no
        // request exists.
        if (!this.report.isSent && !withinClickLimit) {
            TaskExecutor.getInstance().submit(new DeeplinkTask(this, success));
        }
    }

    @Override
    public final void onRewarded() {
        // Only forwards; no status is submitted for rewards.
        TaskExecutor.getInstance().submit(new RewardTask(this));
    }

    @Override
    public final void onShowFailed(KeyValuePair2 info) {
        // Only forwards the failure info to the wrapped-listener task.
        TaskExecutor.getInstance().submit(new ShowFailTask(this, info));
    }

    @Override
    public final void onVideoAdPlayEnd() {
        AdLoader2 loader = AdLoader2.getInstance(SdkCore.getInstance().appContext);
        ReportData data = this.report;
        // Status 9 marks play end and is submitted before the task is queued.
        loader.submitStatus(9, data);
        TaskExecutor.getInstance().submit(new VideoEndTask(this));
    }

    @Override
    public final void onVideoAdPlayStart() {
        AdLoader2 loader = AdLoader2.getInstance(SdkCore.getInstance().appContext);
        ReportData data = this.report;
        // Status 8 marks play start and is submitted before the task is queued.
        loader.submitStatus(8, data);
        TaskExecutor.getInstance().submit(new VideoStartTask(this));
    }
}
