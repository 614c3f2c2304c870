/*
 * Validates a bid-based load request, copies details of the winning bid and item into its report,
 * builds AdParams for the ad format from extras, then creates the matching account and starts its
 * load. tryLoad runs top to bottom: a missing piece, a failed offer or a token mismatch ends it
 * early through request.setError. request.type selects both the AdParams branch and the Account
 * subclass, so the two switches must stay aligned on types 0 to 4. The load result arrives later
 * through ActivationCallback wrapped in ResultCallback.
 */
package com.belrenor.activation;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.account.Account;
import com.belrenor.account.AdLoadCallback;
import com.belrenor.account.AdParams;
import com.belrenor.account.CompletionCallback;
import com.belrenor.account.InterstitialAccount;
import com.belrenor.account.NativeBaseAd;
import com.belrenor.account.ResultCallback;
import com.belrenor.account.RewardAccount;
import com.belrenor.account.TemplateAccount;
import com.belrenor.account.TimeoutCallback;
import com.belrenor.account.VideoAccount;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SessionInfo;
import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.adloader2.CacheLoadTask;
import com.belrenor.cache.SessionTracker;
import com.belrenor.core.SdkCore;
import com.belrenor.datastore.EventRecordSaver;
import com.belrenor.datastore.ReportManager;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.device2.LogUtils2;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.events.ReportData;
import com.belrenor.manager.SdkManager;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.ad.offer.AdOffer;
import com.belrenor.ad.state.OfferStateUpdater;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.thread.TaskWrapper;
import com.belrenor.thread.ThreadPoolManager;
import com.belrenor.sdk.api.SDMAdRequest;
import com.belrenor.sdk.api.SDMSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loader step for bid requests; it holds no fields and works only on the AdConfig2 passed to
 * tryLoad.
 */
public final class BidAdHandler extends AdLoader2 {
    /**
     * Returns false on every path, so callers learn the outcome from request.setError,
     * request.params and the account callbacks, not from the return value. Expects offer, slot,
     * item and requestInfo to be set on the request already, such as the offer and requestInfo
     * stored by ResponseHandler.succeed.
     */
    @Override
    public final boolean tryLoad(AdConfig2 request) {
        AdParams params;
        String reportValue = StringDecoder.decode(1183);
        LogUtils2.logRequest(request.reportData, StringDecoder.decode(453), StringDecoder.decode(5486), "");
        SDMAdRequest sdmRequest = request.adRequest;
        int sdkType = request.type;
        AdRequestInfo exchangeRequest = request.requestInfo;
        AdOffer offer = request.offer;
        String failMessage = "";
        // The checks run in a fixed order and only the first missing piece is named; with both
        // slot and item null, only the slot message is used.
        if (offer == null) {
            failMessage = StringDecoder.decode(102702);
        } else if (request.slot == null) {
            failMessage = StringDecoder.decode(102703);
        } else if (request.item == null) {
            failMessage = StringDecoder.decode(102704);
        } else if (exchangeRequest == null) {
            failMessage = StringDecoder.decode(102705);
        }
        String reason = StringDecoder.decode(16930);
        // Any non-empty message stops here, so every later line can rely on offer, slot, item and
        // requestInfo being non-null.
        if (!TextUtils.isEmpty(failMessage)) {
            request.setError(LocaleResolver.resolveCode(reason, StringDecoder.decode(102706).concat(failMessage)));
            return false;
        }
        String failKey = StringDecoder.decode(32290);
        // A bid that arrived but is marked unsuccessful fails the load, with the offer's own error
        // message appended.
        if (offer != null && !offer.isSuccess) {
            request.setError(LocaleResolver.resolveCode(failKey, StringDecoder.decode(102707) + offer.errorMsg));
            return false;
        }
        ReportManager reportManager = ReportManager.getInstance();
        String slotKey = request.placementId;
        // Saving the event record for this placement and offer is handed to the executor rather
        // than run inline before the load.
        TaskExecutor.getInstance().execute(new EventRecordSaver(reportManager, slotKey, offer));
        ReportData reportData = request.reportData;
        String lookupKey = StringDecoder.decode(15534);
        // Report fields are copied only when the report, slot, item and the item's offer all
        // exist; otherwise the report keeps what it already held.
        if (reportData != null && request.slot != null) {
            AdItem adItem = request.item;
            if (adItem != null) {
                AdOffer bidOffer = adItem.offer;
                if (bidOffer != null) {
                    // Most values come from the item; startValue, sourceId, tag, extraInfo,
                    // tagsJson and fallbackId come from the item's bid offer instead.
                    reportData.endValue = adItem.endValue;
                    reportData.startValue = bidOffer.startValue;
                    // A failure while reading the SDK version leaves packageName unchanged instead
                    // of aborting the load.
                    try {
                        reportData.packageName = SDMSDK.getInstance().getSDKVersion();
                    } catch (Throwable th) {
                    }
                    reportData.retryCount = adItem.retryCount;
                    reportData.subType = adItem.flagCode;
                    reportData.deviceId = adItem.itemToken;
                    reportData.note = adItem.note;
                    // Location is copied only for displayType 2; for any other display type the
                    // three fields are overwritten with zeros.
                    if (adItem.displayType == 2) {
                        reportData.latitude = adItem.latitude;
                        reportData.accuracy = adItem.accuracy;
                        reportData.longitude = adItem.longitude;
                    } else {
                        reportData.latitude = 0.0d;
                        reportData.accuracy = 0.0d;
                        reportData.longitude = 0.0d;
                    }
                    if (adItem.status == 1) {
                        String str;
                        if (adItem.sourceType != 2) {
                            if (bidOffer.retryCount == 3) {
                                str = StringDecoder.decode(24374);
                            } else {
                                str = bidOffer.adUnitId;
                            }
                            TextUtils.isEmpty(str);
                        }
                    } else {
                        TextUtils.isEmpty(adItem.clickUrl);
                    }
                    reportData.duration = adItem.status;
                    // Both counts default to 0 when their keys are absent; any exception here is
                    // swallowed, so a failure before an assignment leaves that count as it was.
                    try {
                        Map extraMap = adItem.extras;
                        JSONObject traceJson = new JSONObject();
                        if (reportValue.equals(reportData.channelCode)) {
                            int extraType = adItem.itemType;
                            if (3 == extraType || 7 == extraType) {
                                String extraValue = ResourceUtils.getString(lookupKey, extraMap);
                                if (TextUtils.isEmpty(extraValue) || extraValue.equals(reportValue)) {
                                    extraValue = StringDecoder.decode(1843);
                                }
                                traceJson.put(StringDecoder.decode(81705), extraValue);
                            }
                        }
                        traceJson.toString();
                        reportData.primaryCount = (Integer) ResourceUtils.getValue(extraMap, StringDecoder.decode(13776), Integer.valueOf(0));
                        reportData.secondaryCount = (Integer) ResourceUtils.getValue(extraMap, StringDecoder.decode(5739), Integer.valueOf(0));
                    } catch (Throwable th2) {
                    }
                    reportData.sourceId = bidOffer.tag;
                    reportData.sdkName = adItem.sdkName;
                    reportData.position = adItem.position;
                    // Without sessionInfo the four media fields are left untouched.
                    SessionInfo sessionInfo = adItem.sessionInfo;
                    if (sessionInfo != null) {
                        reportData.mediaUrl = sessionInfo.source;
                        reportData.contentType = sessionInfo.value;
                        reportData.mediaSize = sessionInfo.count;
                        reportData.mediaLabel = sessionInfo.label;
                    }
                    // The offer's reason is reported as tag only after at least one retry, that is
                    // a retryCount of 1 or more.
                    if (bidOffer.retryCount > 0) {
                        reportData.tag = bidOffer.reason;
                    }
                    reportData.extraInfo = bidOffer.lossReason;
                    reportData.tagsJson = bidOffer.extraData;
                    reportData.fallbackId = bidOffer.adType;
                }
            }
        }
        // Status code 1 is submitted with the filled report before the token check, so it is sent
        // even for a request that then fails on mismatched tokens.
        com.belrenor.cache.AdLoader2.getInstance(SdkCore.getInstance().appContext).submitStatus(1, request.reportData);
        AdItem adItem2 = request.item;
        // The offer must belong to this item: its token must equal the item's token, and
        // TextUtils.equals treats two nulls as equal, so tokens missing on both sides pass.
        if (!TextUtils.equals(offer.token, adItem2.itemToken)) {
            request.setError(LocaleResolver.resolveCode(failKey, ExtendedStringHelper.convert(StringDecoder.decode(102709),
                    offer.token, StringDecoder.decode(102708), adItem2.itemToken, StringDecoder.decode(323))));
            return false;
        }
        Map<String, Object> localExtras;
        // useSdkExtras picks the caller's SDK request extras (null when there is no SDK request)
        // over the item's; the chosen map drives both the params below and the type 4 headers.
        if (request.useSdkExtras) {
            localExtras = sdmRequest != null ? sdmRequest.getExtraMap() : null;
        } else {
            localExtras = adItem2.extras;
        }
        Context context = request.context;
        int paramType = request.type;
        String countKey = StringDecoder.decode(5418);
        String expectedValue = StringDecoder.decode(21);
        // With null or empty extras, params stays null for every type and the account later
        // receives null params.
        if (localExtras == null || localExtras.isEmpty()) {
            params = null;
        } else {
            String layoutOptionKey = StringDecoder.decode(17882);
            String primaryOptionKey = StringDecoder.decode(61760);
            // paramType and sdkType both come from request.type; an unknown type also yields null
            // params.
            switch (paramType) {
                case 0: {
                    // layoutOption and primaryOption default to 0 and autoPlay to expectedValue
                    // when their keys are missing.
                    int layoutOption = (Integer) ResourceUtils.getValue(localExtras, layoutOptionKey, Integer.valueOf(0));
                    int primaryOption = (Integer) ResourceUtils.getValue(localExtras, primaryOptionKey, Integer.valueOf(0));
                    String autoPlay = (String) ResourceUtils.getValue(localExtras, StringDecoder.decode(102674), expectedValue);
                    // matches is true only when the extras value under lookupKey equals
                    // expectedValue; it gates the item array and keeps primaryOption, while a
                    // mismatch forces primaryOption to 0 and lets a non-empty SDK autoplay value
                    // replace the extras one.
                    boolean matches = TextUtils.equals(expectedValue, ResourceUtils.getString(lookupKey, localExtras));
                    JSONArray itemArray;
                    if (matches) {
                        SdkManager.getInstance();
                        itemArray = SdkManager.getJsonArray(localExtras);
                    } else {
                        itemArray = null;
                    }
                    if (!matches) {
                        if (sdmRequest != null && !TextUtils.isEmpty(sdmRequest.getNativeVideoAutoPlay())) {
                            autoPlay = sdmRequest.getNativeVideoAutoPlay();
                        }
                        primaryOption = 0;
                    }
                    // The defaults -1 and -2 stay when there is no SDK request or it reports 0;
                    // being non-positive, they skip the screen cap below and reach params
                    // unchanged.
                    int width = -1;
                    int height = -2;
                    if (sdmRequest != null) {
                        if (sdmRequest.getAdWidth() != 0) {
                            width = sdmRequest.getAdWidth();
                        }
                        if (sdmRequest.getAdHeight() != 0) {
                            height = sdmRequest.getAdHeight();
                        }
                    }
                    // Requested size is capped to the screen size
                    if (width > 0) {
                        // Example: a requested width of 1500 on a screen 1080 wide becomes 1080,
                        // while 800 stays 800; height is capped the same way.
                        int screenWidth = DeviceUtils2.getScreenWidth(context);
                        if (width > screenWidth) {
                            width = screenWidth;
                        }
                    }
                    if (height > 0) {
                        int screenHeight = DeviceUtils2.getScreenHeight(context);
                        if (height > screenHeight) {
                            height = screenHeight;
                        }
                    }
                    // Type 0 fills the layout, option, size, item array and autoplay fields; all
                    // the others are zeroed or null.
                    params = new AdParams();
                    params.primaryOption = primaryOption;
                    params.secondaryOption = 0;
                    params.layoutOption = layoutOption;
                    params.styleName = null;
                    params.count = 0;
                    params.intervalMillis = 0;
                    params.enabledFlag = 0;
                    params.height = height;
                    params.width = width;
                    params.optionText = null;
                    params.autoDownloadEnabled = false;
                    params.extraCount = 0;
                    params.itemArray = itemArray;
                    params.autoPlay = autoPlay;
                    break;
                }
                // secondaryOption defaults to -1 when absent, unlike primaryOption, which defaults
                // to 0; size, text and array fields stay empty.
                case 1: {
                    String secondaryOptionKey = StringDecoder.decode(58509);
                    int primaryOption = (Integer) ResourceUtils.getValue(localExtras, primaryOptionKey, Integer.valueOf(0));
                    int secondaryOption = (Integer) ResourceUtils.getValue(localExtras, secondaryOptionKey, Integer.valueOf(-1));
                    params = new AdParams();
                    params.primaryOption = primaryOption;
                    params.secondaryOption = secondaryOption;
                    params.layoutOption = 0;
                    params.styleName = null;
                    params.count = 0;
                    params.intervalMillis = 0;
                    params.enabledFlag = 0;
                    params.height = 0;
                    params.width = 0;
                    params.optionText = null;
                    params.autoDownloadEnabled = false;
                    params.extraCount = 0;
                    params.itemArray = null;
                    params.autoPlay = null;
                    break;
                }
                case 2: {
                    // The style falls back to a fixed default name, and the SDK request's width
                    // and height pass through without the screen cap used for type 0, both 0 when
                    // there is no SDK request.
                    String styleName = (String) ResourceUtils.getValue(localExtras, StringDecoder.decode(6382), StringDecoder.decode(6380));
                    int layoutOption = (Integer) ResourceUtils.getValue(localExtras, layoutOptionKey, Integer.valueOf(0));
                    int adHeight;
                    int adWidth;
                    if (sdmRequest != null) {
                        adWidth = sdmRequest.getAdWidth();
                        adHeight = sdmRequest.getAdHeight();
                    } else {
                        adHeight = 0;
                        adWidth = 0;
                    }
                    params = new AdParams();
                    params.primaryOption = 0;
                    params.secondaryOption = 0;
                    params.layoutOption = layoutOption;
                    params.styleName = styleName;
                    params.count = 0;
                    params.intervalMillis = 0;
                    params.enabledFlag = 0;
                    params.height = adHeight;
                    params.width = adWidth;
                    params.optionText = null;
                    params.autoDownloadEnabled = false;
                    params.extraCount = 0;
                    params.itemArray = null;
                    params.autoPlay = null;
                    break;
                }
                case 3: {
                    String secondaryOptionKey = StringDecoder.decode(58509);
                    int primaryOption = (Integer) ResourceUtils.getValue(localExtras, primaryOptionKey, Integer.valueOf(0));
                    int secondaryOption = (Integer) ResourceUtils.getValue(localExtras, secondaryOptionKey, Integer.valueOf(-1));
                    // optionText defaults to expectedValue when its key is missing.
                    String optionText = (String) ResourceUtils.getValue(localExtras, StringDecoder.decode(44359), expectedValue);
                    int optionState;
                    // optionState is 0 unless the exchange request's adType is 67; then it is 1
                    // for a non-zero value under optionKey and 2 when that key is absent, null or
                    // zero. The value's text must parse as an int, since parseInt throws otherwise
                    // and nothing in tryLoad catches it.
                    if (exchangeRequest != null && exchangeRequest.adType == 67) {
                        String optionKey = StringDecoder.decode(16809);
                        if (localExtras.containsKey(optionKey)) {
                            Object optionValue = localExtras.get(optionKey);
                            if (optionValue != null && Integer.parseInt(optionValue.toString()) != 0) {
                                optionState = 1;
                            } else {
                                optionState = 2;
                            }
                        } else {
                            optionState = 2;
                        }
                    } else {
                        optionState = 0;
                    }
                    // Only optionState 1 enables auto download; adType 67 with a value of 1 gives
                    // true, with 0 gives false, and any other adType gives false.
                    boolean isAll = optionState > 0 && optionState == 1;
                    params = new AdParams();
                    params.primaryOption = primaryOption;
                    params.secondaryOption = secondaryOption;
                    params.layoutOption = 0;
                    params.styleName = null;
                    params.count = 0;
                    params.intervalMillis = 0;
                    params.enabledFlag = 0;
                    params.height = 0;
                    params.width = 0;
                    params.optionText = optionText;
                    params.autoDownloadEnabled = isAll;
                    params.extraCount = 0;
                    params.itemArray = null;
                    params.autoPlay = null;
                    break;
                }
                case 4: {
                    // Defaults are count 1, interval 5 seconds and extraCount 1; the interval is
                    // stored in milliseconds, so 5 becomes 5000.
                    int count = (Integer) ResourceUtils.getValue(localExtras, countKey, Integer.valueOf(1));
                    int intervalSeconds = (Integer) ResourceUtils.getValue(localExtras, StringDecoder.decode(2970), Integer.valueOf(5));
                    int extraCount = (Integer) ResourceUtils.getValue(localExtras, StringDecoder.decode(102710), Integer.valueOf(1));
                    String flagKey = StringDecoder.decode(58507);
                    int flagValue;
                    int enabledFlag;
                    // enabledFlag is the inverse of the extras flag: only a present flag equal to
                    // exactly 1 gives 0, while a missing key, 0 or any other value gives 1.
                    if (localExtras.containsKey(flagKey)
                            && (flagValue = ((Integer) ResourceUtils.getValue(localExtras, flagKey,
                            Integer.valueOf(0))).intValue()) != 0 && flagValue == 1) {
                        enabledFlag = 0;
                    } else {
                        enabledFlag = 1;
                    }
                    int intervalMillis = intervalSeconds * 1000;
                    params = new AdParams();
                    params.primaryOption = 0;
                    params.secondaryOption = 0;
                    params.layoutOption = 0;
                    params.styleName = null;
                    params.count = count;
                    params.intervalMillis = intervalMillis;
                    params.enabledFlag = enabledFlag;
                    params.height = 0;
                    params.width = 0;
                    params.optionText = null;
                    params.autoDownloadEnabled = false;
                    params.extraCount = extraCount;
                    params.itemArray = null;
                    params.autoPlay = null;
                    break;
                }
                default:
                    params = null;
                    break;
            }
        }
        // Stored on the request so the account below gets the same params through setParams.
        request.params = params;
        if (exchangeRequest != null) {
            // Type 4 sends count (default 1) and, when an SDK request exists, its width and height
            // as request headers; type 0 sets cached from the same lookupKey comparison used for
            // matches, and clickable from the global config when one is loaded; other types leave
            // the exchange request as is.
            if (sdkType != 0) {
                if (sdkType == 4) {
                    Integer countValue = (Integer) ResourceUtils.getValue(localExtras, countKey, Integer.valueOf(1));
                    HashMap requestHeaders = new HashMap<>();
                    requestHeaders.put(countKey, countValue);
                    if (sdmRequest != null) {
                        requestHeaders.put(StringDecoder.decode(16810), sdmRequest.getAdWidth());
                        requestHeaders.put(StringDecoder.decode(16811), sdmRequest.getAdHeight());
                    }
                    exchangeRequest.headers = requestHeaders;
                }
            } else {
                exchangeRequest.cached = TextUtils.equals(expectedValue, ResourceUtils.getString(lookupKey, localExtras));
                com.belrenor.adconfig.AdConfig2 globalConfig = ConfigManager.getInstance().getConfig();
                if (globalConfig != null) {
                    exchangeRequest.clickable = globalConfig.enabled;
                }
            }
        }
        if (exchangeRequest != null) {
            Account account;
            // Each known type maps to one account subclass built from the same context, exchange
            // request and item; any other type gets no account and fails below with the platform
            // type in the message.
            switch (sdkType) {
                case 0:
                    account = new NativeBaseAd(request.context, exchangeRequest, adItem2);
                    break;
                case 1:
                    account = new VideoAccount(request.context, exchangeRequest, adItem2);
                    break;
                case 2:
                    account = new TemplateAccount(request.context, exchangeRequest, adItem2);
                    break;
                case 3:
                    account = new InterstitialAccount(request.context, exchangeRequest, adItem2);
                    break;
                case 4:
                    account = new RewardAccount(request.context, exchangeRequest, adItem2);
                    break;
                default:
                    account = null;
                    break;
            }
            if (account != null) {
                Map<String, Object> customEventMap = sdmRequest != null ? sdmRequest.getCustomEventMap() : null;
                // customEvents is never null after this line, because a missing SDK request or
                // event map is replaced by an empty HashMap.
                account.customEvents = customEventMap == null ? new HashMap<>() : customEventMap;
                account.setParams(request.params);
                account.reportData = request.reportData;
                // ActivationCallback links the outcome back to this handler and request; the
                // branches below report to ResultCallback directly or through wrapping callbacks.
                ActivationCallback activationCallback = new ActivationCallback(this, account, request);
                ResultCallback resultCallback = new ResultCallback(account, activationCallback);
                Map customEvents = account.customEvents;
                if (customEvents != null && !customEvents.isEmpty()) {
                    // An events flag equal to 1 takes the cache path: offer state is applied to
                    // the account's data and params first, then a direct key dispatches at once,
                    // and otherwise a CacheLoadTask loads and reports through CompletionCallback
                    // and TimeoutCallback.
                    if (((Integer) ResourceUtils.getValue(account.customEvents, StringDecoder.decode(32217), Integer.valueOf(0))).intValue() == 1) {
                        TimeoutCallback timeoutCallback = new TimeoutCallback(resultCallback);
                        boolean isDirect = Account.isDirect(account.getKey());
                        OfferStateUpdater.applyOfferState(account.requestInfo, account.ad, account.params);
                        // Direct keys skip loading; dispatch happens after applyOfferState, so it
                        // runs with the state already applied.
                        if (isDirect) {
                            resultCallback.dispatch();
                            return false;
                        }
                        if (account.requestInfo != null) {
                            // The task gets the account's data, request info and params and
                            // completes through CompletionCallback, which holds the timeout
                            // wrapper around the result callback.
                            com.belrenor.adloader2.AdLoader2 loadManager = com.belrenor.adloader2.AdLoader2.getInstance(account.context);
                            AdData adData = account.ad;
                            AdRequestInfo adRequestInfo = account.requestInfo;
                            AdParams adParams = account.params;
                            CompletionCallback completionCallback = new CompletionCallback(account, timeoutCallback);
                            TaskExecutor executor = TaskExecutor.getInstance();
                            CacheLoadTask loadTask = new CacheLoadTask(loadManager, adData, adRequestInfo, adParams, completionCallback);
                            // Run directly when already on the loader thread, otherwise hand it over
                            String name = Thread.currentThread().getName();
                            if (TextUtils.equals(name, ThreadPoolManager.getThreadName(6))) {
                                loadTask.run();
                                return false;
                            }
                            TaskWrapper taskWrapper = new TaskWrapper(loadTask);
                            Long.valueOf(System.currentTimeMillis() / 1000L).intValue();
                            // Queued on pool 6 inside a TaskWrapper; tryLoad returns without
                            // waiting for it.
                            executor.submit(taskWrapper, 6);
                        }
                        // Also reached when requestInfo is null, in which case no load task is
                        // started.
                        return false;
                    }
                }
                try {
                    AdRequestInfo requestInfo = account.requestInfo;
                    // The network load needs a non-empty platform and non-null extraInfo on the
                    // request info; otherwise the result callback gets an error instead.
                    if (requestInfo != null && (!TextUtils.isEmpty(requestInfo.platform) && account.requestInfo.extraInfo != null)) {
                        SessionTracker.getInstance();
                        AdRequestInfo keyInfo = account.requestInfo;
                        // The session key joins requestId and slotId with a separator; its
                        // record's startTime is set just before loadAd, and AdLoadCallback
                        // receives the same key.
                        String sessionKey = keyInfo.requestId + StringDecoder.decode(50707) + keyInfo.slotId;
                        SessionTracker tracker = SessionTracker.getInstance();
                        long currentTimeMillis = System.currentTimeMillis();
                        tracker.getRecord(sessionKey).startTime = currentTimeMillis;
                        com.belrenor.adloader2.AdLoader2.getInstance(account.context).loadAd(account.requestInfo, account.loadContext, account.params, new AdLoadCallback(account, sessionKey, resultCallback));
                        return false;
                    }
                    resultCallback.onError(new KeyValuePair2(StringDecoder.decode(32320), StringDecoder.decode(102711)));
                } catch (Throwable th3) {
                    th3.printStackTrace();
                    String message = th3.getMessage();
                    resultCallback.onError(new KeyValuePair2(StringDecoder.decode(24394), message));
                }
            } else {
                // Reached when request.type is outside 0 to 4, so no account class matched.
                request.setError(LocaleResolver.resolveCode(reason, StringDecoder.decode(102712) + exchangeRequest.platformType));
            }
        } else {
            request.setError(LocaleResolver.resolveCode(reason, StringDecoder.decode(102713) + (exchangeRequest != null)));
        }
        return false;
    }
}
